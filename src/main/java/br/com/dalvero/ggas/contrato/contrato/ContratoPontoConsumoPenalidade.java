/*
 * Declares a penalty owned by one modality of a contract-point link, and its only own data is the
 * reference to that modality.
 */
package br.com.dalvero.ggas.contrato.contrato;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * ContratoPontoConsumoPenalidade.
 */
public interface ContratoPontoConsumoPenalidade extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTRATO_PONTO_CONSUMO_PENALIDADE = "contratoPontoConsumoPenalidade";

	ContratoPontoConsumoModalidade getContratoPontoConsumoModalidade();

	void setContratoPontoConsumoModalidade(ContratoPontoConsumoModalidade contratoPontoConsumoModalidade);
}
