/*
 * JPA entity for the PERIODICIDADE table, holding a description and a cycle count behind plain
 * accessors; rows are read through the geral controller's periodicity lookups in Fachada.
 */
package br.com.dalvero.ggas.medicao.rota.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Periodicidade.
 */
@Entity
@Table(name = "PERIODICIDADE")
public class PeriodicidadeImpl extends EntidadeNegocioAuditavelImpl implements Periodicidade {

	private static final long serialVersionUID = 1L;

	private String descricao;

	private Integer quantidadeCiclo;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public Integer getQuantidadeCiclo() {

		return quantidadeCiclo;
	}

	public void setQuantidadeCiclo(Integer quantidadeCiclo) {

		this.quantidadeCiclo = quantidadeCiclo;
	}

	/**
	 * Returns a new empty map each time, so no validation messages come from this entity.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
