/*
 * Service contract for shared lookups: periodicities, system parameters by code, EntidadeConteudo
 * rows by key, enabled pressure units and operations by action. ControladorGeralImpl answers these
 * with generic loads and Hibernate criteria.
 */
package br.com.dalvero.ggas.geral;

import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.controleacesso.Operacao;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;
import br.com.dalvero.ggas.parametrosistema.ParametroSistema;

import java.util.Collection;

/**
 * Regras de negócio de Geral.
 */
public interface ControladorGeral extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_GERAL = "controladorGeral";

	Collection<Periodicidade> listarPeriodicidades() throws GGASException;

	Periodicidade obterPeriodicidade(long chavePrimaria) throws GGASException;

	/**
	 * In ControladorGeralImpl this returns only the valor of the parameter that
	 * obterParametroPorCodigo finds, so it fails the same way when the code is unknown.
	 */
	Object obterValorDoParametroPorCodigo(String codigo) throws GGASException;

	Periodicidade obterPeriodicidade(Long chavePrimaria) throws GGASException;

	ParametroSistema obterParametroPorCodigo(String codigo) throws NegocioException;

	EntidadeConteudo obterEntidadeConteudo(long chavePrimaria) throws NegocioException;

	Collection<Unidade> listarUnidadesPressao() throws GGASException;

	Operacao obterOperacaoPorAcao(String acao) throws GGASException;
}
