/*
 * JPA entity for the meter operation table, holding only a description; the controller loads rows
 * by key with the operation bean id.
 */
package br.com.dalvero.ggas.medicao.medidor.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.medidor.OperacaoMedidor;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de OperacaoMedidor.
 */
@Entity
@Table(name = "OPERACAO_MEDIDOR")
public class OperacaoMedidorImpl extends EntidadeNegocioAuditavelImpl implements OperacaoMedidor {

	private static final long serialVersionUID = 1L;

	private String descricao;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	/**
	 * Returns a new empty map on each call, adding no entries.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
