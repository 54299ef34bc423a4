<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Tabelas Auditáveis" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<form action="exibirTabelasSelecionadas.do" method="post">
	<label>Tabela <select name="idTabela">
		<option value="-1">Todas</option>
		<c:forEach var="tabela" items="${listaTabelas}">
			<option value="${tabela.chavePrimaria}" ${tabela.chavePrimaria == param.idTabela ? 'selected' : ''}><c:out value="${tabela.nome}" /></option>
		</c:forEach>
	</select></label>
	<input type="submit" value="Exibir" />
</form>
<c:if test="${not empty listaTabelasSelecionadas}">
<table border="1">
	<tr><th>Tabela</th><th>Descrição</th><th>Auditável</th><th></th></tr>
	<c:forEach var="tabela" items="${listaTabelasSelecionadas}">
		<tr><td><c:out value="${tabela.nome}" /></td><td><c:out value="${tabela.descricao}" /></td><td>${tabela.auditavel ? 'Sim' : 'Não'}</td>
			<td><a href="exibirDetalhesTabela.do?chavePrimaria=${tabela.chavePrimaria}">Colunas</a>
			<a href="exibirAlterarTabela.do?chavePrimaria=${tabela.chavePrimaria}&amp;idTabela=${tabela.chavePrimaria}">Alterar</a></td></tr>
	</c:forEach>
</table>
</c:if>
</body>
</html>
