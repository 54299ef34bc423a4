package br.com.dalvero.ggas.medicao.consumo;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;

/**
 * HistoricoConsumo.
 */
public interface HistoricoConsumo extends EntidadeNegocioAuditavel {

	String BEAN_ID_HISTORICO_CONSUMO = "historicoConsumo";

	BigDecimal getConsumo();

	void setConsumo(BigDecimal consumo);
}
