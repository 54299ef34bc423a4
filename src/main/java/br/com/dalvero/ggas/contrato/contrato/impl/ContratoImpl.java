/*
 * Maps Contrato to the CONTRATO table: dates as timestamps, decimals for penalties and
 * percentages, eager many-to-one references to the signing client and the situation content, and
 * an eagerly loaded inverse one-to-many of contract-point links. ContratoPontoConsumoImpl owns
 * these links through its contrato field, so the list is read from the database but changing it
 * does not write the foreign key. validarDados reports no errors, so inserir and atualizar accept
 * any mix of filled and empty fields.
 */
package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.cliente.impl.ClienteImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Implementação de Contrato.
 */
@Entity
@Table(name = "CONTRATO")
public class ContratoImpl extends EntidadeNegocioAuditavelImpl implements Contrato {

	private static final long serialVersionUID = 1L;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAssinatura;

	/**
	 * This is a nullable wrapper, so null is stored as neither true nor false.
	 */
	private Boolean indicadorAnoContratual;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRecisao;

	private BigDecimal penalidadeSobDemanda;

	private BigDecimal penalidadeSobreDemanda;

	private BigDecimal percentualTarifaDoP;

	private BigDecimal percentualSobreTariGas;

	/**
	 * targetEntity names the mapped implementation, because the declared type is the Cliente
	 * interface.
	 */
	@ManyToOne(targetEntity = ClienteImpl.class, fetch = FetchType.EAGER)
	private Cliente clienteAssinatura;

	private String numeroFormatado;

	private Integer numero;

	/**
	 * The situation is a reference to an EntidadeConteudo row and is loaded together with the
	 * contract.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo situacaoContrato;

	@OneToMany(targetEntity = ContratoPontoConsumoImpl.class, mappedBy = "contrato", fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private Collection<ContratoPontoConsumo> listaContratoPontoConsumo = new ArrayList<ContratoPontoConsumo>();

	public Date getDataAssinatura() {

		return dataAssinatura;
	}

	public void setDataAssinatura(Date dataAssinatura) {

		this.dataAssinatura = dataAssinatura;
	}

	public Boolean getIndicadorAnoContratual() {

		return indicadorAnoContratual;
	}

	public void setIndicadorAnoContratual(Boolean indicadorAnoContratual) {

		this.indicadorAnoContratual = indicadorAnoContratual;
	}

	public Date getDataRecisao() {

		return dataRecisao;
	}

	public void setDataRecisao(Date dataRecisao) {

		this.dataRecisao = dataRecisao;
	}

	public BigDecimal getPenalidadeSobDemanda() {

		return penalidadeSobDemanda;
	}

	public void setPenalidadeSobDemanda(BigDecimal penalidadeSobDemanda) {

		this.penalidadeSobDemanda = penalidadeSobDemanda;
	}

	public BigDecimal getPenalidadeSobreDemanda() {

		return penalidadeSobreDemanda;
	}

	public void setPenalidadeSobreDemanda(BigDecimal penalidadeSobreDemanda) {

		this.penalidadeSobreDemanda = penalidadeSobreDemanda;
	}

	public BigDecimal getPercentualTarifaDoP() {

		return percentualTarifaDoP;
	}

	public void setPercentualTarifaDoP(BigDecimal percentualTarifaDoP) {

		this.percentualTarifaDoP = percentualTarifaDoP;
	}

	public BigDecimal getPercentualSobreTariGas() {

		return percentualSobreTariGas;
	}

	public void setPercentualSobreTariGas(BigDecimal percentualSobreTariGas) {

		this.percentualSobreTariGas = percentualSobreTariGas;
	}

	public Cliente getClienteAssinatura() {

		return clienteAssinatura;
	}

	public void setClienteAssinatura(Cliente clienteAssinatura) {

		this.clienteAssinatura = clienteAssinatura;
	}

	public String getNumeroFormatado() {

		return numeroFormatado;
	}

	public void setNumeroFormatado(String numeroFormatado) {

		this.numeroFormatado = numeroFormatado;
	}

	public Integer getNumero() {

		return numero;
	}

	public void setNumero(Integer numero) {

		this.numero = numero;
	}

	public EntidadeConteudo getSituacaoContrato() {

		return situacaoContrato;
	}

	public void setSituacaoContrato(EntidadeConteudo situacaoContrato) {

		this.situacaoContrato = situacaoContrato;
	}

	public Collection<ContratoPontoConsumo> getListaContratoPontoConsumo() {

		return listaContratoPontoConsumo;
	}

	public void setListaContratoPontoConsumo(Collection<ContratoPontoConsumo> listaContratoPontoConsumo) {

		// Because this side is inverse, setting a new collection neither adds nor removes foreign
		// keys, so each ContratoPontoConsumo must set its own contrato.
		this.listaContratoPontoConsumo = listaContratoPontoConsumo;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
