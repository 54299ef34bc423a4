/*
 * JPA entity on ARRECADADOR_MOVIMENTO with no mapped fields beyond the inherited auditable ones;
 * its validation reports nothing.
 */
package br.com.dalvero.ggas.arrecadacao.impl;

import br.com.dalvero.ggas.arrecadacao.ArrecadadorMovimento;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de ArrecadadorMovimento.
 */
@Entity
@Table(name = "ARRECADADOR_MOVIMENTO")
public class ArrecadadorMovimentoImpl extends EntidadeNegocioAuditavelImpl implements ArrecadadorMovimento {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns a new empty map, so validation always passes.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
