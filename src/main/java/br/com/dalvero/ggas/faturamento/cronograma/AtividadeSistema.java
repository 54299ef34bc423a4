/*
 * Declares an audited entity with a description, plus its bean id constant.
 */
package br.com.dalvero.ggas.faturamento.cronograma;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * AtividadeSistema.
 */
public interface AtividadeSistema extends EntidadeNegocioAuditavel {

	String BEAN_ID_ATIVIDADE_SISTEMA = "atividadeSistema";

	String getDescricao();

	void setDescricao(String descricao);
}
