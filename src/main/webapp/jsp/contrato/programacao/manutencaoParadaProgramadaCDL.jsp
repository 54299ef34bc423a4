<%@ page pageEncoding="UTF-8" %>
<jsp:include page="/jsp/comum/cabecalho.jsp"><jsp:param name="titulo" value="Manter Parada Programada CDL" /></jsp:include>
</body>
</html>
