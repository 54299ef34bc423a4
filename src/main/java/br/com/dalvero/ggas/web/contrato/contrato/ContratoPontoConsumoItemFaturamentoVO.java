/*
 * Serializable holder for one billing item of a point's billing tab, with its item content and due
 * day. ContratoAction builds these from stored items and duplicates them property by property when
 * billing is grouped.
 */
package br.com.dalvero.ggas.web.contrato.contrato;

import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.io.Serializable;

/**
 * Item de fatura da aba de faturamento de um ponto de consumo do contrato.
 */
public class ContratoPontoConsumoItemFaturamentoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private EntidadeConteudo itemFatura;

	private Integer numeroDiaVencimento;

	public EntidadeConteudo getItemFatura() {

		return itemFatura;
	}

	public void setItemFatura(EntidadeConteudo itemFatura) {

		this.itemFatura = itemFatura;
	}

	public Integer getNumeroDiaVencimento() {

		return numeroDiaVencimento;
	}

	public void setNumeroDiaVencimento(Integer numeroDiaVencimento) {

		this.numeroDiaVencimento = numeroDiaVencimento;
	}
}
