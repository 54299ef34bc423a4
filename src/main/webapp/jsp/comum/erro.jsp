<%@ page pageEncoding="UTF-8" %>
<jsp:include page="/jsp/comum/cabecalho.jsp"><jsp:param name="titulo" value="Erro" /></jsp:include>
<p><a href="javascript:history.back()">Voltar</a></p>
</body>
</html>
