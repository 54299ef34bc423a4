/*
 * Contract for an address whose only own state is a link to a Cep, plus the bean id it is created
 * by.
 */
package br.com.dalvero.ggas.cadastro.endereco;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Endereco.
 */
public interface Endereco extends EntidadeNegocioAuditavel {

	String BEAN_ID_ENDERECO = "endereco";

	Cep getCep();

	void setCep(Cep cep);
}
