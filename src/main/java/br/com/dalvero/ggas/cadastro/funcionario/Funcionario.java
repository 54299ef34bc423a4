/*
 * Contract for a staff record with a name, plus the bean id used to look it up.
 */
package br.com.dalvero.ggas.cadastro.funcionario;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Funcionario.
 */
public interface Funcionario extends EntidadeNegocioAuditavel {

	String BEAN_ID_FUNCIONARIO = "funcionario";

	String getNome();

	void setNome(String nome);
}
