/*
 * Contract for a property with name, number, a nullable condominium flag and the QuadraFace that
 * leads to its address.
 */
package br.com.dalvero.ggas.cadastro.imovel;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Imovel.
 */
public interface Imovel extends EntidadeNegocioAuditavel {

	String BEAN_ID_IMOVEL = "imovel";

	String getNome();

	void setNome(String nome);

	String getNumeroImovel();

	void setNumeroImovel(String numeroImovel);

	Boolean getCondominio();

	void setCondominio(Boolean condominio);

	QuadraFace getQuadraFace();

	void setQuadraFace(QuadraFace quadraFace);
}
