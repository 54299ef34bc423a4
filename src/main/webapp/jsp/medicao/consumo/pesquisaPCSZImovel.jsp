<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="PCS e Fator Z dos Imóveis" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<form action="pesquisarImovelManutencaoPCSZ.do" method="post">
	<label>Matrícula <input name="matricula" value="<c:out value="${imovelPCSZForm.map.matricula}" />" /></label>
	<label>Nome <input name="nome" value="<c:out value="${imovelPCSZForm.map.nome}" />" /></label>
	<input type="submit" value="Pesquisar" />
</form>
<c:if test="${listaImoveis != null}">
<table border="1">
	<tr><th>Matrícula</th><th>Nome</th></tr>
	<c:forEach var="imovel" items="${listaImoveis}">
		<tr><td>${imovel.chavePrimaria}</td><td><a href="recarregarManutencaoPCSZImovel.do?idImovel=${imovel.chavePrimaria}"><c:out value="${imovel.nome}" /></a></td></tr>
	</c:forEach>
</table>
</c:if>
</body>
</html>
