/*
 * JPA entity on table IMOVEL with name, number and condominium flag, linked eagerly to a
 * QuadraFaceImpl. Because QuadraFaceImpl and EnderecoImpl also fetch eagerly, loading a property
 * loads the block face, its address and the postal code along with it. Validation reports no
 * errors.
 */
package br.com.dalvero.ggas.cadastro.imovel.impl;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.QuadraFace;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de Imovel.
 */
@Entity
@Table(name = "IMOVEL")
public class ImovelImpl extends EntidadeNegocioAuditavelImpl implements Imovel {

	private static final long serialVersionUID = 1L;

	private String nome;

	private String numeroImovel;

	/**
	 * Boolean wrapper: null means the flag was never set, and unboxing it into a primitive boolean
	 * would throw NullPointerException.
	 */
	private Boolean condominio;

	@ManyToOne(targetEntity = QuadraFaceImpl.class, fetch = FetchType.EAGER)
	private QuadraFace quadraFace;

	public String getNome() {

		return nome;
	}

	public void setNome(String nome) {

		this.nome = nome;
	}

	public String getNumeroImovel() {

		return numeroImovel;
	}

	public void setNumeroImovel(String numeroImovel) {

		this.numeroImovel = numeroImovel;
	}

	public Boolean getCondominio() {

		return condominio;
	}

	public void setCondominio(Boolean condominio) {

		this.condominio = condominio;
	}

	public QuadraFace getQuadraFace() {

		return quadraFace;
	}

	public void setQuadraFace(QuadraFace quadraFace) {

		this.quadraFace = quadraFace;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
