package br.com.dalvero.ggas.medicao.medidor;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * OperacaoMedidor.
 */
public interface OperacaoMedidor extends EntidadeNegocioAuditavel {

	String BEAN_ID_OPERACAO_MEDIDOR = "operacaoMedidor";

	String getDescricao();

	void setDescricao(String descricao);
}
