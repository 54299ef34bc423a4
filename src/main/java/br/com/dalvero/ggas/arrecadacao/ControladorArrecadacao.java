package br.com.dalvero.ggas.arrecadacao;

import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.util.Collection;

/**
 * Regras de negócio de Arrecadacao.
 */
public interface ControladorArrecadacao extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_ARRECADACAO = "controladorArrecadacao";

	/** Classe de EntidadeConteudo das formas de arrecadação (tipos de convênio, de movimento). */
	Long CLASSE_FORMA_ARRECADACAO = 550L;

	Collection<Arrecadador> listarArrecadadorExistente() throws NegocioException;

	Collection<EntidadeConteudo> listarFormaArrecadacao() throws NegocioException;

	Arrecadador obterArrecadador(long chavePrimaria) throws NegocioException;

	EntidadeConteudo obterTipoConvenio(Long chavePrimaria) throws NegocioException;
}
