<%@ page pageEncoding="UTF-8" %>
<jsp:include page="/jsp/comum/cabecalho.jsp"><jsp:param name="titulo" value="Pesquisar Ponto de Consumo para Solicitação de Consumo" /></jsp:include>
</body>
</html>
