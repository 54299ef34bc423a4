/*
 * JPA entity for the meter-reader table, holding only an eager many-to-one link to a Funcionario
 * on top of the audited base fields.
 */
package br.com.dalvero.ggas.medicao.leitura.impl;

import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.cadastro.funcionario.impl.FuncionarioImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.leitura.Leiturista;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de Leiturista.
 */
@Entity
@Table(name = "LEITURISTA")
public class LeituristaImpl extends EntidadeNegocioAuditavelImpl implements Leiturista {

	private static final long serialVersionUID = 1L;

	/**
	 * Eager fetch loads the employee together with the reader row.
	 */
	@ManyToOne(targetEntity = FuncionarioImpl.class, fetch = FetchType.EAGER)
	private Funcionario funcionario;

	public Funcionario getFuncionario() {

		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {

		this.funcionario = funcionario;
	}

	/**
	 * Returns a new, empty map on each call; nothing in the row is checked here.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
