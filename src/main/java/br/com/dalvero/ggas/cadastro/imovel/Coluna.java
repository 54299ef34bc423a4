/*
 * Contract for a column record with name, description, an audit flag and the Tabela it belongs to,
 * plus its bean id.
 */
package br.com.dalvero.ggas.cadastro.imovel;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Coluna.
 */
public interface Coluna extends EntidadeNegocioAuditavel {

	String BEAN_ID_COLUNA = "coluna";

	String getNome();

	void setNome(String nome);

	String getDescricao();

	void setDescricao(String descricao);

	boolean isAuditavel();

	void setAuditavel(boolean auditavel);

	Tabela getTabela();

	void setTabela(Tabela tabela);
}
