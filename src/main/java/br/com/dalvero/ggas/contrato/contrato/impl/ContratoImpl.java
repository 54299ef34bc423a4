package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.cliente.impl.ClienteImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.Contrato;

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
 * Implementação de Contrato.
 */
@Entity
@Table(name = "CONTRATO")
public class ContratoImpl extends EntidadeNegocioAuditavelImpl implements Contrato {

	private static final long serialVersionUID = 1L;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAssinatura;

	private Boolean indicadorAnoContratual;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRecisao;

	private BigDecimal penalidadeSobDemanda;

	private BigDecimal penalidadeSobreDemanda;

	private BigDecimal percentualTarifaDoP;

	private BigDecimal percentualSobreTariGas;

	@ManyToOne(targetEntity = ClienteImpl.class, fetch = FetchType.EAGER)
	private Cliente clienteAssinatura;

	private String numeroFormatado;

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

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
