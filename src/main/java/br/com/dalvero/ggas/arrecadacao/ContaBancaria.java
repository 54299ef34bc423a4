/*
 * Auditable bank-account entity with no properties of its own; agreements and bank notices
 * reference it.
 */
package br.com.dalvero.ggas.arrecadacao;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * ContaBancaria.
 */
public interface ContaBancaria extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTA_BANCARIA = "contaBancaria";
}
