<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="${tituloAssociacao}" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${associacaoForm.map}" />
<c:set var="medidor" value="${tipoAssociacaoPontoConsumoMedidor}" />
<p>Ponto de consumo: <c:out value="${f.descricaoPontoConsumo}" /><br />Endereço: <c:out value="${f.enderecoPontoConsumo}" /> - CEP <c:out value="${f.cepPontoConsumo}" />
	- <c:out value="${f.complementoPontoConsumo}" /><br />Pressão: <c:out value="${f.pressao}" /> - Fator de correção: <c:out value="${f.fatorCorrecao}" /></p>
<c:if test="${dados != 'dadosInstalacao'}">
	<p>Instalado: <c:out value="${medidor ? f.numeroSerieMedidorAnterior : f.numeroSerieCorretorVazaoAnterior} - ${medidor ? f.marcaMedidorAnterior : f.marcaCorretorVazaoAnterior}
		${medidor ? f.modeloMedidorAnterior : f.modeloCorretorVazaoAnterior} ${medidor ? f.tipoMedidorAnterior : ''} ${medidor ? f.numeroDigitosMedidorAnterior : ''}" /></p>
</c:if>
<form action="salvarAssociacao.do" method="post">
	<input type="hidden" name="exibirDadosFiltro" value="true" />
	<c:forEach var="campo" items="idPontoConsumo,idOperacaoMedidor,tipoAssociacao,chaveMedidorAnterior,chaveCorretorVazaoAnterior"><input type="hidden" name="${campo}" value="${f[campo]}" /></c:forEach>
	<c:set var="novo" value="${medidor ? 'chaveMedidorAtual' : 'chaveCorretorVazaoAtual'}" />
	<c:if test="${dados == 'dadosInstalacao' || dados == 'dadosSubstituicao'}">
		<p>Novo: <input type="hidden" name="${novo}" /><span id="serie"></span>
		<a href="#" onclick="window.open('${medidor ? 'exibirPesquisaMedidorPopup' : 'exibirPesquisaCorretorVazaoPopup'}.do?pagina=1', 'popup')">Pesquisar</a></p>
	</c:if>
	<p>Data <input name="dataMedidorCorretorVazao" placeholder="dd/mm/aaaa" /> <c:if test="${not empty dataLimiteInstalacao}">(${dataInicioInstalacao} a ${dataLimiteInstalacao})</c:if>
	<c:if test="${!medidor}">Hora <input name="horaMedidorCorretorVazao" /></c:if>
	<c:if test="${medidor && dados != 'dadosRetirada'}">Leitura <input name="leituraAtual" /></c:if>
	<c:if test="${medidor && (dados == 'dadosSubstituicao' || dados == 'dadosRetirada')}">Leitura de retirada <input name="leituraAnterior" /></c:if></p>
	<c:if test="${medidor}"><p>
		<c:if test="${listaMedidorLocalInstalacao != null}">Local <c:set var="campo" value="medidorLocalInstalacao" /><c:set var="lista" value="${listaMedidorLocalInstalacao}" /><%@ include file="opcoes.jspf" %>
		Proteção <c:set var="campo" value="medidorProtecao" /><c:set var="lista" value="${listaMedidorProtecao}" /><%@ include file="opcoes.jspf" %></c:if>
		<c:if test="${dados != 'dadosRetirada'}">Funcionário <c:set var="campo" value="funcionario" /><c:set var="lista" value="${listaFuncionario}" /><c:set var="rotulo" value="nome" /><%@ include file="opcoes.jspf" %></c:if>
	</p></c:if>
	<c:if test="${listaMedidorMotivoOperacao != null}"><p>Motivo <c:set var="campo" value="medidorMotivoOperacao" /><c:set var="lista" value="${listaMedidorMotivoOperacao}" /><c:set var="rotulo" value="" /><%@ include file="opcoes.jspf" %></p></c:if>
	<input type="submit" value="Salvar" />
</form>
</body>
</html>
