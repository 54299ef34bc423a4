/*
 * Declares a PCS sampling record attached to one contract-point link, which reaches it through
 * getListaContratoPontoConsumoPCSAmostragem.
 */
package br.com.dalvero.ggas.contrato.contrato;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * ContratoPontoConsumoPCSAmostragem.
 */
public interface ContratoPontoConsumoPCSAmostragem extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTRATO_PONTO_CONSUMO_PCSAMOSTRAGEM = "contratoPontoConsumoPCSAmostragem";

	ContratoPontoConsumo getContratoPontoConsumo();

	void setContratoPontoConsumo(ContratoPontoConsumo contratoPontoConsumo);
}
