/*
 * JPA entity for TARIFA_VIGENCIA_FAIXA: one band of a TarifaVigencia, bounded by medidaInicio and
 * medidaFim, with a fixed and a variable value. The parent TarifaVigencia loads eagerly with each
 * band, and through its own eager link so does the Tarifa.
 */
package br.com.dalvero.ggas.faturamento.tarifa.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigencia;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigenciaFaixa;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de TarifaVigenciaFaixa.
 */
@Entity
@Table(name = "TARIFA_VIGENCIA_FAIXA")
public class TarifaVigenciaFaixaImpl extends EntidadeNegocioAuditavelImpl implements TarifaVigenciaFaixa {

	private static final long serialVersionUID = 1L;

	@ManyToOne(targetEntity = TarifaVigenciaImpl.class, fetch = FetchType.EAGER)
	private TarifaVigencia tarifaVigencia;

	private BigDecimal medidaInicio;

	private BigDecimal medidaFim;

	/**
	 * Precision 19 with scale 8 leaves 11 digits before the decimal point and 8 after, so the
	 * largest value is 99999999999.99999999.
	 */
	@Column(precision = 19, scale = 8)
	private BigDecimal valorFixo;

	@Column(precision = 19, scale = 8)
	private BigDecimal valorVariavel;

	public TarifaVigencia getTarifaVigencia() {

		return tarifaVigencia;
	}

	public void setTarifaVigencia(TarifaVigencia tarifaVigencia) {

		this.tarifaVigencia = tarifaVigencia;
	}

	public BigDecimal getMedidaInicio() {

		return medidaInicio;
	}

	public void setMedidaInicio(BigDecimal medidaInicio) {

		this.medidaInicio = medidaInicio;
	}

	public BigDecimal getMedidaFim() {

		return medidaFim;
	}

	public void setMedidaFim(BigDecimal medidaFim) {

		this.medidaFim = medidaFim;
	}

	public BigDecimal getValorFixo() {

		return valorFixo;
	}

	public void setValorFixo(BigDecimal valorFixo) {

		this.valorFixo = valorFixo;
	}

	public BigDecimal getValorVariavel() {

		return valorVariavel;
	}

	public void setValorVariavel(BigDecimal valorVariavel) {

		this.valorVariavel = valorVariavel;
	}

	/**
	 * Returns a new empty map, so nothing is checked here, including whether medidaInicio lies
	 * below medidaFim.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
