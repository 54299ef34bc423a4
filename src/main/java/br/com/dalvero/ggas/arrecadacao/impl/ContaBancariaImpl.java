/*
 * JPA entity on CONTA_BANCARIA whose only state is inherited; notices and agreements point to it
 * eagerly.
 */
package br.com.dalvero.ggas.arrecadacao.impl;

import br.com.dalvero.ggas.arrecadacao.ContaBancaria;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de ContaBancaria.
 */
@Entity
@Table(name = "CONTA_BANCARIA")
public class ContaBancariaImpl extends EntidadeNegocioAuditavelImpl implements ContaBancaria {

	private static final long serialVersionUID = 1L;

	/**
	 * No validation errors: a new empty map on each call.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
