<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Cronogramas de Faturamento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${cronogramaForm.map}" />
<form action="pesquisarCronograma.do" method="post">
	Grupo <select name="grupoFaturamento"><option value="">Todos</option>
		<c:forEach var="g" items="${listaGrupoFaturamentos}"><option value="${g.chavePrimaria}" ${g.chavePrimaria == f.grupoFaturamento ? 'selected' : ''}><c:out value="${g.descricao}" /></option></c:forEach>
	</select>
	Periodicidade <select name="periodicidade"><option value="">Todas</option>
		<c:forEach var="p" items="${listaPeriodicidades}"><option value="${p.chavePrimaria}" ${p.chavePrimaria == f.periodicidade ? 'selected' : ''}><c:out value="${p.descricao}" /></option></c:forEach>
	</select>
	Mês/ano de <input name="mesAnoFaturamentoInicial" value="${f.mesAnoFaturamentoInicial}" />
	a <input name="mesAnoFaturamentoFinal" value="${f.mesAnoFaturamentoFinal}" />
	Habilitado <select name="habilitado"><option value="">Todos</option><c:forEach var="h" items="true,false"><option value="${h}" ${h == f.habilitado ? 'selected' : ''}>${h ? 'Sim' : 'Não'}</option></c:forEach></select>
	Situação <select name="situacao"><option value="">Todas</option>
		<c:forEach var="s" items="${listaSituacao}"><option ${s == f.situacao ? 'selected' : ''}>${s}</option></c:forEach>
	</select>
	<input type="submit" value="Pesquisar" /> <a href="exibirInclusaoCronograma.do">Incluir</a>
</form>
<c:if test="${not empty listaCronograma}">
<form action="exibirDetalhamentoCronograma.do" method="post">
	<table border="1">
		<tr><th></th><th>Grupo</th><th>Periodicidade</th><th>Mês/ano-ciclo</th></tr>
		<c:forEach var="c" items="${listaCronograma}">
			<tr><td><input type="radio" name="chavePrimaria" value="${c.chavePrimaria}" ${c.chavePrimaria == f.chavePrimaria ? 'checked' : ''} /></td>
				<td><c:out value="${c.grupoFaturamento.descricao}" /></td><td><c:out value="${c.grupoFaturamento.periodicidade.descricao}" /></td>
				<td>${c.anoMesFaturamentoFormatado}-${c.numeroCiclo}</td></tr>
		</c:forEach>
	</table>
	<input type="submit" value="Detalhar" /><input type="submit" value="Alterar" formaction="exibirAlterarCronograma.do" /><input type="submit" value="Remover" formaction="removerCronograma.do" />
</form>
</c:if>
</body>
</html>
