/*
 * Declares an audited entity that points to its current Fatura, plus its bean id constant.
 */
package br.com.dalvero.ggas.faturamento;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * FaturaGeral.
 */
public interface FaturaGeral extends EntidadeNegocioAuditavel {

	String BEAN_ID_FATURA_GERAL = "faturaGeral";

	Fatura getFaturaAtual();

	void setFaturaAtual(Fatura faturaAtual);
}
