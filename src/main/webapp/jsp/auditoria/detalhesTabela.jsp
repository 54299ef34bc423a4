<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Colunas da Tabela" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<p>Tabela: <c:out value="${auditoriaForm.map.nomeTabelaSelecionada}" /></p>
<table border="1">
	<tr><th>Coluna</th><th>Propriedade</th><th>Auditável</th></tr>
	<c:forEach var="coluna" items="${listaColunasTabelaSelecionada}">
		<tr><td><c:out value="${coluna.nome}" /></td><td><c:out value="${coluna.descricao}" /></td><td>${coluna.auditavel ? 'Sim' : 'Não'}</td></tr>
	</c:forEach>
</table>
<p><a href="exibirAlterarTabela.do?chavePrimaria=${auditoriaForm.map.chavePrimaria}">Alterar</a> <a href="exibirTabelas.do">Tabelas</a></p>
</body>
</html>
