/*
 * JPA entity for the OPERACAO table that implements Operacao by storing the description and the
 * action as plain fields on top of the audited base entity.
 */
package br.com.dalvero.ggas.controleacesso.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.controleacesso.Operacao;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Operacao.
 */
@Entity
@Table(name = "OPERACAO")
public class OperacaoImpl extends EntidadeNegocioAuditavelImpl implements Operacao {

	private static final long serialVersionUID = 1L;

	private String descricao;

	private String acao;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public String getAcao() {

		return acao;
	}

	public void setAcao(String acao) {

		this.acao = acao;
	}

	/**
	 * Always answers with a new empty map, so neither field is checked here.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
