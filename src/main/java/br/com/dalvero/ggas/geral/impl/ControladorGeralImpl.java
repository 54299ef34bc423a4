/*
 * Implements ControladorGeral on top of ControladorNegocioImpl. Lookups by key go through the
 * inherited obter and listar with a bean id. Filtered lookups build Hibernate criteria on the
 * class that getClasse returns for a bean id. An unknown parameter code throws, while an unknown
 * operation action returns null.
 */
package br.com.dalvero.ggas.geral.impl;

import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.controleacesso.Operacao;
import br.com.dalvero.ggas.geral.ControladorGeral;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;
import br.com.dalvero.ggas.parametrosistema.ParametroSistema;

import java.util.Collection;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

class ControladorGeralImpl extends ControladorNegocioImpl implements ControladorGeral {

	@Override
	public Class<?> getClasseEntidade() {

		// Reports the class mapped for EntidadeConteudo, found by its bean id, as this
		// controller's entity class.
		return getClasse(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<Periodicidade> listarPeriodicidades() throws GGASException {

		return (Collection<Periodicidade>) super.listar(Periodicidade.BEAN_ID_PERIODICIDADE);
	}

	@Override
	public Periodicidade obterPeriodicidade(long chavePrimaria) throws GGASException {

		return (Periodicidade) super.obter(chavePrimaria, Periodicidade.BEAN_ID_PERIODICIDADE);
	}

	@Override
	public Object obterValorDoParametroPorCodigo(String codigo) throws GGASException {

		return obterParametroPorCodigo(codigo).getValor();
	}

	/**
	 * Boxed-key twin of the long overload, using the same bean id.
	 */
	@Override
	public Periodicidade obterPeriodicidade(Long chavePrimaria) throws GGASException {

		return (Periodicidade) super.obter(chavePrimaria, Periodicidade.BEAN_ID_PERIODICIDADE);
	}

	@Override
	public ParametroSistema obterParametroPorCodigo(String codigo) throws NegocioException {

		// Matches codigo exactly. When several rows match, the first row that list() returns is
		// used, and no order is set on the query.
		Collection<?> parametros = createCriteria(getClasse(ParametroSistema.BEAN_ID_PARAMETRO_SISTEMA)).add(Restrictions.eq("codigo", codigo)).list();
		if(parametros.isEmpty()) {
			// An unknown code raises NegocioException carrying that code, so
			// obterValorDoParametroPorCodigo never reads from an empty result.
			throw new NegocioException(ERRO_NEGOCIO_ENTIDADE_NAO_ENCONTRADA, codigo);
		}
		return (ParametroSistema) parametros.iterator().next();
	}

	@Override
	public EntidadeConteudo obterEntidadeConteudo(long chavePrimaria) throws NegocioException {

		return (EntidadeConteudo) super.obter(chavePrimaria, EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<Unidade> listarUnidadesPressao() throws GGASException {

		// Keeps only enabled units of the pressure class, ordered by descricao ascending.
		return createCriteria(getClasse(Unidade.BEAN_ID_UNIDADE)).add(Restrictions.eq("habilitado", true))
						.add(Restrictions.eq("classeUnidade", Unidade.CLASSE_UNIDADE_PRESSAO)).addOrder(Order.asc("descricao")).list();
	}

	@Override
	public Operacao obterOperacaoPorAcao(String acao) throws GGASException {

		Collection<?> operacoes = createCriteria(getClasse(Operacao.BEAN_ID_OPERACAO)).add(Restrictions.eq("acao", acao)).list();
		// Unlike obterParametroPorCodigo, a missing action yields null instead of an exception, so
		// callers must check the result.
		return operacoes.isEmpty() ? null : (Operacao) operacoes.iterator().next();
	}
}
