/*
 * Contract for a route schedule entry: a Rota with planned and actual dates, an anoMesReferencia
 * and a numeroCiclo as Integers, and a link to a billing activity schedule, plus both dates as
 * formatted strings.
 */
package br.com.dalvero.ggas.medicao.rota;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaAtividadeFaturamento;

import java.util.Date;

/**
 * CronogramaRota.
 */
public interface CronogramaRota extends EntidadeNegocioAuditavel {

	String BEAN_ID_CRONOGRAMA_ROTA = "cronogramaRota";

	Rota getRota();

	void setRota(Rota rota);

	Date getDataPrevista();

	void setDataPrevista(Date dataPrevista);

	Date getDataRealizada();

	void setDataRealizada(Date dataRealizada);

	Integer getAnoMesReferencia();

	void setAnoMesReferencia(Integer anoMesReferencia);

	Integer getNumeroCiclo();

	void setNumeroCiclo(Integer numeroCiclo);

	CronogramaAtividadeFaturamento getCronogramaAtividadeFaturamento();

	void setCronogramaAtividadeFaturamento(CronogramaAtividadeFaturamento cronogramaAtividadeFaturamento);

	String getDataRealizadaFormatada();

	String getDataPrevistaFormatada();
}
