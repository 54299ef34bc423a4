/*
 * JPA entity for one route's entry in a schedule, stored in CRONOGRAMA_ROTA. Each entry links a
 * route and a billing activity schedule, and holds planned and actual dates, a reference
 * year-month and a cycle number. Both links are fetched eagerly, so loading an entry also loads
 * its route and its activity schedule. The two formatted getters turn the stored timestamps into
 * dd/MM/yyyy text for display and drop the time of day.
 */
package br.com.dalvero.ggas.medicao.rota.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaAtividadeFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.impl.CronogramaAtividadeFaturamentoImpl;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;
import br.com.dalvero.ggas.medicao.rota.Rota;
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
 * Implementação de CronogramaRota.
 */
@Entity
@Table(name = "CRONOGRAMA_ROTA")
public class CronogramaRotaImpl extends EntidadeNegocioAuditavelImpl implements CronogramaRota {

	private static final long serialVersionUID = 1L;

	/**
	 * The field's type is an interface, so targetEntity names the concrete RotaImpl for JPA to
	 * instantiate. EAGER means the route is read whenever this entry is.
	 */
	@ManyToOne(targetEntity = RotaImpl.class, fetch = FetchType.EAGER)
	private Rota rota;

	/**
	 * Mapped as TIMESTAMP, so the time of day is kept in storage even though
	 * getDataPrevistaFormatada shows only the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataPrevista;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRealizada;

	private Integer anoMesReferencia;

	private Integer numeroCiclo;

	/**
	 * Same pattern as the route link: the interface-typed field is mapped to
	 * CronogramaAtividadeFaturamentoImpl and loaded eagerly with the entry.
	 */
	@ManyToOne(targetEntity = CronogramaAtividadeFaturamentoImpl.class, fetch = FetchType.EAGER)
	private CronogramaAtividadeFaturamento cronogramaAtividadeFaturamento;

	public Rota getRota() {

		return rota;
	}

	public void setRota(Rota rota) {

		this.rota = rota;
	}

	public Date getDataPrevista() {

		return dataPrevista;
	}

	public void setDataPrevista(Date dataPrevista) {

		this.dataPrevista = dataPrevista;
	}

	public Date getDataRealizada() {

		return dataRealizada;
	}

	public void setDataRealizada(Date dataRealizada) {

		this.dataRealizada = dataRealizada;
	}

	public Integer getAnoMesReferencia() {

		return anoMesReferencia;
	}

	public void setAnoMesReferencia(Integer anoMesReferencia) {

		this.anoMesReferencia = anoMesReferencia;
	}

	public Integer getNumeroCiclo() {

		return numeroCiclo;
	}

	public void setNumeroCiclo(Integer numeroCiclo) {

		this.numeroCiclo = numeroCiclo;
	}

	public CronogramaAtividadeFaturamento getCronogramaAtividadeFaturamento() {

		return cronogramaAtividadeFaturamento;
	}

	public void setCronogramaAtividadeFaturamento(CronogramaAtividadeFaturamento cronogramaAtividadeFaturamento) {

		this.cronogramaAtividadeFaturamento = cronogramaAtividadeFaturamento;
	}

	/**
	 * Formats with the day/month/year pattern and no time, so two executions on the same day
	 * render the same text.
	 */
	public String getDataRealizadaFormatada() {

		return Util.converterDataParaStringSemHora(dataRealizada, "dd/MM/yyyy");
	}

	public String getDataPrevistaFormatada() {

		return Util.converterDataParaStringSemHora(dataPrevista, "dd/MM/yyyy");
	}

	/**
	 * Builds a new empty map on every call, so this entity adds no validation messages of its own.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
