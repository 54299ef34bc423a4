<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="titulo" value="Recebimento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${recebimentoForm.map}" />
<dl><c:forEach var="campo" items="Cliente:nomeCompletoCliente,CPF/CNPJ:detalhamentoClienteCpfCnpj,Endereço:enderecoFormatadoCliente,E-mail:emailCliente,Aviso bancário:descricaoAvisoBancario,Arrecadador:descricaoArrecadador,Data:dataRecebimentoInclusao,Forma de arrecadação:descricaoFormaArrecadacao,Valor:valorRecebimento,Documento:documentoNumero,Ciclo/Referência:documentoCicloReferencia,Valor do documento:documentoValor,Emissão:documentoDataEmissao,Vencimento:documentoVencimento,Tipo de documento:documentoTipo,Observação:observacao">
	<dt>${fn:substringBefore(campo, ':')}</dt><dd><c:out value="${f[fn:substringAfter(campo, ':')]}" /></dd>
</c:forEach></dl>
<c:if test="${not empty listaCreditoDebitoNegociado}">
<table border="1">
	<tr><th>Crédito/débito negociado</th><th>Valor</th></tr>
	<c:forEach var="cd" items="${listaCreditoDebitoNegociado}"><tr><td><c:out value="${cd.descricao}" /></td><td>${cd.valor}</td></tr></c:forEach>
</table>
</c:if>
<p><a href="exibirAlteracaoRecebimento.do?chavePrimaria=${f.chavePrimaria}">Alterar</a> <a href="exibirPesquisaRecebimento.do">Pesquisa</a></p>
</body>
</html>
