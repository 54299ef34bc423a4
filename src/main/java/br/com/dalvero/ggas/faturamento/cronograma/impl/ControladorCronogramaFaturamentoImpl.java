package br.com.dalvero.ggas.faturamento.cronograma.impl;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.faturamento.cronograma.AtividadeSistema;
import br.com.dalvero.ggas.faturamento.cronograma.ControladorCronogramaFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaAtividadeFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;
import br.com.dalvero.ggas.medicao.rota.Rota;
import br.com.dalvero.ggas.web.faturamento.cronograma.CronogramaAtividadeSistemaVO;

import java.util.Collection;
import java.util.Map;

class ControladorCronogramaFaturamentoImpl extends ControladorNegocioImpl implements ControladorCronogramaFaturamento {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(CronogramaFaturamento.BEAN_ID_CRONOGRAMA_FATURAMENTO);
	}

	@Override
	public void removerCronogramaFaturamento(Long chavePrimaria, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: removes the CronogramaFaturamento with that key (and its CronogramaAtividadeFaturamento / CronogramaRota children)");
	}

	@Override
	public void validarFiltroPesquisaCronogramaFaturamento(Map<String, Object> filtro) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: throws NegocioException when the filter is inconsistent (e.g. mesAnoFaturamentoInicial after mesAnoFaturamentoFinal)");
	}

	@Override
	public Collection<CronogramaFaturamento> consultarCronogramaFaturamento(Map<String, Object> filtro) throws GGASException {

		return (Collection<CronogramaFaturamento>) super.consultar(CronogramaFaturamento.BEAN_ID_CRONOGRAMA_FATURAMENTO, filtro);
	}

	@Override
	public Collection<AtividadeSistema> listarAtividadeSistemaPorCronograma() throws GGASException {

		return (Collection<AtividadeSistema>) super.listar(AtividadeSistema.BEAN_ID_ATIVIDADE_SISTEMA);
	}

	@Override
	public void validarCronogramaRealizado(Long chavePrimaria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: throws NegocioException if the CronogramaFaturamento with that key already has realized activities (cannot be altered)");
	}

	@Override
	public Collection<CronogramaAtividadeFaturamento> consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(Long chaveCronogramaFaturamento) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: activities of the given CronogramaFaturamento (key cronogramaFaturamento.chavePrimaria)");
	}

	@Override
	public CronogramaFaturamento obterCronogramaFaturamento(Long chavePrimaria) throws GGASException {

		return (CronogramaFaturamento) super.obter(chavePrimaria, CronogramaFaturamento.BEAN_ID_CRONOGRAMA_FATURAMENTO);
	}

	@Override
	public Collection<CronogramaAtividadeSistemaVO> gerarListaCronogramaAtividade(Long[] chavesPrimarias, Integer[] duracoes, String[] datasPrevistas, Long[] chavesPrimariasMarcadas, String mesAnoPartida, String cicloPartida, int quantidadeCronogramas, Long chaveGrupoFaturamento, String[] datasAtividadesIniciais, String[] datasAtividadesFinais) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: builds quantidadeCronogramas schedule VOs starting at mesAnoPartida (MM/yyyy)/cicloPartida, advancing by the group's periodicidade; each VO has anoMes");
	}

	@Override
	public Collection<CronogramaRota> consultarCronogramasRotasPorAtividadeECronogramaFaturamento(Long chaveAtividadeSistema, Long chaveCronogramaFaturamento) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: route schedules of that activity belonging to that billing schedule");
	}

	@Override
	public void validarListaCamposObrigatoriosGerarCronogramas(Long[] chavesPrimariasCronograma, Long[] chavesPrimariasMarcadas, Integer[] duracoes, String[] datasPrevistas) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: throws NegocioException when no activity is marked or a marked activity lacks duracao/dataPrevista");
	}

	@Override
	public void atualizarCronogramaFaturamento(CronogramaAtividadeSistemaVO cronogramaVO, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: updates cronogramaVO.getCronogramaFaturamento() activities and route schedules from the VO's activity list");
	}

	@Override
	public void inserirCronogramaFaturamento(Long chaveGrupoFaturamento, Collection<CronogramaAtividadeSistemaVO> listaCronogramas, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: persists one CronogramaFaturamento per VO (anoMes, ciclo, group) with its CronogramaAtividadeFaturamento and CronogramaRota entries");
	}

	@Override
	public void validarCamposObrigatoriosGerarCronogramas(Map<String, Object> parametros) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: throws NegocioException when any of keys grupoFaturamento, mesAnoPartida, cicloPartida, quantidadeCronogramas is absent");
	}

	@Override
	public void validarCronogramas(Long chaveGrupoFaturamento, int quantidadeCronogramas) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: throws NegocioException when quantidade is not positive or the group cannot get that many new schedules");
	}

	@Override
	public void validarAnoMesFaturamento(String mesAnoPartida) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: throws NegocioException when mesAnoPartida is not a valid MM/yyyy");
	}

	@Override
	public void atualizarListaCronogramaAtividadeSistema(Collection<CronogramaAtividadeSistemaVO> listaCronogramas, CronogramaAtividadeSistemaVO cronogramaAlterado, Long chaveGrupoFaturamento) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: recalculates in place the dates of the schedules following cronogramaAlterado in listaCronogramas");
	}

	@Override
	public Map<String, Object> mapearCamposGrupoFaturamento(Long chaveGrupoFaturamento, Long chaveCronogramaFaturamento) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: returns map with 'qtdRotas' (Integer, routes of the group) and 'qtdMedidores' (Integer, meters read in those routes)");
	}

	@Override
	public Collection<CronogramaRota> listarCronogramaRotas(Long chaveAtividadeSistema, Long chaveCronogramaFaturamento) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: route schedules of that activity within that billing schedule");
	}

	@Override
	public CronogramaRota consultarUltimoCronogramaRotaRealizado(Long chaveRota, Long chaveAtividadeSistema, Map<String, Integer> referenciaCiclo) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: last realized CronogramaRota of route+activity at the referencia/ciclo in the map (keys as returned by Util.regredirReferenciaCiclo: 'referencia','cic");
	}

	@Override
	public boolean validarCronogramaRotaEmAlerta(CronogramaRota cronogramaRota, Long chaveRota) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: true when the route schedule is late (dataPrevista passed without dataRealizada)");
	}

	@Override
	public Collection<Rota> listarRotasCronogramaEmAlerta(CronogramaRota cronogramaRota) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: routes whose schedule for the same activity/reference is in alert");
	}

	@Override
	public Collection<String> obterListaSituacao() throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 6: situation labels for the schedule search filter (e.g. 'Realizado', 'Pendente')");
	}
}
