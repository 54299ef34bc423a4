<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="${tituloAssociacao}" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${associacaoForm.map}" />
<c:set var="m" value="${tipoAssociacaoPontoConsumoMedidor}" />
<p><c:out value="${f.descricaoPontoConsumo}: ${f.enderecoPontoConsumo} - CEP ${f.cepPontoConsumo} - ${f.complementoPontoConsumo} - Pressão ${f.pressao} - Fator de correção ${f.fatorCorrecao}" /></p>
<c:if test="${dados != 'dadosInstalacao'}"><p>Instalado: <c:out value="${f.numeroSerieMedidorAnterior}${f.numeroSerieCorretorVazaoAnterior} ${f.marcaMedidorAnterior}${f.marcaCorretorVazaoAnterior}
	${f.modeloMedidorAnterior}${f.modeloCorretorVazaoAnterior} ${f.tipoMedidorAnterior} ${f.numeroDigitosMedidorAnterior}" /></p></c:if>
<form action="salvarAssociacao.do" method="post">
	<input type="hidden" name="exibirDadosFiltro" value="true" />
	<c:forTokens var="campo" items="idPontoConsumo,idOperacaoMedidor,tipoAssociacao,chaveMedidorAnterior,chaveCorretorVazaoAnterior" delims=","><input type="hidden" name="${campo}" value="${f[campo]}" /></c:forTokens>
	<c:if test="${dados == 'dadosInstalacao' || dados == 'dadosSubstituicao'}">
		<p>Novo: <input type="hidden" name="${m ? 'chaveMedidorAtual' : 'chaveCorretorVazaoAtual'}" /><span id="serie"></span>
		<a href="#" onclick="window.open('${m ? 'exibirPesquisaMedidorPopup' : 'exibirPesquisaCorretorVazaoPopup'}.do')">Pesquisar</a></p>
	</c:if>
	<p>Data (dd/mm/aaaa) <input name="dataMedidorCorretorVazao" /> <c:if test="${not empty dataLimiteInstalacao}">(${dataInicioInstalacao} a ${dataLimiteInstalacao})</c:if>
	<c:if test="${dados != 'dadosRetirada'}">${m ? 'Leitura <input name="leituraAtual" />' : 'Hora <input name="horaMedidorCorretorVazao" />'}</c:if>
	<c:if test="${m && listaMedidorMotivoOperacao != null}">Leitura de retirada <input name="leituraAnterior" /></c:if></p>
	<c:if test="${m}"><p>
		<c:if test="${listaMedidorLocalInstalacao != null}">Local <c:set var="campo" value="medidorLocalInstalacao" /><c:set var="lista" value="${listaMedidorLocalInstalacao}" /><%@ include file="opcoes.jspf" %>
		Proteção <c:set var="campo" value="medidorProtecao" /><c:set var="lista" value="${listaMedidorProtecao}" /><%@ include file="opcoes.jspf" %></c:if>
		<c:if test="${dados != 'dadosRetirada'}">Funcionário <c:set var="campo" value="funcionario" /><c:set var="lista" value="${listaFuncionario}" /><c:set var="rotulo" value="nome" /><%@ include file="opcoes.jspf" %></c:if>
	</p></c:if>
	<c:if test="${listaMedidorMotivoOperacao != null}"><p>Motivo <c:set var="campo" value="medidorMotivoOperacao" /><c:set var="lista" value="${listaMedidorMotivoOperacao}" /><c:set var="rotulo" value="" /><%@ include file="opcoes.jspf" %></p></c:if>
	<input type="submit" value="Salvar" />
</form>
</body>
</html>
