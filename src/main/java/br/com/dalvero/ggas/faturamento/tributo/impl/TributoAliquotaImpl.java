/*
 * JPA entity for TRIBUTO_ALIQUOTA: a rate for a Tributo that takes effect from dataVigencia,
 * stored both as percentualAliquota and as valorAliquota. The Tributo loads eagerly with each
 * rate. validarDados returns a new empty map, so no field is checked here.
 */
package br.com.dalvero.ggas.faturamento.tributo.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;
import br.com.dalvero.ggas.faturamento.tributo.TributoAliquota;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de TributoAliquota.
 */
@Entity
@Table(name = "TRIBUTO_ALIQUOTA")
public class TributoAliquotaImpl extends EntidadeNegocioAuditavelImpl implements TributoAliquota {

	private static final long serialVersionUID = 1L;

	@ManyToOne(targetEntity = TributoImpl.class, fetch = FetchType.EAGER)
	private Tributo tributo;

	/**
	 * TIMESTAMP stores the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVigencia;

	/**
	 * Precision 19 with scale 8 gives 11 integer digits and 8 decimals, so a value of 12.5 is
	 * stored as 12.50000000.
	 */
	@Column(precision = 19, scale = 8)
	private BigDecimal percentualAliquota;

	/**
	 * Has the same precision as percentualAliquota; both can be set at once, and nothing here
	 * makes them exclusive.
	 */
	@Column(precision = 19, scale = 8)
	private BigDecimal valorAliquota;

	public Tributo getTributo() {

		return tributo;
	}

	public void setTributo(Tributo tributo) {

		this.tributo = tributo;
	}

	public Date getDataVigencia() {

		return dataVigencia;
	}

	public void setDataVigencia(Date dataVigencia) {

		this.dataVigencia = dataVigencia;
	}

	public BigDecimal getPercentualAliquota() {

		return percentualAliquota;
	}

	public void setPercentualAliquota(BigDecimal percentualAliquota) {

		this.percentualAliquota = percentualAliquota;
	}

	public BigDecimal getValorAliquota() {

		return valorAliquota;
	}

	public void setValorAliquota(BigDecimal valorAliquota) {

		this.valorAliquota = valorAliquota;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
