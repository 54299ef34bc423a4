/*
 * Holds one take-or-pay commitment: a periodicity, a reference consumption (both EntidadeConteudo)
 * and a BigDecimal variation margin, exposed through plain accessors. Equality and hash code use
 * only the primary keys of the two EntidadeConteudo fields, and only once both are set with
 * positive keys. Before that they fall back to object identity, so unsaved or half-filled rows
 * stay distinct in sets.
 */
package br.com.dalvero.ggas.web.contrato.contrato;

import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class CompromissoTakeOrPayVO implements Serializable {

	private static final long serialVersionUID = -2907827988020224758L;

	private EntidadeConteudo periodicidadeTakeOrPay;
	private EntidadeConteudo consumoReferenciaTakeOrPay;
	/**
	 * Not part of equals or hashCode, so two commitments with the same periodicity and reference
	 * but different margins compare equal.
	 */
	private BigDecimal margemVariacaoTakeOrPay;

	/**
	 * @return the periodicidadeTakeOrPay
	 */
	public EntidadeConteudo getPeriodicidadeTakeOrPay() {

		return periodicidadeTakeOrPay;
	}

	/**
	 * @param periodicidadeTakeOrPay
	 *            the periodicidadeTakeOrPay to set
	 */
	public void setPeriodicidadeTakeOrPay(EntidadeConteudo periodicidadeTakeOrPay) {

		this.periodicidadeTakeOrPay = periodicidadeTakeOrPay;
	}

	/**
	 * @return the consumoReferenciaTakeOrPay
	 */
	public EntidadeConteudo getConsumoReferenciaTakeOrPay() {

		return consumoReferenciaTakeOrPay;
	}

	/**
	 * @param consumoReferenciaTakeOrPay
	 *            the consumoReferenciaTakeOrPay to set
	 */
	public void setConsumoReferenciaTakeOrPay(EntidadeConteudo consumoReferenciaTakeOrPay) {

		this.consumoReferenciaTakeOrPay = consumoReferenciaTakeOrPay;
	}

	/**
	 * @return the margemVariacaoTakeOrPay
	 */
	public BigDecimal getMargemVariacaoTakeOrPay() {

		return margemVariacaoTakeOrPay;
	}

	/**
	 * @param margemVariacaoTakeOrPay
	 *            the margemVariacaoTakeOrPay to set
	 */
	public void setMargemVariacaoTakeOrPay(BigDecimal margemVariacaoTakeOrPay) {

		this.margemVariacaoTakeOrPay = margemVariacaoTakeOrPay;
	}

	@Override
	public boolean equals(Object obj) {

		if(obj == null){
			return false;
		}

		if(this == obj){
			return true;
		}

		if(!(obj instanceof CompromissoTakeOrPayVO)){
			return false;
		}

		// If either key field of this object is null or has a non-positive key, Object identity
		// decides: the object equals only itself.
		if((periodicidadeTakeOrPay == null || periodicidadeTakeOrPay.getChavePrimaria() <= 0)
						|| (consumoReferenciaTakeOrPay == null || consumoReferenciaTakeOrPay.getChavePrimaria() <= 0)){
			return super.equals(obj);
		}

		final CompromissoTakeOrPayVO that = (CompromissoTakeOrPayVO) obj;

		// Compares only the two keys, so a (2, 7) commitment equals any other whose periodicity
		// key is 2 and reference key is 7.
		return that.periodicidadeTakeOrPay != null && that.consumoReferenciaTakeOrPay != null
						&& new EqualsBuilder().append(this.periodicidadeTakeOrPay.getChavePrimaria(), that.periodicidadeTakeOrPay.getChavePrimaria())
						.append(this.consumoReferenciaTakeOrPay.getChavePrimaria(), that.consumoReferenciaTakeOrPay.getChavePrimaria())
						.isEquals();
	}

	@Override
	public int hashCode() {

		// Same fallback condition as equals, so objects that compare by identity also hash by
		// identity and the equals/hashCode contract holds.
		if((periodicidadeTakeOrPay == null || periodicidadeTakeOrPay.getChavePrimaria() <= 0)
						|| (consumoReferenciaTakeOrPay == null || consumoReferenciaTakeOrPay.getChavePrimaria() <= 0)){
			return super.hashCode();
		}

		// Seed 3 and multiplier 5, both odd as HashCodeBuilder requires; for keys 2 and 7 the
		// result is (3*5+2)*5+7 = 92.
		return new HashCodeBuilder(3, 5).append(periodicidadeTakeOrPay.getChavePrimaria()).append(
						consumoReferenciaTakeOrPay.getChavePrimaria()).toHashCode();
	}

}
