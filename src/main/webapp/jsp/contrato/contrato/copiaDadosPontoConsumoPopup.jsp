<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Copiar Dados do Ponto de Consumo" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:choose>
<c:when test="${empty listPontoConsumoParaCopia}"><p>Não há outros pontos de consumo do mesmo segmento.</p></c:when>
<c:otherwise>
<p>Copiar os dados de <c:out value="${sessionScope.pontoConsumoReferenciaCopia.descricao}" /> para:</p>
<form action="copiarDadosPontoConsumo.do" method="post">
	<c:forEach var="ponto" items="${listPontoConsumoParaCopia}">
		<label><input type="checkbox" name="arrayIdPontoConsumo" value="${ponto.chavePrimaria}" /> <c:out value="${ponto.descricao}" /></label><br />
	</c:forEach>
	<input type="submit" value="Copiar" />
</form>
</c:otherwise>
</c:choose>
</body>
</html>
