<%@ page pageEncoding="UTF-8" %>
<jsp:include page="/jsp/comum/cabecalho.jsp"><jsp:param name="titulo" value="Manter Solicitação de Consumo" /></jsp:include>
</body>
</html>
