<%@ page pageEncoding="UTF-8" %>
<jsp:include page="/jsp/comum/cabecalho.jsp"><jsp:param name="titulo" value="Incluir Contrato" /></jsp:include>
</body>
</html>
