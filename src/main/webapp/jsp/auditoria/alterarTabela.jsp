<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Alterar Colunas Auditáveis" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<p>Tabela: <c:out value="${auditoriaForm.map.nomeTabelaSelecionada}" /></p>
<form action="alterarTabela.do" method="post">
	<input type="hidden" name="chavePrimaria" value="${auditoriaForm.map.chavePrimaria}" />
	<input type="hidden" name="idTabela" value="${auditoriaForm.map.chavePrimaria}" />
	<table border="1">
		<tr><th>Auditável</th><th>Coluna</th><th>Propriedade</th></tr>
		<c:forEach var="coluna" items="${listaColunasTabelaSelecionada}">
			<tr><td><input type="checkbox" name="auditavel" value="${coluna.chavePrimaria}" ${coluna.auditavel ? 'checked' : ''} /></td>
				<td><c:out value="${coluna.nome}" /></td><td><c:out value="${coluna.descricao}" /></td></tr>
		</c:forEach>
	</table>
	<input type="submit" value="Salvar" />
</form>
</body>
</html>
