/*
 * Contract for a tax record with a description; TributoImpl maps it, and TarifaTributoImpl and
 * TributoAliquotaImpl refer to it.
 */
package br.com.dalvero.ggas.faturamento.tributo;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Tributo.
 */
public interface Tributo extends EntidadeNegocioAuditavel {

	String BEAN_ID_TRIBUTO = "tributo";

	String getDescricao();

	void setDescricao(String descricao);
}
