<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="titulo" value="Cronogramas Gerados" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="grupo" value="${sessionScope.grupoFaturamento}" />
<c:set var="sel" value="${sessionScope.cronogramaAtividadeSistema}" />
<p>Grupo: <c:out value="${grupo.descricao}" /></p>
<p><c:forEach var="c" items="${sessionScope.listaCronogramaAtividadeSistemaVO}">
	<a href="obterDadosMesAnoCiclo.do?anoMesCiclo=${c.anoMes}${c.ciclo}">${fn:substring(c.anoMes, 4, 6)}/${fn:substring(c.anoMes, 0, 4)}-${c.ciclo}</a>
</c:forEach></p>
<c:if test="${not empty sel}">
<h2>${fn:substring(sel.anoMes, 4, 6)}/${fn:substring(sel.anoMes, 0, 4)}-${sel.ciclo}</h2>
<form action="aplicarAtivitadeSistema.do" method="post">
	<input type="hidden" name="grupoFaturamento" value="${grupo.chavePrimaria}" /><input type="hidden" name="anoMesCiclo" value="${sel.anoMes}${sel.ciclo}" />
	<table border="1">
		<tr><th></th><th>Atividade</th><th>Duração (dias)</th><th>Data prevista</th><th>Início</th><th></th></tr>
		<c:forEach var="a" items="${sel.listaCronogramaAtividadeFaturamentoVO}">
			<tr><td><input type="checkbox" name="chavesPrimariasMarcadas" value="${a.atividadeSistema.chavePrimaria}" checked /><input type="hidden" name="chavesPrimariasCronograma" value="${a.atividadeSistema.chavePrimaria}" /></td>
				<td><c:out value="${a.atividadeSistema.descricao}" /></td><td><input name="duracoes" value="${a.duracao}" /></td>
				<td><input name="datasPrevistas" value="<fmt:formatDate value="${a.dataPrevista}" pattern="dd/MM/yyyy" />" /></td>
				<td><fmt:formatDate value="${a.dataInicio}" pattern="dd/MM/yyyy" /></td><td><a href="exibirDetalhamentoRotas.do?chaveAtividadeSistema=${a.atividadeSistema.chavePrimaria}">Rotas</a></td></tr>
		</c:forEach>
	</table>
	<input type="submit" value="Aplicar aos seguintes" />
</form>
</c:if>
<c:if test="${not empty sessionScope.listaCronogramaAtividadeRotaVO}">
<form action="aplicarCronogramaRotas.do" method="post">
	<input type="hidden" name="chaveAtividadeSistema" value="${cronogramaForm.map.chaveAtividadeSistema}" />
	<c:set var="rotasVO" value="${sessionScope.listaCronogramaAtividadeRotaVO}" /><c:set var="editavel" value="true" />
	<%@ include file="rotasCronograma.jspf" %>
	<input type="submit" value="Aplicar às rotas" />
</form>
</c:if>
<form action="incluirCronograma.do" method="post">
	<input type="hidden" name="grupoFaturamento" value="${grupo.chavePrimaria}" /><input type="submit" value="Incluir cronogramas" />
</form>
</body>
</html>
