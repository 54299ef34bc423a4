package br.com.dalvero.ggas.contrato.programacao.impl;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.programacao.ControladorParadaProgramada;
import br.com.dalvero.ggas.contrato.programacao.ParadaProgramada;
import br.com.dalvero.ggas.controleacesso.Usuario;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.web.contrato.programacao.ParadaProgramadaVO;

import java.util.Collection;
import java.util.Map;

class ControladorParadaProgramadaImpl extends ControladorNegocioImpl implements ControladorParadaProgramada {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(ParadaProgramada.BEAN_ID_PARADA_PROGRAMADA);
	}

	@Override
	public EntidadeConteudo validarTipoParada(Long idTipoParada) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 9: obtains the EntidadeConteudo (tipo de parada) with that key; throws NegocioException when null/not found");
	}

	@Override
	public Collection<Contrato> consultarContratoParadaProgramada(Map<String, Object> filtro) throws GGASException {

		return (Collection<Contrato>) super.consultar(Contrato.BEAN_ID_CONTRATO, filtro);
	}

	@Override
	public Collection<Contrato> consultarContratos(Map<String, Object> filtro) throws GGASException {

		return (Collection<Contrato>) super.consultar(Contrato.BEAN_ID_CONTRATO, filtro);
	}

	@Override
	public int[] controlarParadasProgramadas(Long[] chavesPrimarias, String[] datas, Usuario usuario, DadosAuditoria dadosAuditoria, String indicadorSolicitante, String comentario, Long idTipoParada, String[] pressoes, String[] datasPressao, Long[] unidades, Long[] chavesPontoConsumoParada) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 9: creates/updates ParadaProgramada for each ponto consumo key x date (dd/MM/yyyy), with pressures per (datasPressao[i], chavesPontoConsumoParada[i]); re");
	}

	@Override
	public Collection<ParadaProgramadaVO> manterParadasProgramadas(Long[] chavesPrimarias, String[] datas, Usuario usuario, DadosAuditoria dadosAuditoria, String indicadorSolicitante, String comentario, Long idTipoParada) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 9: builds ParadaProgramadaVOs (ano, mes zero-based, dia numeric strings, dataParada dd/MM/yyyy) for the posted dates not yet persisted");
	}

	@Override
	public Collection<ParadaProgramada> consultarParadarProgramadasEmComum(Long[] chavesPontoConsumo, Long idTipoParada) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 9: paradas programadas of that tipo for the given pontos consumo (dates common to them)");
	}

	@Override
	public Collection<ParadaProgramada> listarParadasNaoRepetidas(Collection<ParadaProgramada> paradas) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 9: removes paradas with repeated dataParada (keeps first)");
	}
}
