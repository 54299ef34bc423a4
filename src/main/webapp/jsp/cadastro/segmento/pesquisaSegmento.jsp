<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Pesquisar Segmentos" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${segmentoForm.map}" />
<form action="pesquisarSegmentos.do" method="post">
	<label>Descrição <input name="descricao" /></label>
	<label>Tipo <select name="idTipoSegmento"><option value="">Todos</option>
		<c:forEach var="t" items="${listaTipoSegmento}"><option value="${t.chavePrimaria}" ${t.chavePrimaria == f.idTipoSegmento ? 'selected' : ''}><c:out value="${t.descricao}" /></option></c:forEach>
	</select></label>
	<label>Habilitado <select name="habilitado"><option value="">Todos</option>
		<option value="true" ${f.habilitado == 'true' ? 'selected' : ''}>Sim</option><option value="false" ${f.habilitado == 'false' ? 'selected' : ''}>Não</option>
	</select></label>
	<input type="submit" value="Pesquisar" /> <a href="exibirInsercaoSegmento.do">Incluir</a>
</form>
<c:if test="${not empty listaSegmento}">
<form action="exibirRemocaoSegmento.do" method="post">
<table border="1">
	<tr><th></th><th>Chave</th><th>Descrição</th><th>Abreviação</th><th>Tipo</th><th>Habilitado</th><th></th></tr>
	<c:forEach var="s" items="${listaSegmento}">
		<tr><td><input type="checkbox" name="chavesPrimarias" value="${s.chavePrimaria}" /></td><td>${s.chavePrimaria}</td>
			<td><a href="exibirDetalhamentoSegmento.do?chavePrimaria=${s.chavePrimaria}"><c:out value="${s.descricao}" /></a></td>
			<td><c:out value="${s.descricaoAbreviada}" /></td><td><c:out value="${s.tipoSegmento.descricao}" /></td><td>${s.habilitado ? 'Sim' : 'Não'}</td>
			<td><a href="exibirAtualizacaoSegmento.do?chavePrimaria=${s.chavePrimaria}">Alterar</a></td></tr>
	</c:forEach>
</table>
<input type="submit" value="Remover" />
</form>
</c:if>
</body>
</html>
