<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Alterar Recebimento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${recebimentoForm.map}" />
<p>Cliente: <c:out value="${f.nomeCompletoCliente} ${f.documentoFormatadoTexto} ${f.emailClienteTexto}" /><br />
Documento: <c:out value="${f.documentoTipo} ${f.documentoNumero} ${f.documentoCicloReferencia}, vencimento ${f.documentoVencimento}, valor ${f.documentoValor}" /></p>
<c:forEach var="vo" items="${listaFatura}"><p>Saldo da fatura ${vo.fatura.chavePrimaria}: <fmt:formatNumber value="${vo.saldo}" minFractionDigits="2" maxFractionDigits="2" /></p></c:forEach>
<form action="alterarRecebimento.do" method="post">
	<input type="hidden" name="org.apache.struts.taglib.html.TOKEN" value="${sessionScope['org.apache.struts.action.TOKEN']}" />
	<input type="hidden" name="chavePrimaria" value="${f.chavePrimaria}" />
	<input type="hidden" name="idCliente" value="${f.idCliente}" />
	<label>Arrecadador <select name="idArrecadador">
		<c:forEach var="a" items="${listaArrecadador}"><option value="${a.chavePrimaria}" ${a.chavePrimaria == f.idArrecadador ? 'selected' : ''}><c:out value="${a.banco != null ? a.banco.nome : a.cliente.nome}" /></option></c:forEach>
	</select></label>
	<label>Forma de arrecadação <select name="idFormaArrecadacao">
		<c:forEach var="forma" items="${listaFormaArrecadacao}"><option value="${forma.chavePrimaria}" ${forma.chavePrimaria == f.idFormaArrecadacao ? 'selected' : ''}><c:out value="${forma.descricao}" /></option></c:forEach>
	</select></label>
	<label>Data (dd/mm/aaaa) <input name="dataRecebimentoInclusao" value="${f.dataRecebimentoInclusao}" /></label>
	<label>Valor <input name="valorRecebimento" value="${f.valorRecebimento}" /></label>
	<label>Observação <input name="observacao" value="<c:out value="${f.observacao}" />" /></label>
	<input type="submit" value="Alterar" />
</form>
</body>
</html>
