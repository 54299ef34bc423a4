package br.com.dalvero.ggas.cadastro.cliente.impl;

import br.com.dalvero.ggas.cadastro.cliente.ClienteEndereco;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de ClienteEndereco.
 */
@Entity
@Table(name = "CLIENTE_ENDERECO")
public class ClienteEnderecoImpl extends EntidadeNegocioAuditavelImpl implements ClienteEndereco {

	private static final long serialVersionUID = 1L;

	/** the address formatted as one line (street, number, complement, district, city/UF, CEP) */
	public String getEnderecoFormatado() {

		throw new UnsupportedOperationException("GERAR");
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
