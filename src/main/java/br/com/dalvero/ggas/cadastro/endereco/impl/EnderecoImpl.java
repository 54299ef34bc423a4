/*
 * JPA entity on table ENDERECO whose only own state is a link to a postal-code row, loaded
 * together with the address; validation always reports no errors.
 */
package br.com.dalvero.ggas.cadastro.endereco.impl;

import br.com.dalvero.ggas.cadastro.endereco.Cep;
import br.com.dalvero.ggas.cadastro.endereco.Endereco;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de Endereco.
 */
@Entity
@Table(name = "ENDERECO")
public class EnderecoImpl extends EntidadeNegocioAuditavelImpl implements Endereco {

	private static final long serialVersionUID = 1L;

	/**
	 * Many addresses may share one CepImpl row; the target class is named because the field is
	 * declared by its interface.
	 */
	@ManyToOne(targetEntity = CepImpl.class, fetch = FetchType.EAGER)
	private Cep cep;

	public Cep getCep() {

		return cep;
	}

	public void setCep(Cep cep) {

		this.cep = cep;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
