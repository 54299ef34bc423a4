/*
 * JPA entity on table COLUNA holding a column's name, description and audit flag, and the owning
 * side of its link to TabelaImpl. Validation returns an empty map, so no field is checked.
 */
package br.com.dalvero.ggas.cadastro.imovel.impl;

import br.com.dalvero.ggas.cadastro.imovel.Coluna;
import br.com.dalvero.ggas.cadastro.imovel.Tabela;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de Coluna.
 */
@Entity
@Table(name = "COLUNA")
public class ColunaImpl extends EntidadeNegocioAuditavelImpl implements Coluna {

	private static final long serialVersionUID = 1L;

	private String nome;

	private String descricao;

	private boolean auditavel;

	/**
	 * TabelaImpl.listaColunaTabela is mapped by this field, so the foreign key is written from
	 * here: a column needs setTabela called, not just to be added to the table's list, for the
	 * link to be stored.
	 */
	@ManyToOne(targetEntity = TabelaImpl.class, fetch = FetchType.EAGER)
	private Tabela tabela;

	public String getNome() {

		return nome;
	}

	public void setNome(String nome) {

		this.nome = nome;
	}

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public boolean isAuditavel() {

		return auditavel;
	}

	public void setAuditavel(boolean auditavel) {

		this.auditavel = auditavel;
	}

	public Tabela getTabela() {

		return tabela;
	}

	public void setTabela(Tabela tabela) {

		this.tabela = tabela;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
