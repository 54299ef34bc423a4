/*
 * Auditable entity with no properties of its own; a bank notice points to one.
 */
package br.com.dalvero.ggas.arrecadacao;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * ArrecadadorMovimento.
 */
public interface ArrecadadorMovimento extends EntidadeNegocioAuditavel {

	String BEAN_ID_ARRECADADOR_MOVIMENTO = "arrecadadorMovimento";
}
