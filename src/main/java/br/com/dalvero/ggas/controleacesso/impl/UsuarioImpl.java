/*
 * JPA entity for the USUARIO table that implements Usuario by keeping login and name as plain
 * fields on the audited base entity.
 */
package br.com.dalvero.ggas.controleacesso.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.controleacesso.Usuario;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Usuario.
 */
@Entity
@Table(name = "USUARIO")
public class UsuarioImpl extends EntidadeNegocioAuditavelImpl implements Usuario {

	private static final long serialVersionUID = 1L;

	private String login;

	private String nome;

	public String getLogin() {

		return login;
	}

	public void setLogin(String login) {

		this.login = login;
	}

	public String getNome() {

		return nome;
	}

	public void setNome(String nome) {

		this.nome = nome;
	}

	/**
	 * Returns a fresh empty map each time, so login and name are not validated here.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
