/*
 * Holds one billing activity of a billing schedule, with its stored dates as Date values and start
 * and end as display strings. It also carries a selection flag and the activity's route schedules,
 * loaded separately. CronogramaAtividadeSistemaVO keeps a collection of these per schedule.
 */
package br.com.dalvero.ggas.web.faturamento.cronograma;

import br.com.dalvero.ggas.faturamento.cronograma.AtividadeSistema;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * CronogramaAtividadeFaturamentoVO.
 */
public class CronogramaAtividadeFaturamentoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private AtividadeSistema atividadeSistema;

	/**
	 * The start, limit and planned dates are separate Date fields; nothing here checks their
	 * order.
	 */
	private Date dataInicio;

	private Date dataLimite;

	private Date dataPrevista;

	/**
	 * A wrapper type, so an activity with no duration set reads as null rather than zero.
	 */
	private Integer duracao;

	/**
	 * Primitive flag that starts false, so every activity begins unselected.
	 */
	private boolean indicadorMarcado;

	/**
	 * String forms of the activity's start and end, independent of the Date fields above; setting
	 * one does not update the other.
	 */
	private String dataInicialAtividade;

	private String dataFinalAtividade;

	/** Nula enquanto as rotas da atividade não foram carregadas. */
	private Collection<CronogramaRota> listaCronogramaRota;

	public AtividadeSistema getAtividadeSistema() {

		return atividadeSistema;
	}

	public void setAtividadeSistema(AtividadeSistema atividadeSistema) {

		this.atividadeSistema = atividadeSistema;
	}

	public Date getDataInicio() {

		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {

		this.dataInicio = dataInicio;
	}

	public Date getDataLimite() {

		return dataLimite;
	}

	public void setDataLimite(Date dataLimite) {

		this.dataLimite = dataLimite;
	}

	public Date getDataPrevista() {

		return dataPrevista;
	}

	public void setDataPrevista(Date dataPrevista) {

		this.dataPrevista = dataPrevista;
	}

	public Integer getDuracao() {

		return duracao;
	}

	public void setDuracao(Integer duracao) {

		this.duracao = duracao;
	}

	public boolean isIndicadorMarcado() {

		return indicadorMarcado;
	}

	public void setIndicadorMarcado(boolean indicadorMarcado) {

		this.indicadorMarcado = indicadorMarcado;
	}

	public String getDataInicialAtividade() {

		return dataInicialAtividade;
	}

	public void setDataInicialAtividade(String dataInicialAtividade) {

		this.dataInicialAtividade = dataInicialAtividade;
	}

	public String getDataFinalAtividade() {

		return dataFinalAtividade;
	}

	public void setDataFinalAtividade(String dataFinalAtividade) {

		this.dataFinalAtividade = dataFinalAtividade;
	}

	public Collection<CronogramaRota> getListaCronogramaRota() {

		return listaCronogramaRota;
	}

	public void setListaCronogramaRota(Collection<CronogramaRota> listaCronogramaRota) {

		this.listaCronogramaRota = listaCronogramaRota;
	}
}
