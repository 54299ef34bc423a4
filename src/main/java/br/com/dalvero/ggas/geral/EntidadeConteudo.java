/*
 * Contract for a generic content row with a description; TarifaVigenciaImpl uses one as its
 * tipoCalculo.
 */
package br.com.dalvero.ggas.geral;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * EntidadeConteudo.
 */
public interface EntidadeConteudo extends EntidadeNegocioAuditavel {

	String BEAN_ID_ENTIDADE_CONTEUDO = "entidadeConteudo";

	String getDescricao();

	void setDescricao(String descricao);
}
