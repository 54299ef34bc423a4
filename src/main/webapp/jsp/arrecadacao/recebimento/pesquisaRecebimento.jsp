<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Recebimentos" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${recebimentoForm.map}" />
<c:if test="${gerarRelatorioReciboQuitacao}"><p><a href="gerarRelatorioReciboQuitacao.do">Recibo de quitação</a></p></c:if>
<form action="pesquisarRecebimento.do" method="post">
	<label>Arrecadador <select name="idArrecadador"><option value="0"></option>
		<c:forEach var="a" items="${listaArrecadador}"><option value="${a.chavePrimaria}" ${a.chavePrimaria == f.idArrecadador ? 'selected' : ''}><c:out value="${a.banco != null ? a.banco.nome : a.cliente.nome}" /></option></c:forEach>
	</select></label>
	<label>Ano/Mês contábil (MMaaaa) <input name="anoMesContabilInicial" value="${f.anoMesContabilInicial}" /></label> a <input name="anoMesContabilFinal" value="${f.anoMesContabilFinal}" />
	<label>Recebimento (dd/mm/aaaa) <input name="dataRecebimentoInicial" value="${f.dataRecebimentoInicial}" /></label> a <input name="dataRecebimentoFinal" value="${f.dataRecebimentoFinal}" />
	<label>Documento <input name="dataDocumentoInicial" value="${f.dataDocumentoInicial}" /></label> a <input name="dataDocumentoFinal" value="${f.dataDocumentoFinal}" />
	<label>Situação <select name="idRecebimentoSituacao"><option value="0"></option>
		<c:forEach var="s" items="${listaRecebimentoSituacao}"><option value="${s.chavePrimaria}" ${s.chavePrimaria == f.idRecebimentoSituacao ? 'selected' : ''}><c:out value="${s.descricao}" /></option></c:forEach>
	</select></label>
	<label>Tipo de documento <select name="idTipoDocumento"><option value="0"></option>
		<c:forEach var="t" items="${listaTipoDocumento}"><option value="${t.chavePrimaria}" ${t.chavePrimaria == f.idTipoDocumento ? 'selected' : ''}><c:out value="${t.descricao}" /></option></c:forEach>
	</select></label>
	<label>Cliente (código) <input name="idCliente" value="${f.idCliente > 0 ? f.idCliente : ''}" /></label>
	<label>Imóvel (código) <input name="idImovel" value="${f.idImovel}" /></label>
	<c:if test="${not empty listaContratoPontoConsumos}"><label>Ponto de consumo <select name="idPontoConsumo">
		<c:forEach var="p" items="${listaContratoPontoConsumos}"><option value="${p.chavePrimaria}"><c:out value="${p.descricao}" /></option></c:forEach>
	</select></label></c:if>
	<input type="submit" value="Pesquisar" /> <a href="exibirInclusaoRecebimento.do">Incluir recebimento</a>
	<c:if test="${not empty listaRecebimento}">
	<table border="1">
		<tr><th></th><th>Data</th><th>Cliente</th><th>Valor</th><th>Situação</th><th>Fatura</th><th>Saldo da fatura</th><th></th></tr>
		<c:forEach var="vo" items="${listaRecebimento}"><c:set var="r" value="${vo.recebimento}" />
		<tr><td><input type="checkbox" name="chavesPrimarias" value="${r.chavePrimaria}" /></td><td><fmt:formatDate value="${r.dataRecebimento}" pattern="dd/MM/yyyy" /></td>
			<td><c:out value="${r.cliente.nome}" /></td><td>${r.valorRecebimentoFormatado}</td><td><c:out value="${r.recebimentoSituacao.descricao}" /></td>
			<td>${r.faturaGeral.faturaAtual.chavePrimaria}</td><td><fmt:formatNumber value="${vo.saldo}" minFractionDigits="2" maxFractionDigits="2" /></td>
			<td><a href="exibirDetalhamentoRecebimento.do?chavePrimaria=${r.chavePrimaria}">Detalhar</a>
			<a href="exibirAlteracaoRecebimento.do?chavePrimaria=${r.chavePrimaria}">Alterar</a>
			<a href="imprimirReciboQuitacao.do?chavePrimaria=${r.chavePrimaria}">Recibo</a></td></tr>
		</c:forEach>
	</table>
	<input type="submit" formaction="estornarRecebimento.do" value="Estornar marcados" />
	</c:if>
</form>
</body>
</html>
