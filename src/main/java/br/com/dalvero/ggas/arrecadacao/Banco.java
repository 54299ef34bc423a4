/*
 * Auditable bank entity that carries only a name beyond the inherited auditable data.
 */
package br.com.dalvero.ggas.arrecadacao;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Banco.
 */
public interface Banco extends EntidadeNegocioAuditavel {

	String BEAN_ID_BANCO = "banco";

	String getNome();

	void setNome(String nome);
}
