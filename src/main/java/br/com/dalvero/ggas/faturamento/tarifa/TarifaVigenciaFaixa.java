/*
 * Contract for one band within a tariff validity. The band covers a measure range from
 * medidaInicio to medidaFim and carries a fixed value and a variable value. This contract does not
 * set whether the bounds are inclusive.
 */
package br.com.dalvero.ggas.faturamento.tarifa;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;

/**
 * TarifaVigenciaFaixa.
 */
public interface TarifaVigenciaFaixa extends EntidadeNegocioAuditavel {

	String BEAN_ID_TARIFA_VIGENCIA_FAIXA = "tarifaVigenciaFaixa";

	TarifaVigencia getTarifaVigencia();

	void setTarifaVigencia(TarifaVigencia tarifaVigencia);

	BigDecimal getMedidaInicio();

	void setMedidaInicio(BigDecimal medidaInicio);

	BigDecimal getMedidaFim();

	void setMedidaFim(BigDecimal medidaFim);

	BigDecimal getValorFixo();

	void setValorFixo(BigDecimal valorFixo);

	BigDecimal getValorVariavel();

	void setValorVariavel(BigDecimal valorVariavel);
}
