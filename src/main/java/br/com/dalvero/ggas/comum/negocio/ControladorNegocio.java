/*
 * Sets the contract that business controllers share: create an unsaved entity of the controller's
 * class, then insert, update, remove or fetch entities by key, raising a NegocioException when a
 * rule is violated.
 */
package br.com.dalvero.ggas.comum.negocio;

import br.com.dalvero.ggas.comum.exception.NegocioException;

/**
 * Operações comuns dos controladores de negócio sobre as entidades.
 */
public interface ControladorNegocio {

	EntidadeNegocio criar();

	Class<?> getClasseEntidade();

	long inserir(EntidadeNegocio entidadeNegocio) throws NegocioException;

	void atualizar(EntidadeNegocio entidadeNegocio) throws NegocioException;

	void remover(EntidadeNegocio entidadeNegocio) throws NegocioException;

	EntidadeNegocio obter(long chavePrimaria, Class<?> classe) throws NegocioException;
}
