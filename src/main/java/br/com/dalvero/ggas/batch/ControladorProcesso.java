/*
 * Declares creating a new Processo from the container and inserting it, returning a long
 * identifier.
 */
package br.com.dalvero.ggas.batch;

import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;

/**
 * Regras de negócio de Processo.
 */
public interface ControladorProcesso extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_PROCESSO = "controladorProcesso";

	Processo criarProcesso();

	long inserirProcesso(Processo processo) throws NegocioException;
}
