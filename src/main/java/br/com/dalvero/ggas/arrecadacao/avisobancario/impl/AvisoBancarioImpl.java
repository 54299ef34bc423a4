/*
 * JPA entity mapped to AVISO_BANCARIO that holds a bank notice's amounts, dates and numbering as
 * plain fields behind pass-through accessors. The agent, bank account and movement are many-to-one
 * links fetched eagerly, so loading a notice also loads those three rows. Dates are mapped as full
 * timestamps. The only derived value is the realised date formatted as dd/MM/yyyy. validarDados
 * reports no errors, so any checks on these values happen outside the entity.
 */
package br.com.dalvero.ggas.arrecadacao.avisobancario.impl;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorMovimento;
import br.com.dalvero.ggas.arrecadacao.ContaBancaria;
import br.com.dalvero.ggas.arrecadacao.avisobancario.AvisoBancario;
import br.com.dalvero.ggas.arrecadacao.impl.ArrecadadorImpl;
import br.com.dalvero.ggas.arrecadacao.impl.ArrecadadorMovimentoImpl;
import br.com.dalvero.ggas.arrecadacao.impl.ContaBancariaImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.util.Util;

import java.math.BigDecimal;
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
 * Implementação de AvisoBancario.
 */
@Entity
@Table(name = "AVISO_BANCARIO")
public class AvisoBancarioImpl extends EntidadeNegocioAuditavelImpl implements AvisoBancario {

	private static final long serialVersionUID = 1L;

	/**
	 * Eager many-to-one join through ArrecadadorImpl; obterUltimoSequencialAvisoBancario filters
	 * notices on this link's primary key.
	 */
	@ManyToOne(targetEntity = ArrecadadorImpl.class, fetch = FetchType.EAGER)
	private Arrecadador arrecadador;

	/**
	 * Primitive, so a new notice starts as false and the value can never be null; the code here
	 * does not say which value means credit.
	 */
	private boolean indicadorCreditoDebito;

	/**
	 * Amounts are BigDecimal with no scale or rounding applied in this class; they stay null until
	 * set.
	 */
	private BigDecimal valorContabilizado;

	private BigDecimal valorRealizado;

	/**
	 * Stored as TIMESTAMP, so the time of day is persisted along with the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataPrevista;

	/**
	 * The time kept here is dropped by getDataRealizadaFormatada.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRealizada;

	/**
	 * Calculated and informed collection and refund totals are stored independently; nothing in
	 * this class checks one against the other.
	 */
	private BigDecimal valorArrecadacaoCalculado;

	private BigDecimal valorDevolucaoCalculado;

	private BigDecimal valorArrecadacaoInformado;

	private BigDecimal valorDevolucaoInformado;

	/**
	 * Eager link to the bank account the notice refers to.
	 */
	@ManyToOne(targetEntity = ContaBancariaImpl.class, fetch = FetchType.EAGER)
	private ContaBancaria contaBancaria;

	/**
	 * Sequence within an agent and day; ControladorRecebimentoImpl reads its maximum over notices
	 * whose launch date falls in that day.
	 */
	private Integer numeroSequencial;

	private Integer anoMesContabil;

	/**
	 * Its day portion is what the per-day sequence lookup in ControladorRecebimentoImpl ranges
	 * over.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataLancamento;

	private Integer numeroDocumento;

	/**
	 * Eager link to the movement entity, which carries nothing beyond the inherited auditable
	 * data.
	 */
	@ManyToOne(targetEntity = ArrecadadorMovimentoImpl.class, fetch = FetchType.EAGER)
	private ArrecadadorMovimento arrecadadorMovimento;

	public Arrecadador getArrecadador() {

		return arrecadador;
	}

	public void setArrecadador(Arrecadador arrecadador) {

		this.arrecadador = arrecadador;
	}

	public boolean isIndicadorCreditoDebito() {

		return indicadorCreditoDebito;
	}

	public void setIndicadorCreditoDebito(boolean indicadorCreditoDebito) {

		this.indicadorCreditoDebito = indicadorCreditoDebito;
	}

	public BigDecimal getValorContabilizado() {

		return valorContabilizado;
	}

	public void setValorContabilizado(BigDecimal valorContabilizado) {

		this.valorContabilizado = valorContabilizado;
	}

	public BigDecimal getValorRealizado() {

		return valorRealizado;
	}

	public void setValorRealizado(BigDecimal valorRealizado) {

		this.valorRealizado = valorRealizado;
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

	public BigDecimal getValorArrecadacaoCalculado() {

		return valorArrecadacaoCalculado;
	}

	public void setValorArrecadacaoCalculado(BigDecimal valorArrecadacaoCalculado) {

		this.valorArrecadacaoCalculado = valorArrecadacaoCalculado;
	}

	public BigDecimal getValorDevolucaoCalculado() {

		return valorDevolucaoCalculado;
	}

	public void setValorDevolucaoCalculado(BigDecimal valorDevolucaoCalculado) {

		this.valorDevolucaoCalculado = valorDevolucaoCalculado;
	}

	public BigDecimal getValorArrecadacaoInformado() {

		return valorArrecadacaoInformado;
	}

	public void setValorArrecadacaoInformado(BigDecimal valorArrecadacaoInformado) {

		this.valorArrecadacaoInformado = valorArrecadacaoInformado;
	}

	public BigDecimal getValorDevolucaoInformado() {

		return valorDevolucaoInformado;
	}

	public void setValorDevolucaoInformado(BigDecimal valorDevolucaoInformado) {

		this.valorDevolucaoInformado = valorDevolucaoInformado;
	}

	public ContaBancaria getContaBancaria() {

		return contaBancaria;
	}

	public void setContaBancaria(ContaBancaria contaBancaria) {

		this.contaBancaria = contaBancaria;
	}

	public Integer getNumeroSequencial() {

		return numeroSequencial;
	}

	public void setNumeroSequencial(Integer numeroSequencial) {

		this.numeroSequencial = numeroSequencial;
	}

	public Integer getAnoMesContabil() {

		return anoMesContabil;
	}

	public void setAnoMesContabil(Integer anoMesContabil) {

		this.anoMesContabil = anoMesContabil;
	}

	public Date getDataLancamento() {

		return dataLancamento;
	}

	public void setDataLancamento(Date dataLancamento) {

		this.dataLancamento = dataLancamento;
	}

	public Integer getNumeroDocumento() {

		return numeroDocumento;
	}

	public void setNumeroDocumento(Integer numeroDocumento) {

		this.numeroDocumento = numeroDocumento;
	}

	public ArrecadadorMovimento getArrecadadorMovimento() {

		return arrecadadorMovimento;
	}

	public void setArrecadadorMovimento(ArrecadadorMovimento arrecadadorMovimento) {

		this.arrecadadorMovimento = arrecadadorMovimento;
	}

	/**
	 * Formats only the realised date with the dd/MM/yyyy pattern through Util, dropping the time
	 * stored in the TIMESTAMP column.
	 */
	public String getDataRealizadaFormatada() {

		return Util.converterDataParaStringSemHora(dataRealizada, "dd/MM/yyyy");
	}

	/**
	 * Returns a new empty map on each call, meaning no validation errors whatever the field
	 * values.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
