<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="titulo" value="${tipoParadaDescricao}" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${paradaProgramadaForm.map}" />
<table border="1">
	<tr><th>Contrato</th><th>Imóvel</th><th>Ponto de consumo</th></tr>
	<c:forEach var="item" items="${listaContratoPonto}">
		<tr><td><c:out value="${item.numeroContrato}" /></td><td><c:out value="${item.nomeImovel}" /></td><td><c:out value="${item.pontoConsumo}" /></td></tr>
	</c:forEach>
</table>
<c:set var="datas" value="${f.datasProgramadas}" />
<c:if test="${empty datas}"><c:forEach var="parada" items="${paradasProgramadas}"><c:if test="${!fn:contains(datas, parada.dataParada)}">
	<c:set var="datas" value="${datas}${empty datas ? '' : ';'}${parada.dataParada}" /></c:if></c:forEach></c:if>
<form action="${falhaFornecimento ? 'incluirParadaFalhaFornecimento' : 'incluirParadaProgramada'}.do" method="post">
	<input type="hidden" name="org.apache.struts.taglib.html.TOKEN" value="${sessionScope['org.apache.struts.action.TOKEN']}" />
	<input type="hidden" name="idTipoParada" value="${f.idTipoParada}" />
	<input type="hidden" name="idCliente" value="${f.idCliente}" />
	<input type="hidden" name="numeroContrato" value="<c:out value='${f.numeroContrato}' />" />
	<c:forEach var="ponto" items="${pontosConsumo}"><input type="hidden" name="chavesPrimarias" value="${ponto.chavePrimaria}" /></c:forEach>
	<p><label>Datas (dd/mm/aaaa, separadas por ; entre os anos ${intervaloAnosData}) <input name="datasProgramadas" size="80" value="${datas}" /></label></p>
	<p><label>Solicitante <select name="indicadorSolicitante"><option value="true">Cliente</option>
		<option value="false" ${f.indicadorSolicitante == 'false' ? 'selected' : ''}>Companhia</option></select></label>
		<label>Comentário <input name="comentario" value="<c:out value='${f.comentario}' />" /></label></p>
	<table border="1">
		<tr><th>Data</th><th>Ponto de consumo</th><th>Menor pressão</th><th>Unidade</th></tr>
		<c:forEach var="parada" items="${paradasProgramadas}">
			<tr><td>${parada.dataParada}<input type="hidden" name="datasPressao" value="${parada.dataParada}" /></td>
				<td><c:out value="${parada.pontoConsumo.descricao}" /><input type="hidden" name="chavesPontoConsumoParada" value="${parada.pontoConsumo.chavePrimaria}" /></td>
				<td><input name="pressoes" value="${parada.menorPressao}" /></td>
				<td><select name="unidades"><option value="">-</option><c:forEach var="unidade" items="${listaUnidadePressao}">
					<option value="${unidade.chavePrimaria}" ${unidade.chavePrimaria == parada.unidadeMenorPressao ? 'selected' : ''}><c:out value="${unidade.descricao}" /></option></c:forEach></select></td></tr>
		</c:forEach>
	</table>
	<input type="submit" value="Salvar" /> <button formaction="atualizarParadaProgramada.do">Mostrar as datas digitadas</button>
</form>
</body>
</html>
