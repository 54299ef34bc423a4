/*
 * Contract for a discount applied to one tariff band. It links a TarifaVigenciaFaixa to a
 * TarifaVigenciaDesconto period and carries a fixed discount percentage. TarifaFaixaDescontoImpl
 * implements it.
 */
package br.com.dalvero.ggas.faturamento.tarifa;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;

/**
 * TarifaFaixaDesconto.
 */
public interface TarifaFaixaDesconto extends EntidadeNegocioAuditavel {

	String BEAN_ID_TARIFA_FAIXA_DESCONTO = "tarifaFaixaDesconto";

	TarifaVigenciaFaixa getTarifaVigenciaFaixa();

	void setTarifaVigenciaFaixa(TarifaVigenciaFaixa tarifaVigenciaFaixa);

	TarifaVigenciaDesconto getTarifaVigenciaDesconto();

	void setTarifaVigenciaDesconto(TarifaVigenciaDesconto tarifaVigenciaDesconto);

	BigDecimal getPercentualDescontoFixo();

	void setPercentualDescontoFixo(BigDecimal percentualDescontoFixo);
}
