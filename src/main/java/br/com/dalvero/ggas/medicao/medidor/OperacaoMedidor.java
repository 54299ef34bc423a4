/*
 * Contract for a meter operation with a description; its constants are the operation ids the
 * controller compares against its input.
 */
package br.com.dalvero.ggas.medicao.medidor;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * OperacaoMedidor.
 */
public interface OperacaoMedidor extends EntidadeNegocioAuditavel {

	String BEAN_ID_OPERACAO_MEDIDOR = "operacaoMedidor";

	long OPERACAO_INSTALACAO = 1L;

	long OPERACAO_SUBSTITUICAO = 2L;

	long OPERACAO_RETIRADA = 5L;

	long OPERACAO_ATIVACAO = 7L;

	String getDescricao();

	void setDescricao(String descricao);
}
