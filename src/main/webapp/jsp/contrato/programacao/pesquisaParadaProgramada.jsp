<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="${tipoParadaDescricao}" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${paradaProgramadaForm.map}" />
<form action="pesquisarPontosConsumoParadaProgramada.do" method="post">
	<input type="hidden" name="idTipoParada" value="${f.idTipoParada}" />
	<label>Código do cliente <input name="idCliente" value="${f.idCliente > 0 ? f.idCliente : ''}" /></label>
	<label>Número do contrato <input name="numeroContrato" value="<c:out value='${f.numeroContrato}' />" /></label>
	<input type="submit" value="Pesquisar" />
	<c:if test="${not empty listaContratos}">
	<table border="1">
		<tr><th>Contrato</th><th>Cliente</th><th>Pontos de consumo</th><th></th></tr>
		<c:forEach var="contrato" items="${listaContratos}">
			<tr><td><input type="hidden" name="chavesContratos" value="${contrato.chavePrimaria}" /><c:out value="${contrato.numeroFormatado}" /></td>
				<td><c:out value="${contrato.clienteAssinatura.nome}" /></td>
				<td><c:forEach var="item" items="${contrato.listaContratoPontoConsumo}"><label><input type="checkbox" name="chavesPrimarias" value="${item.pontoConsumo.chavePrimaria}" />
					<c:out value="${item.pontoConsumo.descricao}" /></label><br /></c:forEach></td>
				<td><button name="idContrato" value="${contrato.chavePrimaria}" formaction="removerClientePesquisaParadaProgramada.do">Remover da lista</button></td></tr>
		</c:forEach>
	</table>
	<button formaction="exibirManutencaoParadaProgramada.do">Programar paradas dos pontos marcados</button>
	</c:if>
</form>
</body>
</html>
