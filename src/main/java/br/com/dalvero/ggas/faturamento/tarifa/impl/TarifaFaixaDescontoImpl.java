/*
 * JPA entity in TARIFA_FAIXA_DESCONTO that joins a tariff band to a discount validity window with
 * a fixed percentage. Both links load eagerly, so reading a row also brings the band and the
 * window.
 */
package br.com.dalvero.ggas.faturamento.tarifa.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaFaixaDesconto;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigenciaDesconto;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigenciaFaixa;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de TarifaFaixaDesconto.
 */
@Entity
@Table(name = "TARIFA_FAIXA_DESCONTO")
public class TarifaFaixaDescontoImpl extends EntidadeNegocioAuditavelImpl implements TarifaFaixaDesconto {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapped to TarifaVigenciaFaixaImpl through targetEntity, because the field is declared by its
	 * interface.
	 */
	@ManyToOne(targetEntity = TarifaVigenciaFaixaImpl.class, fetch = FetchType.EAGER)
	private TarifaVigenciaFaixa tarifaVigenciaFaixa;

	/**
	 * Eager link to the discount window whose start and end dates bound this discount.
	 */
	@ManyToOne(targetEntity = TarifaVigenciaDescontoImpl.class, fetch = FetchType.EAGER)
	private TarifaVigenciaDesconto tarifaVigenciaDesconto;

	/**
	 * Stored as a plain BigDecimal; nothing here checks its range or scale.
	 */
	private BigDecimal percentualDescontoFixo;

	public TarifaVigenciaFaixa getTarifaVigenciaFaixa() {

		return tarifaVigenciaFaixa;
	}

	public void setTarifaVigenciaFaixa(TarifaVigenciaFaixa tarifaVigenciaFaixa) {

		this.tarifaVigenciaFaixa = tarifaVigenciaFaixa;
	}

	public TarifaVigenciaDesconto getTarifaVigenciaDesconto() {

		return tarifaVigenciaDesconto;
	}

	public void setTarifaVigenciaDesconto(TarifaVigenciaDesconto tarifaVigenciaDesconto) {

		this.tarifaVigenciaDesconto = tarifaVigenciaDesconto;
	}

	public BigDecimal getPercentualDescontoFixo() {

		return percentualDescontoFixo;
	}

	public void setPercentualDescontoFixo(BigDecimal percentualDescontoFixo) {

		this.percentualDescontoFixo = percentualDescontoFixo;
	}

	/**
	 * Returns a new empty map on each call, so no field of this entity is ever rejected.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
