/*
 * Contract for a table record with name, description, an audit flag and its Coluna entries, plus
 * its bean id; each Coluna points back through getTabela.
 */
package br.com.dalvero.ggas.cadastro.imovel;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.util.Collection;

/**
 * Tabela.
 */
public interface Tabela extends EntidadeNegocioAuditavel {

	String BEAN_ID_TABELA = "tabela";

	String getNome();

	void setNome(String nome);

	String getDescricao();

	void setDescricao(String descricao);

	boolean isAuditavel();

	void setAuditavel(boolean auditavel);

	Collection<Coluna> getListaColunaTabela();

	void setListaColunaTabela(Collection<Coluna> listaColunaTabela);
}
