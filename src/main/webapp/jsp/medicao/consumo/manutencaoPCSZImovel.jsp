<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="PCS e Fator Z do Imóvel" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${imovelPCSZForm.map}" />
<p>Imóvel ${imovel.chavePrimaria} - <c:out value="${imovel.nome}" /></p>
<form action="exibirManutencaoPCSZImovel.do" method="post">
	<input type="hidden" name="idImovel" value="${imovel.chavePrimaria}" />
	<label>Ano <select name="ano"><c:forEach var="ano" items="${listaAnos}">
		<option ${ano == f.ano ? 'selected' : ''}>${ano}</option></c:forEach>
	</select></label>
	<label>Mês <select name="mes"><c:forEach var="mes" items="${listaMesesAno}">
		<option value="${mes.key}" ${mes.key == f.mes ? 'selected' : ''}>${mes.value}</option></c:forEach>
	</select></label>
	<input type="submit" value="Exibir" />
</form>
<c:if test="${not empty listaImovelPCSZVO}">
<form action="manterPCSZImovel.do" method="post">
	<input type="hidden" name="org.apache.struts.taglib.html.TOKEN" value="${sessionScope['org.apache.struts.action.TOKEN']}" />
	<input type="hidden" name="idImovel" value="${imovel.chavePrimaria}" />
	<table border="1">
		<tr><th>Data</th><th>PCS</th><th>Fator Z</th></tr>
		<c:forEach var="l" items="${listaImovelPCSZVO}">
			<tr><td>${l.dataFormatada}<input type="hidden" name="dataVigencia" value="${l.dataFormatada}" /><input type="hidden" name="habilitado" value="${l.habilitado}" />
				<input type="hidden" name="permiteAlteracaoFatorZ" value="${l.permiteAlteracaoFatorZ}" /></td>
				<td><input name="medidaPCS" value="${l.medidaPCS}" ${l.habilitado ? '' : 'readonly'} /></td>
				<td><input name="fatorZ" value="${l.fatorZ}" ${l.habilitado and l.permiteAlteracaoFatorZ ? '' : 'readonly'} /></td></tr>
		</c:forEach>
	</table>
	<input type="submit" value="Salvar" />
</form>
</c:if>
</body>
</html>
