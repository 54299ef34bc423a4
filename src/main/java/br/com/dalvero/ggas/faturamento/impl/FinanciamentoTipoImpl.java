/*
 * JPA entity for FINANCIAMENTO_TIPO with no fields of its own, so all its state comes from
 * EntidadeNegocioAuditavelImpl. Its validation always returns an empty map.
 */
package br.com.dalvero.ggas.faturamento.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.FinanciamentoTipo;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de FinanciamentoTipo.
 */
@Entity
@Table(name = "FINANCIAMENTO_TIPO")
public class FinanciamentoTipoImpl extends EntidadeNegocioAuditavelImpl implements FinanciamentoTipo {

	private static final long serialVersionUID = 1L;

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
