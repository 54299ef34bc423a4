<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="br.com.dalvero.ggas.util.Fachada" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Incluir Recebimento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${recebimentoForm.map}" />
<form action="exibirFaturasRecebimento.do" method="post">
	<input type="hidden" name="org.apache.struts.taglib.html.TOKEN" value="${sessionScope['org.apache.struts.action.TOKEN']}" />
	<label>Cliente (código) <input name="idCliente" value="${f.idCliente > 0 ? f.idCliente : ''}" /></label>
	<label>ou imóvel (código) <input name="idImovel" value="${f.idImovel}" /></label>
	<c:if test="${not empty listaContratoPontoConsumos}"><label>Ponto de consumo <select name="idPontoConsumo">
		<c:forEach var="p" items="${listaContratoPontoConsumos}"><option value="${p.chavePrimaria}" ${p.chavePrimaria == f.idPontoConsumo ? 'selected' : ''}><c:out value="${p.descricao}" /></option></c:forEach>
	</select></label></c:if>
	<input type="submit" value="Exibir faturas em aberto" />
	<c:if test="${listaFatura != null}">
	<table border="1">
		<tr><th></th><th>Fatura</th><th>Ciclo/Referência</th><th>Vencimento</th><th>Valor</th><th>Saldo</th></tr>
		<c:forEach var="vo" items="${listaFatura}">
		<tr><td><input type="checkbox" name="chavesPrimariasFaturas" value="${vo.fatura.chavePrimaria}" /></td><td>${vo.fatura.chavePrimaria}</td>
			<td>${vo.fatura.cicloReferenciaFormatado}</td><td><fmt:formatDate value="${vo.fatura.dataVencimento}" pattern="dd/MM/yyyy" /></td>
			<td>${vo.fatura.valorTotalFormatado}</td><td><fmt:formatNumber value="${vo.saldo}" minFractionDigits="2" maxFractionDigits="2" /></td></tr>
		</c:forEach>
	</table>
	<label>Arrecadador <select name="idArrecadador">
		<c:forEach var="a" items="${listaArrecadador}"><option value="${a.chavePrimaria}"><c:out value="${a.banco != null ? a.banco.nome : a.cliente.nome}" /></option></c:forEach>
	</select></label>
	<label>Forma de arrecadação <select name="idFormaArrecadacao">
		<c:forEach var="a" items="${listaArrecadador}"><optgroup label="<c:out value="${a.banco != null ? a.banco.nome : a.cliente.nome}" />">
			<c:forEach var="forma" items="${Fachada.getInstancia().obterTiposConvenioPorArrecadador(a.chavePrimaria)}"><option value="${forma.chavePrimaria}"><c:out value="${forma.descricao}" /></option></c:forEach>
		</optgroup></c:forEach>
	</select></label>
	<label>Data (dd/mm/aaaa) <input name="dataRecebimentoInclusao" /></label>
	<label>Valor <input name="valorRecebimento" /></label>
	<label>Observação <input name="observacao" /></label>
	<input type="submit" formaction="incluirRecebimento.do" value="Incluir" />
	</c:if>
</form>
</body>
</html>
