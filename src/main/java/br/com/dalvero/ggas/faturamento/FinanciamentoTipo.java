/*
 * Declares an audited entity type that adds only a bean id constant.
 */
package br.com.dalvero.ggas.faturamento;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * FinanciamentoTipo.
 */
public interface FinanciamentoTipo extends EntidadeNegocioAuditavel {

	String BEAN_ID_FINANCIAMENTO_TIPO = "financiamentoTipo";
}
