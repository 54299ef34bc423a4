/*
 * JPA entity for LANCAMENTO_ITEM_CONTABIL that adds no fields to the auditable base entity.
 * validarDados returns a new empty map, so it never reports errors.
 */
package br.com.dalvero.ggas.faturamento.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.LancamentoItemContabil;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de LancamentoItemContabil.
 */
@Entity
@Table(name = "LANCAMENTO_ITEM_CONTABIL")
public class LancamentoItemContabilImpl extends EntidadeNegocioAuditavelImpl implements LancamentoItemContabil {

	private static final long serialVersionUID = 1L;

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
