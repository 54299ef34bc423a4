<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<table border="1">
	<tr><th>Descrição</th><th>Periodicidade</th><th></th></tr>
	<c:forEach var="r" items="${listaRamoAtividades}" varStatus="s">
		<tr><td><c:out value="${r.descricao}" /></td><td><c:out value="${r.periodicidade.descricao}" /></td>
			<td><button type="button" onclick="ramo('removerRamoAtividade', ${s.index})">Remover</button></td></tr>
	</c:forEach>
</table>
