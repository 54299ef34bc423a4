/*
 * Pairs an invoice entity with a balance held in its own field. The balance is set by callers and
 * not computed here.
 */
package br.com.dalvero.ggas.web.faturamento.fatura;

import br.com.dalvero.ggas.faturamento.Fatura;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * FaturaVO.
 */
public class FaturaVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Fatura fatura;

	private BigDecimal saldo;

	public Fatura getFatura() {

		return fatura;
	}

	public void setFatura(Fatura fatura) {

		this.fatura = fatura;
	}

	public BigDecimal getSaldo() {

		return saldo;
	}

	public void setSaldo(BigDecimal saldo) {

		this.saldo = saldo;
	}
}
