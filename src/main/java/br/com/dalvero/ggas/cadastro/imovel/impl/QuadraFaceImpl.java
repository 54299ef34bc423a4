/*
 * JPA entity on table QUADRA_FACE whose only own state is an eager link to EnderecoImpl, the step
 * between a property and its address. Validation reports no errors.
 */
package br.com.dalvero.ggas.cadastro.imovel.impl;

import br.com.dalvero.ggas.cadastro.endereco.Endereco;
import br.com.dalvero.ggas.cadastro.endereco.impl.EnderecoImpl;
import br.com.dalvero.ggas.cadastro.imovel.QuadraFace;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de QuadraFace.
 */
@Entity
@Table(name = "QUADRA_FACE")
public class QuadraFaceImpl extends EntidadeNegocioAuditavelImpl implements QuadraFace {

	private static final long serialVersionUID = 1L;

	/**
	 * Many block faces may share one address row; the target class is named because the field type
	 * is an interface.
	 */
	@ManyToOne(targetEntity = EnderecoImpl.class, fetch = FetchType.EAGER)
	private Endereco endereco;

	public Endereco getEndereco() {

		return endereco;
	}

	public void setEndereco(Endereco endereco) {

		this.endereco = endereco;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
