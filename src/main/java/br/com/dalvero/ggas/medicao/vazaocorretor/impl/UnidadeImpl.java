/*
 * JPA entity for the UNIDADE table that implements Unidade. A row carries a description with plain
 * accessors.
 */
package br.com.dalvero.ggas.medicao.vazaocorretor.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Unidade.
 */
@Entity
@Table(name = "UNIDADE")
public class UnidadeImpl extends EntidadeNegocioAuditavelImpl implements Unidade {

	private static final long serialVersionUID = 1L;

	private String descricao;

	/** Classe da grandeza medida (ex.: Unidade.CLASSE_UNIDADE_PRESSAO). */
	private Long classeUnidade;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	/**
	 * Returns a new empty map per call, so units contribute no validation messages.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
