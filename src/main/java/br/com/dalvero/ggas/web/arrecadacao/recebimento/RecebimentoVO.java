/*
 * Serializable holder that pairs a Recebimento with a BigDecimal saldo through plain accessors;
 * the class computes nothing itself.
 */
package br.com.dalvero.ggas.web.arrecadacao.recebimento;

import br.com.dalvero.ggas.arrecadacao.recebimento.Recebimento;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecebimentoVO implements Serializable {

	private static final long serialVersionUID = -1331773090381517053L;

	private Recebimento recebimento;

	/**
	 * Never derived from recebimento here; it stays null until setSaldo is called.
	 */
	private BigDecimal saldo;

	public Recebimento getRecebimento() {

		return recebimento;
	}

	public void setRecebimento(Recebimento recebimento) {

		this.recebimento = recebimento;
	}

	public BigDecimal getSaldo() {

		return saldo;
	}

	public void setSaldo(BigDecimal saldo) {

		this.saldo = saldo;
	}

}
