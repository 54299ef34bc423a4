/*
 * JPA entity for the CREDITO_DEBITO_NEGOCIADO table that implements the read-only
 * CreditoDebitoNegociado view, with an eager many-to-one link to a Recebimento.
 */
package br.com.dalvero.ggas.faturamento.creditodebito.impl;

import br.com.dalvero.ggas.arrecadacao.recebimento.Recebimento;
import br.com.dalvero.ggas.arrecadacao.recebimento.impl.RecebimentoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.creditodebito.CreditoDebitoNegociado;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de CreditoDebitoNegociado.
 */
@Entity
@Table(name = "CREDITO_DEBITO_NEGOCIADO")
public class CreditoDebitoNegociadoImpl extends EntidadeNegocioAuditavelImpl implements CreditoDebitoNegociado {

	private static final long serialVersionUID = 1L;

	/** o recebimento que quitou o crédito ou débito negociado */
	@ManyToOne(targetEntity = RecebimentoImpl.class, fetch = FetchType.EAGER)
	private Recebimento recebimento;

	/**
	 * Has a getter but no setter in this class, as does valor below.
	 */
	private String descricao;

	private BigDecimal valor;

	public String getDescricao() {

		return descricao;
	}

	public BigDecimal getValor() {

		return valor;
	}

	/**
	 * Returns a new empty map, so description and value are never checked through this method.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
