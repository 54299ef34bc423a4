<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Gerar Cronogramas de Faturamento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${cronogramaForm.map}" />
<form action="gerarCronograma.do" method="post">
	Grupo <select name="grupoFaturamento"><option value="">Selecione</option>
		<c:forEach var="g" items="${listaGrupoFaturamentos}"><option value="${g.chavePrimaria}" ${g.chavePrimaria == f.grupoFaturamento ? 'selected' : ''}><c:out value="${g.descricao}" /></option></c:forEach>
	</select>
	Quantidade <input name="quantidadeCronogramas" value="${f.quantidadeCronogramas}" />
	Mês/ano de partida <input name="mesAnoPartida" value="${f.mesAnoPartida}" />
	Ciclo <input name="cicloPartida" value="${f.cicloPartida}" />
	<table border="1">
		<tr><th></th><th>Atividade</th><th>Duração (dias)</th><th>Data prevista</th></tr>
		<c:forEach var="a" items="${sessionScope.listaCronogramaAtividadeFaturamentoVO}">
			<tr><td><input type="checkbox" name="chavesPrimariasMarcadas" value="${a.atividadeSistema.chavePrimaria}" ${a.indicadorMarcado ? 'checked' : ''} />
				<input type="hidden" name="chavesPrimariasCronograma" value="${a.atividadeSistema.chavePrimaria}" />
				<input type="hidden" name="datasAtividadesIniciais" /><input type="hidden" name="datasAtividadesFinais" /></td>
				<td><c:out value="${a.atividadeSistema.descricao}" /></td><td><input name="duracoes" value="${a.duracao}" /></td>
				<td><input name="datasPrevistas" value="<fmt:formatDate value="${a.dataPrevista}" pattern="dd/MM/yyyy" />" /></td></tr>
		</c:forEach>
	</table>
	<input type="submit" value="Gerar" />
</form>
</body>
</html>
