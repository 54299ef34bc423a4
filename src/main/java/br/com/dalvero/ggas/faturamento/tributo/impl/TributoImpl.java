/*
 * JPA entity for the TRIBUTO table that holds only a descricao. TarifaTributoImpl and
 * TributoAliquotaImpl link to it eagerly, and validarDados returns a new empty map.
 */
package br.com.dalvero.ggas.faturamento.tributo.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Tributo.
 */
@Entity
@Table(name = "TRIBUTO")
public class TributoImpl extends EntidadeNegocioAuditavelImpl implements Tributo {

	private static final long serialVersionUID = 1L;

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
