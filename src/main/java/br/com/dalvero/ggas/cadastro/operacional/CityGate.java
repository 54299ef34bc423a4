/*
 * Declares the audited city gate entity, whose only own data is a description.
 */
package br.com.dalvero.ggas.cadastro.operacional;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * CityGate.
 */
public interface CityGate extends EntidadeNegocioAuditavel {

	String BEAN_ID_CITY_GATE = "cityGate";

	String getDescricao();

	void setDescricao(String descricao);
}
