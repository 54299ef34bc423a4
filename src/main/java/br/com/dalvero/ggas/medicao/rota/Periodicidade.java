/*
 * Contract for a periodicity with a description and an Integer quantidadeCiclo, resolved by the
 * bean id below.
 */
package br.com.dalvero.ggas.medicao.rota;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Periodicidade.
 */
public interface Periodicidade extends EntidadeNegocioAuditavel {

	String BEAN_ID_PERIODICIDADE = "periodicidade";

	String getDescricao();

	void setDescricao(String descricao);

	Integer getQuantidadeCiclo();

	void setQuantidadeCiclo(Integer quantidadeCiclo);
}
