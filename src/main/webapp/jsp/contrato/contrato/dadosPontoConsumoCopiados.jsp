<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="titulo" value="Pontos de Consumo do Contrato" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<table border="1">
	<tr><th>Ponto de Consumo</th><th>Dados preenchidos</th><th>Modalidades</th><th>Itens de faturamento</th><th>Responsáveis</th></tr>
	<c:forEach var="imovel" items="${sessionScope.listaImovelPontoConsumoSelecionadoVO}">
		<c:forEach var="ponto" items="${imovel.listaPontoConsumo}">
			<tr><td><c:out value="${ponto.descricao}" /></td>
				<c:set var="vo" value="${sessionScope.listaPontoConsumoContratoVO[ponto.chavePrimaria]}" />
				<td>${vo.preenchimentoConcluido ? 'Sim' : 'Não'}</td><td>${fn:length(vo.abaModalidade['modalidades'])}</td>
				<td><c:forEach var="item" items="${vo.abaFaturamento['itemFatura']}"><c:out value="${item.itemFatura.descricao}" /> vencimento dia ${item.numeroDiaVencimento}<br /></c:forEach></td>
				<td>${fn:length(vo.abaResponsabilidades['responsaveis'])}</td></tr>
		</c:forEach>
	</c:forEach>
</table>
<p><a href="${pageContext.request.contextPath}/jsp/contrato/contrato/pontosConsumoContrato.jsp">Voltar aos pontos de consumo do contrato</a></p>
</body>
</html>
