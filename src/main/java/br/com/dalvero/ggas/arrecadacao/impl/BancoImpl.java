/*
 * JPA entity on BANCO that stores a bank name; validarDados returns an empty map, so the name is
 * not checked here.
 */
package br.com.dalvero.ggas.arrecadacao.impl;

import br.com.dalvero.ggas.arrecadacao.Banco;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Banco.
 */
@Entity
@Table(name = "BANCO")
public class BancoImpl extends EntidadeNegocioAuditavelImpl implements Banco {

	private static final long serialVersionUID = 1L;

	/**
	 * Plain string column; it may be null or empty, as nothing in this class checks it.
	 */
	private String nome;

	public String getNome() {

		return nome;
	}

	public void setNome(String nome) {

		this.nome = nome;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
