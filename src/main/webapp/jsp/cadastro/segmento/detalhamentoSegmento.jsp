<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Detalhar Segmento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${segmentoForm.map}" />
<table border="1">
	<tr><th>Descrição</th><td><c:out value="${f.descricao}" /></td></tr>
	<tr><th>Abreviação</th><td><c:out value="${f.descricaoAbreviada}" /></td></tr>
	<tr><th>Tipo</th><td><c:out value="${f.descricaoTipoSegmento}" /></td></tr>
	<tr><th>Periodicidade</th><td><c:out value="${f.descricaoPeriodicidade}" /></td></tr>
	<tr><th>Ciclos</th><td>${f.numeroCiclos}</td></tr>
	<tr><th>Dias de faturamento</th><td>${f.numeroDiasFaturamento}</td></tr>
	<tr><th>Consumo alto / fator</th><td>${f.consumoAlto} / ${f.fatorConsumoAlto}</td></tr>
	<tr><th>Consumo de estouro / fator</th><td>${f.consumoEstouro} / ${f.fatorConsumoEstouro}</td></tr>
	<tr><th>Consumo baixo / percentual</th><td>${f.consumoBaixo} / ${f.percentualConsumoBaixo}</td></tr>
	<tr><th>Virada do medidor: volume / vezes a média</th><td>${f.volumeViradaMedidor} / ${f.numeroVezesMediaViradaMedidor}</td></tr>
	<tr><th>Habilitado</th><td>${f.habilitado ? 'Sim' : 'Não'}</td></tr>
</table>
<h2>Ramos de atividade</h2>
<ul>
<c:forEach var="r" items="${listaRamoAtividades}">
	<li><c:out value="${r.descricao}" /> (<c:out value="${r.periodicidade.descricao}" />)</li>
</c:forEach>
</ul>
<p><a href="exibirAtualizacaoSegmento.do?chavePrimaria=${f.chavePrimaria}">Alterar</a> <a href="exibirPesquisaSegmento.do">Voltar</a></p>
</body>
</html>
