/*
 * Auditable collecting-agent entity that links one bank, one client and an integer agent code.
 */
package br.com.dalvero.ggas.arrecadacao;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Arrecadador.
 */
public interface Arrecadador extends EntidadeNegocioAuditavel {

	/**
	 * Bean id used to resolve the class and to list or load agents.
	 */
	String BEAN_ID_ARRECADADOR = "arrecadador";

	Banco getBanco();

	void setBanco(Banco banco);

	Cliente getCliente();

	void setCliente(Cliente cliente);

	Integer getCodigoAgente();

	void setCodigoAgente(Integer codigoAgente);
}
