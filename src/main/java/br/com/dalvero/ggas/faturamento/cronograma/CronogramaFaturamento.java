/*
 * Declares a billing schedule for one billing group, identified by a year-month and a cycle
 * number, with a formatted year-month text.
 */
package br.com.dalvero.ggas.faturamento.cronograma;

import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * CronogramaFaturamento.
 */
public interface CronogramaFaturamento extends EntidadeNegocioAuditavel {

	String BEAN_ID_CRONOGRAMA_FATURAMENTO = "cronogramaFaturamento";

	/**
	 * Year and month as one integer, year times 100 plus month, as gerarListaCronogramaAtividade
	 * computes it, so month 11 of year Y is Y11.
	 */
	Integer getAnoMesFaturamento();

	void setAnoMesFaturamento(Integer anoMesFaturamento);

	Integer getNumeroCiclo();

	void setNumeroCiclo(Integer numeroCiclo);

	GrupoFaturamento getGrupoFaturamento();

	void setGrupoFaturamento(GrupoFaturamento grupoFaturamento);

	String getAnoMesFaturamentoFormatado();
}
