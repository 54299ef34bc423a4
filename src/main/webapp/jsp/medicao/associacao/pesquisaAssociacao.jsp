<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Associação de Medidores e Corretores de Vazão" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${associacaoForm.map}" />
<form action="pesquisarAssociacao.do" method="post">
	<p>Código do cliente <input name="idCliente" value="${f.idCliente > 0 ? f.idCliente : ''}" />
	<c:out value="${f.nomeCliente} ${f.documentoCliente} ${f.emailCliente} ${f.enderecoCliente}" /></p>
	<p>Matrícula do imóvel <input name="idImovel" value="${f.idImovel > 0 ? f.idImovel : ''}" />
	<c:out value="${f.nomeFantasiaImovel} ${f.numeroImovel} ${f.cidadeImovel} ${f.condominio ? '(condomínio)' : ''}" /></p>
	<p>Número do medidor <input name="numeroMedidor" value="<c:out value="${f.numeroMedidor}" />" />
	Número do corretor de vazão <input name="numeroCorretorVazao" value="<c:out value="${f.numeroCorretorVazao}" />" />
	<input type="submit" value="Pesquisar" /></p>
</form>
<c:if test="${listaPontoConsumoAssociacao != null}">
<form action="exibirAssociacao.do" method="post">
	<table border="1">
		<tr><th></th><th>Ponto de consumo</th><th>Endereço</th></tr>
		<c:forEach var="ponto" items="${listaPontoConsumoAssociacao}">
			<tr><td><input type="radio" name="idPontoConsumo" value="${ponto.chavePrimaria}" /></td><td><c:out value="${ponto.descricao}" /></td><td><c:out value="${ponto.enderecoFormatado}" /></td></tr>
		</c:forEach>
	</table>
	<p>Página: <c:forEach var="numero" begin="1" end="${totalPaginas}"><a href="pesquisarAssociacao.do?exibirDadosFiltro=true&amp;pagina=${numero}">${numero}</a> </c:forEach></p>
	<select name="tipoAssociacao"><c:forEach var="tipo" items="${listaTipoAssociacao}"><option value="${tipo.key}"><c:out value="${tipo.value}" /></option></c:forEach></select>
	<select name="idOperacaoMedidor"><option value="1">Instalação</option><option value="2">Substituição</option><option value="7">Ativação</option><option value="5">Retirada</option></select>
	<input type="submit" value="Associar" />
</form>
</c:if>
</body>
</html>
