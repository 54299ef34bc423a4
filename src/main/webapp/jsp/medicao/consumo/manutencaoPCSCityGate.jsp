<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="titulo" value="PCS dos City Gates" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${cityGateMedicaoForm.map}" />
<form action="exibirDadosPCSCityGate.do" method="post">
	<label>City Gate <select name="idCityGate" onchange="this.form.action='exibirManutencaoPCSCityGate.do';this.form.submit()">
		<option value="-1">Selecione</option>
		<c:forEach var="cityGate" items="${listaCityGates}">
			<option value="${cityGate.chavePrimaria}" ${cityGate.chavePrimaria == f.idCityGate ? 'selected' : ''}><c:out value="${cityGate.descricao}" /></option>
		</c:forEach>
	</select></label>
	<label>Ano <select name="ano"><c:forEach var="ano" items="${listaAnosDisponiveisCityGateMedicao}">
		<option ${ano == f.ano ? 'selected' : ''}>${ano}</option></c:forEach>
	</select></label>
	<label>Mês <select name="mes"><c:forEach var="mes" items="${listaMesesAno}">
		<option value="${mes.key}" ${mes.key == f.mes ? 'selected' : ''}>${mes.value}</option></c:forEach>
	</select></label>
	<input type="submit" value="Exibir" />
</form>
<c:if test="${not empty listaCityGateMedicaoVO}">
<form action="manterPCSCityGate.do" method="post">
	<input type="hidden" name="org.apache.struts.taglib.html.TOKEN" value="${sessionScope['org.apache.struts.action.TOKEN']}" />
	<input type="hidden" name="idCityGate" value="${f.idCityGate}" /><input type="hidden" name="ano" value="${f.ano}" /><input type="hidden" name="mes" value="${f.mes}" />
	<table border="1">
		<tr><th>Data</th><th>PCS Supridora</th><th>PCS Distribuidora</th><th>PCS Fixo</th><th>Volume Supridora</th><th>Volume Distribuidora</th></tr>
		<c:forEach var="l" items="${listaCityGateMedicaoVO}">
			<c:set var="r" value="${l.habilitado ? '' : 'readonly'}" />
			<tr><td>${l.dataFormatada}<input type="hidden" name="dataMedicao" value="${l.dataFormatada}" /><input type="hidden" name="habilitado" value="${l.habilitado}" /></td>
				<td><input name="supridora" value="${fn:escapeXml(l.valorSupridora)}" ${r} /></td>
				<td><input name="distribuidora" value="${fn:escapeXml(l.valorDistribuidora)}" ${r} /></td>
				<td><input name="fixo" value="${fn:escapeXml(l.valorFixo)}" ${r} /></td>
				<td><input name="volumeSupridora" value="${fn:escapeXml(l.volumeSupridora)}" ${r} /></td>
				<td><input name="volumeDistribuidora" value="${fn:escapeXml(l.volumeDistribuidora)}" ${r} /></td></tr>
		</c:forEach>
	</table>
	<input type="submit" value="Salvar" />
</form>
</c:if>
</body>
</html>
