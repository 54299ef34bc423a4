/*
 * Declares the business rules for the billing schedules of a billing group: generating candidate
 * schedules from marked activities, validating input, inserting, updating and removing schedules
 * with their activities and per-route entries, querying them by filter, and reporting routes whose
 * planned date has passed. Generation works on VO objects, and only the insert, update and remove
 * methods change stored data. Validation methods report a problem by throwing instead of returning
 * a value.
 */
package br.com.dalvero.ggas.faturamento.cronograma;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;
import br.com.dalvero.ggas.medicao.rota.Rota;
import br.com.dalvero.ggas.web.faturamento.cronograma.CronogramaAtividadeSistemaVO;

import java.util.Collection;
import java.util.Map;

/**
 * Regras de negócio de CronogramaFaturamento.
 */
public interface ControladorCronogramaFaturamento extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_CRONOGRAMA_FATURAMENTO = "controladorCronogramaFaturamento";

	void removerCronogramaFaturamento(Long chavePrimaria, DadosAuditoria dadosAuditoria) throws GGASException;

	void validarFiltroPesquisaCronogramaFaturamento(Map<String, Object> filtro) throws GGASException;

	Collection<CronogramaFaturamento> consultarCronogramaFaturamento(Map<String, Object> filtro) throws GGASException;

	Collection<AtividadeSistema> listarAtividadeSistemaPorCronograma() throws GGASException;

	void validarCronogramaRealizado(Long chavePrimaria) throws GGASException;

	Collection<CronogramaAtividadeFaturamento> consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(Long chaveCronogramaFaturamento) throws GGASException;

	CronogramaFaturamento obterCronogramaFaturamento(Long chavePrimaria) throws GGASException;

	/**
	 * Takes parallel arrays: chavesPrimarias, duracoes and datasPrevistas share one index per
	 * activity, and only activities whose key also appears in chavesPrimariasMarcadas are used;
	 * mesAnoPartida is MM/yyyy.
	 */
	Collection<CronogramaAtividadeSistemaVO> gerarListaCronogramaAtividade(Long[] chavesPrimarias, Integer[] duracoes, String[] datasPrevistas, Long[] chavesPrimariasMarcadas, String mesAnoPartida, String cicloPartida, int quantidadeCronogramas, Long chaveGrupoFaturamento, String[] datasAtividadesIniciais, String[] datasAtividadesFinais) throws GGASException;

	Collection<CronogramaRota> consultarCronogramasRotasPorAtividadeECronogramaFaturamento(Long chaveAtividadeSistema, Long chaveCronogramaFaturamento) throws GGASException;

	/**
	 * Checks the same parallel arrays as gerarListaCronogramaAtividade, rejecting an empty marked
	 * list or a marked activity without a duration or a planned date.
	 */
	void validarListaCamposObrigatoriosGerarCronogramas(Long[] chavesPrimariasCronograma, Long[] chavesPrimariasMarcadas, Integer[] duracoes, String[] datasPrevistas) throws GGASException;

	void atualizarCronogramaFaturamento(CronogramaAtividadeSistemaVO cronogramaVO, DadosAuditoria dadosAuditoria) throws GGASException;

	void inserirCronogramaFaturamento(Long chaveGrupoFaturamento, Collection<CronogramaAtividadeSistemaVO> listaCronogramas, DadosAuditoria dadosAuditoria) throws GGASException;

	void validarCamposObrigatoriosGerarCronogramas(Map<String, Object> parametros) throws GGASException;

	void validarCronogramas(Long chaveGrupoFaturamento, int quantidadeCronogramas) throws GGASException;

	void validarAnoMesFaturamento(String mesAnoPartida) throws GGASException;

	void atualizarListaCronogramaAtividadeSistema(Collection<CronogramaAtividadeSistemaVO> listaCronogramas, CronogramaAtividadeSistemaVO cronogramaAlterado, Long chaveGrupoFaturamento) throws GGASException;

	Map<String, Object> mapearCamposGrupoFaturamento(Long chaveGrupoFaturamento, Long chaveCronogramaFaturamento) throws GGASException;

	Collection<CronogramaRota> listarCronogramaRotas(Long chaveAtividadeSistema, Long chaveCronogramaFaturamento) throws GGASException;

	/**
	 * referenciaCiclo carries the year-month reference and the cycle under the keys
	 * Util.REFERENCIA and Util.CICLO; the implementation returns null when no realized entry
	 * matches.
	 */
	CronogramaRota consultarUltimoCronogramaRotaRealizado(Long chaveRota, Long chaveAtividadeSistema, Map<String, Integer> referenciaCiclo) throws GGASException;

	/**
	 * In the implementation, true when the entry is not realized and its planned date is before
	 * the start of today.
	 */
	boolean validarCronogramaRotaEmAlerta(CronogramaRota cronogramaRota, Long chaveRota) throws GGASException;

	Collection<Rota> listarRotasCronogramaEmAlerta(CronogramaRota cronogramaRota) throws GGASException;

	Collection<String> obterListaSituacao() throws GGASException;
}
