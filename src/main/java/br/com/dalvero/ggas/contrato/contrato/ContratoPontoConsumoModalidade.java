/*
 * Declares a modality under a contract-point link. It is the parent of its QDC entries and its
 * penalties, and both kinds of child point back to it through getContratoPontoConsumoModalidade.
 */
package br.com.dalvero.ggas.contrato.contrato;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.util.Collection;

/**
 * ContratoPontoConsumoModalidade.
 */
public interface ContratoPontoConsumoModalidade extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTRATO_PONTO_CONSUMO_MODALIDADE = "contratoPontoConsumoModalidade";

	ContratoPontoConsumo getContratoPontoConsumo();

	void setContratoPontoConsumo(ContratoPontoConsumo contratoPontoConsumo);

	/**
	 * Each child here references this modality back, so keep both sides consistent when adding
	 * one.
	 */
	Collection<ContratoPontoConsumoModalidadeQDC> getListaContratoPontoConsumoModalidadeQDC();

	void setListaContratoPontoConsumoModalidadeQDC(Collection<ContratoPontoConsumoModalidadeQDC> listaContratoPontoConsumoModalidadeQDC);

	Collection<ContratoPontoConsumoPenalidade> getListaContratoPontoConsumoPenalidade();

	void setListaContratoPontoConsumoPenalidade(Collection<ContratoPontoConsumoPenalidade> listaContratoPontoConsumoPenalidade);
}
