/*
 * Declares one activity within a billing schedule: the AtividadeSistema, the owning
 * CronogramaFaturamento, start and end dates, and text forms of those dates, which have no
 * setters.
 */
package br.com.dalvero.ggas.faturamento.cronograma;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.util.Date;

/**
 * CronogramaAtividadeFaturamento.
 */
public interface CronogramaAtividadeFaturamento extends EntidadeNegocioAuditavel {

	String BEAN_ID_CRONOGRAMA_ATIVIDADE_FATURAMENTO = "cronogramaAtividadeFaturamento";

	AtividadeSistema getAtividadeSistema();

	void setAtividadeSistema(AtividadeSistema atividadeSistema);

	CronogramaFaturamento getCronogramaFaturamento();

	void setCronogramaFaturamento(CronogramaFaturamento cronogramaFaturamento);

	Date getDataInicio();

	void setDataInicio(Date dataInicio);

	Date getDataFim();

	void setDataFim(Date dataFim);

	String getdataInicioFormatada();

	String getdataFimFormatada();
}
