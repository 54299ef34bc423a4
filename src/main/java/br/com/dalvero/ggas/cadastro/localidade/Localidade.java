/*
 * Declares the audited business entity for localities and the bean id that names it.
 */
package br.com.dalvero.ggas.cadastro.localidade;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Localidade.
 */
public interface Localidade extends EntidadeNegocioAuditavel {

	String BEAN_ID_LOCALIDADE = "localidade";
}
