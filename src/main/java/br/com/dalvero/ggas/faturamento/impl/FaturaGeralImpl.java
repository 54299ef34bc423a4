/*
 * JPA entity in FATURA_GERAL that holds an eagerly loaded link to its current Fatura. Document
 * items reference this wrapper, so which invoice they reach depends on faturaAtual.
 */
package br.com.dalvero.ggas.faturamento.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.faturamento.FaturaGeral;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de FaturaGeral.
 */
@Entity
@Table(name = "FATURA_GERAL")
public class FaturaGeralImpl extends EntidadeNegocioAuditavelImpl implements FaturaGeral {

	private static final long serialVersionUID = 1L;

	/**
	 * Typed by the Fatura interface and mapped to FaturaImpl through targetEntity.
	 */
	@ManyToOne(targetEntity = FaturaImpl.class, fetch = FetchType.EAGER)
	private Fatura faturaAtual;

	public Fatura getFaturaAtual() {

		return faturaAtual;
	}

	public void setFaturaAtual(Fatura faturaAtual) {

		this.faturaAtual = faturaAtual;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
