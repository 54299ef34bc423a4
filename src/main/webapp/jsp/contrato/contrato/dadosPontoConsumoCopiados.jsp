<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Pontos de Consumo do Contrato" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<table border="1">
	<tr><th>Ponto de Consumo</th><th>Dados preenchidos</th></tr>
	<c:forEach var="imovel" items="${sessionScope.listaImovelPontoConsumoSelecionadoVO}">
		<c:forEach var="ponto" items="${imovel.listaPontoConsumo}">
			<tr><td><c:out value="${ponto.descricao}" /></td>
				<td>${sessionScope.listaPontoConsumoContratoVO[ponto.chavePrimaria].preenchimentoConcluido ? 'Sim' : 'Não'}</td></tr>
		</c:forEach>
	</c:forEach>
</table>
<p><a href="${pageContext.request.contextPath}/jsp/contrato/contrato/pontosConsumoContrato.jsp">Voltar aos pontos de consumo do contrato</a></p>
</body>
</html>
