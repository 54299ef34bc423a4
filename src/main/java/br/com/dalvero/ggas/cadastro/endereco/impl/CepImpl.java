/*
 * JPA entity mapped to table CEP that keeps the postal code and its place names as plain strings
 * behind matching getters and setters. Its validation reports no errors, so any mix of null or
 * empty values passes.
 */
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

	private String logradouro;

	private String bairro;

	private String uf;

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

	public String getLogradouro() {

		return logradouro;
	}

	public void setLogradouro(String logradouro) {

		this.logradouro = logradouro;
	}

	public String getBairro() {

		return bairro;
	}

	public void setBairro(String bairro) {

		this.bairro = bairro;
	}

	public String getUf() {

		return uf;
	}

	public void setUf(String uf) {

		this.uf = uf;
	}

	/**
	 * Builds a new empty map on every call, so a caller may add entries to it without affecting
	 * any other call.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
