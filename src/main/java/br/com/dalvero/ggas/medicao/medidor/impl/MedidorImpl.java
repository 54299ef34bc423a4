/*
 * JPA entity for the meter table: a serial number, eager links to content entries for type, model
 * and brand, and an Integer digito. The controller's availability search filters and orders on
 * these property names, so renaming numeroSerie, tipoMedidor, modelo or marcaMedidor would break
 * its criteria.
 */
package br.com.dalvero.ggas.medicao.medidor.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;
import br.com.dalvero.ggas.medicao.medidor.Medidor;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de Medidor.
 */
@Entity
@Table(name = "MEDIDOR")
public class MedidorImpl extends EntidadeNegocioAuditavelImpl implements Medidor {

	private static final long serialVersionUID = 1L;

	/**
	 * The availability search matches this case-insensitively as a substring and sorts its results
	 * by it.
	 */
	private String numeroSerie;

	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo tipoMedidor;

	/**
	 * The availability search joins this with a left outer join under alias m and filters on its
	 * description and key.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo modelo;

	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo marcaMedidor;

	private Integer digito;

	public String getNumeroSerie() {

		return numeroSerie;
	}

	public void setNumeroSerie(String numeroSerie) {

		this.numeroSerie = numeroSerie;
	}

	public EntidadeConteudo getTipoMedidor() {

		return tipoMedidor;
	}

	public void setTipoMedidor(EntidadeConteudo tipoMedidor) {

		this.tipoMedidor = tipoMedidor;
	}

	public EntidadeConteudo getModelo() {

		return modelo;
	}

	public void setModelo(EntidadeConteudo modelo) {

		this.modelo = modelo;
	}

	public EntidadeConteudo getMarcaMedidor() {

		return marcaMedidor;
	}

	public void setMarcaMedidor(EntidadeConteudo marcaMedidor) {

		this.marcaMedidor = marcaMedidor;
	}

	public Integer getDigito() {

		return digito;
	}

	public void setDigito(Integer digito) {

		this.digito = digito;
	}

	/**
	 * Returns a new empty map on each call.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
