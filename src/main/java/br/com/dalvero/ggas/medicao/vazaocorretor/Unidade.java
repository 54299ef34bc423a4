package br.com.dalvero.ggas.medicao.vazaocorretor;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Unidade.
 */
public interface Unidade extends EntidadeNegocioAuditavel {

	String BEAN_ID_UNIDADE = "unidade";

	/**
	 * Classe das unidades de pressão nos dados de referência.
	 */
	long CLASSE_UNIDADE_PRESSAO = 620L;

	String getDescricao();

	void setDescricao(String descricao);
}
