/*
 * Groups the billing activities of one schedule for a given year-month and cycle, together with
 * the schedule entity. The activity list starts empty and is filled by callers.
 */
package br.com.dalvero.ggas.web.faturamento.cronograma;

import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * CronogramaAtividadeSistemaVO.
 */
public class CronogramaAtividadeSistemaVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive ints, so an unset year-month or cycle reads as 0 rather than null.
	 */
	private int anoMes;

	private int ciclo;

	private CronogramaFaturamento cronogramaFaturamento;

	/**
	 * Starts empty so activities can be appended through the getter without a null check.
	 */
	private Collection<CronogramaAtividadeFaturamentoVO> listaCronogramaAtividadeFaturamentoVO = new ArrayList<CronogramaAtividadeFaturamentoVO>();

	public int getAnoMes() {

		return anoMes;
	}

	public void setAnoMes(int anoMes) {

		this.anoMes = anoMes;
	}

	public int getCiclo() {

		return ciclo;
	}

	public void setCiclo(int ciclo) {

		this.ciclo = ciclo;
	}

	public CronogramaFaturamento getCronogramaFaturamento() {

		return cronogramaFaturamento;
	}

	public void setCronogramaFaturamento(CronogramaFaturamento cronogramaFaturamento) {

		this.cronogramaFaturamento = cronogramaFaturamento;
	}

	public Collection<CronogramaAtividadeFaturamentoVO> getListaCronogramaAtividadeFaturamentoVO() {

		return listaCronogramaAtividadeFaturamentoVO;
	}

	public void setListaCronogramaAtividadeFaturamentoVO(Collection<CronogramaAtividadeFaturamentoVO> listaCronogramaAtividadeFaturamentoVO) {

		this.listaCronogramaAtividadeFaturamentoVO = listaCronogramaAtividadeFaturamentoVO;
	}
}
