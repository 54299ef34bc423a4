package br.com.dalvero.ggas.cadastro.endereco.impl;

import br.com.dalvero.ggas.cadastro.endereco.Cep;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Cep.
 */
@Entity
@Table(name = "CEP")
public class CepImpl extends EntidadeNegocioAuditavelImpl implements Cep {

	private static final long serialVersionUID = 1L;

	private String cep;

	private String municipio;

	public String getCep() {

		return cep;
	}

	public void setCep(String cep) {

		this.cep = cep;
	}

	public String getMunicipio() {

		return municipio;
	}

	public void setMunicipio(String municipio) {

		this.municipio = municipio;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
