/*
 * Per-point state for the contract screens. Each tab is a string-keyed map of loose values, and
 * the VO is stored in a session map keyed by the point's primary key. ContratoAction fills the
 * technical, consumption, responsibility, billing and modality tabs. It sets the filled flag from
 * whether any stored data exists.
 */
package br.com.dalvero.ggas.web.contrato.contrato;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * PontoConsumoContratoVO.
 */
public class PontoConsumoContratoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long chavePrimaria;

	/**
	 * Set from stored data: true when the point has a pressure value, responsible parties, billing
	 * items or modalities.
	 */
	private boolean preenchimentoConcluido;

	private Map<String, Object> abaPrincipal = new HashMap<String, Object>();

	/**
	 * Every tab map starts empty, so callers can put entries through the getter without creating
	 * the map first.
	 */
	private Map<String, Object> abaDadosTecnicos = new HashMap<String, Object>();

	private Map<String, Object> abaConsumo = new HashMap<String, Object>();

	private Map<String, Object> abaResponsabilidades = new HashMap<String, Object>();

	/**
	 * agruparFaturamento swaps this map for a copy on each non-source point, so a reference taken
	 * from the getter before grouping keeps pointing at the old map.
	 */
	private Map<String, Object> abaFaturamento = new HashMap<String, Object>();

	private Map<String, Object> abaModalidade = new HashMap<String, Object>();

	public Long getChavePrimaria() {

		return chavePrimaria;
	}

	public void setChavePrimaria(Long chavePrimaria) {

		this.chavePrimaria = chavePrimaria;
	}

	public boolean isPreenchimentoConcluido() {

		return preenchimentoConcluido;
	}

	public void setPreenchimentoConcluido(boolean preenchimentoConcluido) {

		this.preenchimentoConcluido = preenchimentoConcluido;
	}

	public Map<String, Object> getAbaPrincipal() {

		return abaPrincipal;
	}

	public void setAbaPrincipal(Map<String, Object> abaPrincipal) {

		this.abaPrincipal = abaPrincipal;
	}

	public Map<String, Object> getAbaDadosTecnicos() {

		return abaDadosTecnicos;
	}

	public void setAbaDadosTecnicos(Map<String, Object> abaDadosTecnicos) {

		this.abaDadosTecnicos = abaDadosTecnicos;
	}

	public Map<String, Object> getAbaConsumo() {

		return abaConsumo;
	}

	public void setAbaConsumo(Map<String, Object> abaConsumo) {

		this.abaConsumo = abaConsumo;
	}

	public Map<String, Object> getAbaResponsabilidades() {

		return abaResponsabilidades;
	}

	public void setAbaResponsabilidades(Map<String, Object> abaResponsabilidades) {

		this.abaResponsabilidades = abaResponsabilidades;
	}

	public Map<String, Object> getAbaFaturamento() {

		return abaFaturamento;
	}

	/**
	 * Replaces the map instance; agruparFaturamento relies on identity comparison of these maps to
	 * recognize the source point.
	 */
	public void setAbaFaturamento(Map<String, Object> abaFaturamento) {

		this.abaFaturamento = abaFaturamento;
	}

	public Map<String, Object> getAbaModalidade() {

		return abaModalidade;
	}

	public void setAbaModalidade(Map<String, Object> abaModalidade) {

		this.abaModalidade = abaModalidade;
	}
}
