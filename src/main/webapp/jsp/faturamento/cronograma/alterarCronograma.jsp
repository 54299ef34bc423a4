<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Alterar Cronograma de Faturamento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${cronogramaForm.map}" />
<p>Grupo: <c:out value="${f.descricaoGrupoFaturamento}" /> - ${f.anoMesCiclo}</p>
<form action="alterarCronograma.do" method="post">
	<input type="hidden" name="chavePrimaria" value="${f.chaveCronogramaFaturamento}" /><input type="hidden" name="grupoFaturamento" value="${f.grupoFaturamento}" />
	<input type="hidden" name="mesAnoPartida" value="${f.mesAnoPartida}" /><input type="hidden" name="cicloPartida" value="${f.cicloPartida}" />
	<table border="1">
		<tr><th></th><th>Atividade</th><th>Duração (dias)</th><th>Data prevista</th><th>Início</th><th></th></tr>
		<c:forEach var="a" items="${listaCronogramaAtividadeFaturamentoVO}">
			<c:set var="k" value="${a.atividadeSistema.chavePrimaria}" />
			<tr><td><input type="checkbox" name="chavesPrimariasMarcadas" value="${k}" ${a.indicadorMarcado ? 'checked' : ''} />
				<input type="hidden" name="chavesPrimarias" value="${k}" /><input type="hidden" name="chavesPrimariasCronograma" value="${k}" /></td>
				<td><c:out value="${a.atividadeSistema.descricao}" /></td>
				<td><input name="duracoes" value="<c:if test="${not empty a.dataInicio}"><fmt:formatNumber value="${(a.dataLimite.time - a.dataInicio.time) / 86400000}" maxFractionDigits="0" /></c:if>" /></td>
				<td><input name="datasPrevistas" value="<fmt:formatDate value="${a.dataLimite}" pattern="dd/MM/yyyy" />" /></td>
				<td><fmt:formatDate value="${a.dataInicio}" pattern="dd/MM/yyyy" /></td>
				<td><button name="chaveAtividadeSistema" value="${k}" formaction="exibirAlterarCronograma.do">Rotas</button></td></tr>
		</c:forEach>
	</table>
	<c:if test="${not empty listaCronogramaAtividadeRotaVO}">
		<p>Atividade de ${f.dataInicio} a ${f.dataFim}</p>
		<c:set var="rotasVO" value="${listaCronogramaAtividadeRotaVO}" /><c:set var="editavel" value="true" />
		<%@ include file="rotasCronograma.jspf" %>
		<button name="chaveAtividadeSistema" value="${f.chaveAtividadeSistema}" formaction="aplicarCronogramaRotasAlteracao.do">Aplicar às rotas</button>
	</c:if>
	<input type="submit" value="Salvar" />
</form>
</body>
</html>
