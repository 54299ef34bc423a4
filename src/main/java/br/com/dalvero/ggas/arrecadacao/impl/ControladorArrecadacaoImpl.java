/*
 * Business controller for collecting agents that delegates every operation to
 * ControladorNegocioImpl. It lists and loads agents by their bean id, lists the content entries of
 * the collection-form class, and loads an agreement type by key.
 */
package br.com.dalvero.ggas.arrecadacao.impl;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ControladorArrecadacao;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.util.Collection;

/**
 * Package-private, so code outside this package can use it only through ControladorArrecadacao.
 */
class ControladorArrecadacaoImpl extends ControladorNegocioImpl implements ControladorArrecadacao {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(Arrecadador.BEAN_ID_ARRECADADOR);
	}

	@Override
	public Collection<Arrecadador> listarArrecadadorExistente() throws NegocioException {

		return (Collection<Arrecadador>) super.listar(Arrecadador.BEAN_ID_ARRECADADOR);
	}

	@Override
	public Collection<EntidadeConteudo> listarFormaArrecadacao() throws NegocioException {

		return listarEntidadeConteudo(CLASSE_FORMA_ARRECADACAO);
	}

	@Override
	public Arrecadador obterArrecadador(long chavePrimaria) throws NegocioException {

		return (Arrecadador) super.obter(chavePrimaria, Arrecadador.BEAN_ID_ARRECADADOR);
	}

	/**
	 * Loads any EntidadeConteudo by key; nothing here checks that it belongs to the
	 * collection-form class.
	 */
	@Override
	public EntidadeConteudo obterTipoConvenio(Long chavePrimaria) throws NegocioException {

		return (EntidadeConteudo) super.obter(chavePrimaria, EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}
}
