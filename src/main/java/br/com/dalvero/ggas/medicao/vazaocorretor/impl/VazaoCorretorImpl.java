/*
 * JPA entity for the VAZAO_CORRETOR table. A flow corrector is a serial number plus two links to
 * EntidadeConteudoImpl rows, one for the model and one for the brand. Both links are loaded
 * eagerly with the corrector.
 */
package br.com.dalvero.ggas.medicao.vazaocorretor.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de VazaoCorretor.
 */
@Entity
@Table(name = "VAZAO_CORRETOR")
public class VazaoCorretorImpl extends EntidadeNegocioAuditavelImpl implements VazaoCorretor {

	private static final long serialVersionUID = 1L;

	private String numeroSerie;

	/**
	 * Model and brand share the one target class EntidadeConteudoImpl. The two fields differ only
	 * by the column each maps to.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo modelo;

	/**
	 * Eager like the model, so a loaded corrector carries both reference entries.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo marcaCorretor;

	public String getNumeroSerie() {

		return numeroSerie;
	}

	public void setNumeroSerie(String numeroSerie) {

		this.numeroSerie = numeroSerie;
	}

	public EntidadeConteudo getModelo() {

		return modelo;
	}

	public void setModelo(EntidadeConteudo modelo) {

		this.modelo = modelo;
	}

	public EntidadeConteudo getMarcaCorretor() {

		return marcaCorretor;
	}

	public void setMarcaCorretor(EntidadeConteudo marcaCorretor) {

		this.marcaCorretor = marcaCorretor;
	}

	/**
	 * Each call yields an empty new map, so the entity reports no validation messages.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
