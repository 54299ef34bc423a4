package br.com.dalvero.ggas.medicao.vazaocorretor;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Unidade.
 */
public interface Unidade extends EntidadeNegocioAuditavel {

	String BEAN_ID_UNIDADE = "unidade";

	String getDescricao();

	void setDescricao(String descricao);
}
