/*
 * JPA entity on table TABELA holding a table's name, description, audit flag and its column
 * records. The columns are mapped by ColunaImpl.tabela, so each column must point to its table for
 * the link to be stored; validation reports no errors.
 */
package br.com.dalvero.ggas.cadastro.imovel.impl;

import br.com.dalvero.ggas.cadastro.imovel.Coluna;
import br.com.dalvero.ggas.cadastro.imovel.Tabela;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Implementação de Tabela.
 */
@Entity
@Table(name = "TABELA")
public class TabelaImpl extends EntidadeNegocioAuditavelImpl implements Tabela {

	private static final long serialVersionUID = 1L;

	private String nome;

	private String descricao;

	private boolean auditavel;

	/**
	 * Columns load eagerly by a separate select; cascade ALL with orphanRemoval makes saving or
	 * deleting the table do the same to its columns, and deletes a column removed from this
	 * collection.
	 */
	@OneToMany(targetEntity = ColunaImpl.class, mappedBy = "tabela", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SELECT)
	private Collection<Coluna> listaColunaTabela = new ArrayList<Coluna>();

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

	public Collection<Coluna> getListaColunaTabela() {

		return listaColunaTabela;
	}

	public void setListaColunaTabela(Collection<Coluna> listaColunaTabela) {

		this.listaColunaTabela = listaColunaTabela;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
