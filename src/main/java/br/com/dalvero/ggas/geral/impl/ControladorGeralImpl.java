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

class ControladorGeralImpl extends ControladorNegocioImpl implements ControladorGeral {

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

		throw new UnsupportedOperationException("GERAR issue 4: value of the system parameter with that code (result cast to String by callers, e.g. 'QUANTIDADE_ANOS_CALENDARIO' -> '5')");
	}

	@Override
	public Periodicidade obterPeriodicidade(Long chavePrimaria) throws GGASException {

		return (Periodicidade) super.obter(chavePrimaria, Periodicidade.BEAN_ID_PERIODICIDADE);
	}

	@Override
	public ParametroSistema obterParametroPorCodigo(String codigo) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: system parameter by its code");
	}

	@Override
	public EntidadeConteudo obterEntidadeConteudo(long chavePrimaria) throws NegocioException {

		return (EntidadeConteudo) super.obter(chavePrimaria, EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<Unidade> listarUnidadesPressao() throws GGASException {

		return (Collection<Unidade>) super.listar(Unidade.BEAN_ID_UNIDADE);
	}

	@Override
	public Operacao obterOperacaoPorAcao(String acao) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue ?: operation whose acao is the path");
	}
}
