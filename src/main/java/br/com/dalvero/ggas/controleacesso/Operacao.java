/*
 * Declares an audited business entity with a description and an action string, plus its bean id
 * constant.
 */
package br.com.dalvero.ggas.controleacesso;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Operacao.
 */
public interface Operacao extends EntidadeNegocioAuditavel {

	String BEAN_ID_OPERACAO = "operacao";

	String getDescricao();

	void setDescricao(String descricao);

	String getAcao();

	void setAcao(String acao);
}
