<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Início" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<h2>Cadastro</h2>
<ul>
	<li><a href="exibirPesquisaSegmento.do">Segmentos</a></li>
</ul>
<h2>Medição</h2>
<ul>
	<li><a href="exibirManutencaoPCSCityGate.do">PCS dos City Gates</a></li>
	<li><a href="exibirPesquisaManutencaoPCSZImovel.do">PCS e Fator Z dos Imóveis</a></li>
	<li><a href="exibirPesquisaAssociacao.do">Associação de Medidores e Corretores de Vazão</a></li>
</ul>
<h2>Faturamento</h2>
<ul>
	<li><a href="exibirPesquisaCronograma.do">Cronogramas de Faturamento</a></li>
</ul>
<h2>Arrecadação</h2>
<ul>
	<li><a href="exibirPesquisaRecebimento.do">Recebimentos</a></li>
	<li><a href="exibirRegistrarMovimentoArrecadadores.do">Registrar Movimento dos Arrecadadores</a></li>
</ul>
<h2>Contrato e Programação</h2>
<ul>
	<li><a href="exibirPesquisaParadaProgramada.do?idTipoParada=71">Paradas Programadas</a></li>
	<li><a href="exibirPesquisaParadaProgramada.do?idTipoParada=72">Paradas Não Programadas</a></li>
	<li><a href="exibirPesquisaParadaProgramada.do?idTipoParada=73">Paradas por Caso Fortuito ou Força Maior</a></li>
	<li><a href="exibirPesquisaParadaProgramada.do?idTipoParada=74">Falhas de Fornecimento</a></li>
	<li><a href="exibirPesquisaPontoConsumoSolicitacaoConsumo.do">Pesquisar Ponto de Consumo para Solicitação de Consumo</a></li>
	<li><a href="exibirManutencaoSolicitacaoConsumo.do">Manter Solicitação de Consumo</a></li>
	<li><a href="exibirManutencaoParadaProgramadaCDL.do">Manter Parada Programada CDL</a></li>
	<li><a href="exibirInclusaoContrato.do">Incluir Contrato</a></li>
	<li><a href="exibirPesquisaPropostaPopup.do">Pesquisar Proposta</a></li>
	<li><form action="exibirPontosConsumoContrato.do" method="post"><label>Pontos de Consumo do Contrato n&ordm; <input name="numeroContrato" size="10" /></label>
		<input type="submit" value="Abrir" /></form></li>
</ul>
<h2>Atendimento</h2>
<ul>
	<li><a href="exibirPesquisaEquipe.do">Pesquisar Equipe</a></li>
	<li><a href="exibirInclusaoEquipe.do">Incluir Equipe</a></li>
	<li><a href="exibirAlterarEquipe.do">Alterar Equipe</a></li>
	<li><a href="exibirDetalhamentoEquipe.do">Detalhar Equipe</a></li>
</ul>
<h2>Relatórios</h2>
<ul>
	<li><a href="exibirRelatorioVolumeCompradoDistribuido.do">Volume Comprado e Distribuído</a></li>
</ul>
<h2>Auditoria</h2>
<ul>
	<li><a href="exibirTabelas.do">Tabelas Auditáveis</a></li>
</ul>
</body>
</html>
