<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Dados dos Pontos de Consumo do Contrato" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<table border="1">
	<tr><th>Imóvel</th><th>Ponto de Consumo</th><th>Dados preenchidos</th><th></th></tr>
	<c:forEach var="imovel" items="${sessionScope.listaImovelPontoConsumoSelecionadoVO}">
		<c:forEach var="ponto" items="${imovel.listaPontoConsumo}">
			<tr><td><c:out value="${ponto.imovel.nome}" /></td><td><c:out value="${ponto.descricao}" /></td>
				<td>${sessionScope.listaPontoConsumoContratoVO[ponto.chavePrimaria].preenchimentoConcluido ? 'Sim' : 'Não'}</td>
				<td><a href="${pageContext.request.contextPath}/exibirCopiaDadosPontoConsumoPopup.do?pIdPontoConsumo=${ponto.chavePrimaria}">Copiar dados para outros pontos</a></td></tr>
		</c:forEach>
	</c:forEach>
</table>
</body>
</html>
