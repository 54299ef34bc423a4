/*
 * JPA entity on table FUNCIONARIO holding only a name; the controller's consultarFuncionarios
 * returns these, and validation returns an empty map, so no field is required.
 */
package br.com.dalvero.ggas.cadastro.funcionario.impl;

import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Funcionario.
 */
@Entity
@Table(name = "FUNCIONARIO")
public class FuncionarioImpl extends EntidadeNegocioAuditavelImpl implements Funcionario {

	private static final long serialVersionUID = 1L;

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
