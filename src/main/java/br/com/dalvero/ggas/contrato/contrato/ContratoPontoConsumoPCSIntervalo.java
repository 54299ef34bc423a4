/*
 * Declares a PCS interval record attached to one contract-point link, which reaches it through
 * getListaContratoPontoConsumoPCSIntervalo.
 */
package br.com.dalvero.ggas.contrato.contrato;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * ContratoPontoConsumoPCSIntervalo.
 */
public interface ContratoPontoConsumoPCSIntervalo extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTRATO_PONTO_CONSUMO_PCSINTERVALO = "contratoPontoConsumoPCSIntervalo";

	ContratoPontoConsumo getContratoPontoConsumo();

	void setContratoPontoConsumo(ContratoPontoConsumo contratoPontoConsumo);
}
