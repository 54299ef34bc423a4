/*
 * Declares a billing item of a contract-point link: which invoice item, taken from
 * EntidadeConteudo, falls due on which day.
 */
package br.com.dalvero.ggas.contrato.contrato;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

/**
 * ContratoPontoConsumoItemFaturamento.
 */
public interface ContratoPontoConsumoItemFaturamento extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTRATO_PONTO_CONSUMO_ITEM_FATURAMENTO = "contratoPontoConsumoItemFaturamento";

	ContratoPontoConsumo getContratoPontoConsumo();

	void setContratoPontoConsumo(ContratoPontoConsumo contratoPontoConsumo);

	EntidadeConteudo getItemFatura();

	void setItemFatura(EntidadeConteudo itemFatura);

	/**
	 * This is an Integer, so null means no due day was given.
	 */
	Integer getNumeroDiaVencimento();

	void setNumeroDiaVencimento(Integer numeroDiaVencimento);
}
