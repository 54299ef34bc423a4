/*
 * Gets new Processo beans by id from the ServiceLocator and persists them through the inherited
 * inserir, with Processo as the entity class.
 */
package br.com.dalvero.ggas.batch.impl;

import br.com.dalvero.ggas.batch.ControladorProcesso;
import br.com.dalvero.ggas.batch.Processo;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.util.ServiceLocator;

class ControladorProcessoImpl extends ControladorNegocioImpl implements ControladorProcesso {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(Processo.BEAN_ID_PROCESSO);
	}

	@Override
	public Processo criarProcesso() {

		// Taken from the container rather than constructed, so the bean definition decides the
		// concrete class and its initial state.
		return (Processo) ServiceLocator.getInstancia().getBeanPorID(Processo.BEAN_ID_PROCESSO);
	}

	@Override
	public long inserirProcesso(Processo processo) throws NegocioException {

		// Returns whatever inserir returns, and a NegocioException from it propagates unchanged.
		return super.inserir(processo);
	}
}
