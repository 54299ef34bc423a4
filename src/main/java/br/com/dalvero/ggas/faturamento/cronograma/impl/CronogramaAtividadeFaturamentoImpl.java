/*
 * JPA entity for a row of CRONOGRAMA_ATIVIDADE_FATURAMENTO. It ties one system activity to one
 * billing schedule, with a start/end window and a completion timestamp. Both associations load
 * eagerly, so reading a row also brings its activity and schedule. The formatted getters turn the
 * window dates into day/month/year text.
 */
package br.com.dalvero.ggas.faturamento.cronograma.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.cronograma.AtividadeSistema;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaAtividadeFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;
import br.com.dalvero.ggas.util.Util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de CronogramaAtividadeFaturamento.
 */
@Entity
@Table(name = "CRONOGRAMA_ATIVIDADE_FATURAMENTO")
public class CronogramaAtividadeFaturamentoImpl extends EntidadeNegocioAuditavelImpl implements CronogramaAtividadeFaturamento {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is typed by the interface, and targetEntity names the mapped class the provider
	 * joins to.
	 */
	@ManyToOne(targetEntity = AtividadeSistemaImpl.class, fetch = FetchType.EAGER)
	private AtividadeSistema atividadeSistema;

	@ManyToOne(targetEntity = CronogramaFaturamentoImpl.class, fetch = FetchType.EAGER)
	private CronogramaFaturamento cronogramaFaturamento;

	/**
	 * TIMESTAMP keeps the time of day in storage, but the formatted getters print only the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInicio;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataFim;

	/** Realizada a atividade, o cronograma não pode mais ser alterado. */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRealizacao;

	public AtividadeSistema getAtividadeSistema() {

		return atividadeSistema;
	}

	public void setAtividadeSistema(AtividadeSistema atividadeSistema) {

		this.atividadeSistema = atividadeSistema;
	}

	public CronogramaFaturamento getCronogramaFaturamento() {

		return cronogramaFaturamento;
	}

	public void setCronogramaFaturamento(CronogramaFaturamento cronogramaFaturamento) {

		this.cronogramaFaturamento = cronogramaFaturamento;
	}

	public Date getDataInicio() {

		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {

		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {

		return dataFim;
	}

	public void setDataFim(Date dataFim) {

		this.dataFim = dataFim;
	}

	/**
	 * Uses the pattern dd/MM/yyyy, which has no time fields, so a start of 5 March 2024 at 14:30
	 * gives "05/03/2024". A null date is handled by Util.
	 */
	public String getdataInicioFormatada() {

		return Util.converterDataParaStringSemHora(dataInicio, "dd/MM/yyyy");
	}

	public String getdataFimFormatada() {

		return Util.converterDataParaStringSemHora(dataFim, "dd/MM/yyyy");
	}

	/**
	 * Returns a new empty map on every call, so validation reports no errors for this entity.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
