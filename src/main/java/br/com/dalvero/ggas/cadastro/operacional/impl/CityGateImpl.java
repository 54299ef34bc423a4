/*
 * Maps the city gate entity to the CITY_GATE table, with a description column beside the inherited
 * base fields. Its validation never reports an error.
 */
package br.com.dalvero.ggas.cadastro.operacional.impl;

import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de CityGate.
 */
@Entity
@Table(name = "CITY_GATE")
public class CityGateImpl extends EntidadeNegocioAuditavelImpl implements CityGate {

	private static final long serialVersionUID = 1L;

	/**
	 * No presence or length check is made on this before saving.
	 */
	private String descricao;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
