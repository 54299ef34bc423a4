/*
 * Declares an address that can be flagged principal and rendered as one formatted line.
 */
package br.com.dalvero.ggas.cadastro.cliente;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * ClienteEndereco.
 */
public interface ClienteEndereco extends EntidadeNegocioAuditavel {

	String BEAN_ID_CLIENTE_ENDERECO = "clienteEndereco";

	boolean isPrincipal();

	String getEnderecoFormatado();
}
