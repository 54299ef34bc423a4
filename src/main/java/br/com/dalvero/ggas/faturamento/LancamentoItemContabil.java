/*
 * Declares an audited entity type that adds nothing but a bean id constant.
 */
package br.com.dalvero.ggas.faturamento;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * LancamentoItemContabil.
 */
public interface LancamentoItemContabil extends EntidadeNegocioAuditavel {

	String BEAN_ID_LANCAMENTO_ITEM_CONTABIL = "lancamentoItemContabil";
}
