/*
 * Declares a read-only view of an audited entity, a description and a value, with no setters.
 */
package br.com.dalvero.ggas.faturamento.creditodebito;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;

/**
 * CreditoDebitoNegociado.
 */
public interface CreditoDebitoNegociado extends EntidadeNegocioAuditavel {

	String BEAN_ID_CREDITO_DEBITO_NEGOCIADO = "creditoDebitoNegociado";

	String getDescricao();

	BigDecimal getValor();
}
