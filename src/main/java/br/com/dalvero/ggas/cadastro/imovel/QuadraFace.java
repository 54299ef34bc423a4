/*
 * Contract for a block face whose only own state is an Endereco, the step from Imovel towards a
 * postal code.
 */
package br.com.dalvero.ggas.cadastro.imovel;

import br.com.dalvero.ggas.cadastro.endereco.Endereco;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * QuadraFace.
 */
public interface QuadraFace extends EntidadeNegocioAuditavel {

	String BEAN_ID_QUADRA_FACE = "quadraFace";

	Endereco getEndereco();

	void setEndereco(Endereco endereco);
}
