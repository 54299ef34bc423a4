/*
 * Holds one regulated reference value of a billing item for a validity period, together with a
 * free-text note. validarDados checks, in this order, the item, the start date and the value, and
 * joins the key of each missing one into a single comma-separated message. The end date and the
 * note are optional and are not checked.
 */
package br.com.dalvero.ggas.faturamento.rubrica.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.rubrica.Rubrica;
import br.com.dalvero.ggas.faturamento.rubrica.RubricaValorRegulamentado;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * rubrica valor regulamentado
 *
 */
class RubricaValorRegulamentadoImpl extends EntidadeNegocioAuditavelImpl implements RubricaValorRegulamentado {

	private static final long serialVersionUID = -2461369812757238918L;

	private Rubrica rubrica;

	private Date dataInicioVigencia;

	/**
	 * Only null is rejected by validarDados; zero or negative amounts pass.
	 */
	private BigDecimal valorReferencia;

	/**
	 * May stay null; nothing here orders it against dataInicioVigencia.
	 */
	private Date dataFimVigencia;

	private String observacao;

	/**
	 * @return the dataFimVigencia
	 */
	public Date getDataFimVigencia() {

		return dataFimVigencia;
	}

	/**
	 * @param dataFimVigencia
	 *            the dataFimVigencia to set
	 */
	public void setDataFimVigencia(Date dataFimVigencia) {

		this.dataFimVigencia = dataFimVigencia;
	}

	/**
	 * @return the rubrica
	 */
	public Rubrica getRubrica() {

		return rubrica;
	}

	/**
	 * @param rubrica
	 *            the rubrica to set
	 */
	public void setRubrica(Rubrica rubrica) {

		this.rubrica = rubrica;
	}

	/**
	 * @return the dataInicioVigencia
	 */
	public Date getDataInicioVigencia() {

		return dataInicioVigencia;
	}

	/**
	 * @param dataInicioVigencia
	 *            the dataInicioVigencia to set
	 */
	public void setDataInicioVigencia(Date dataInicioVigencia) {

		this.dataInicioVigencia = dataInicioVigencia;
	}

	/**
	 * @return the valorReferencia
	 */
	public BigDecimal getValorReferencia() {

		return valorReferencia;
	}

	/**
	 * @param valorReferencia
	 *            the valorReferencia to set
	 */
	public void setValorReferencia(BigDecimal valorReferencia) {

		this.valorReferencia = valorReferencia;
	}

	/**
	 * @return the observacao
	 */
	public String getObservacao() {

		return observacao;
	}

	/**
	 * @param observacao
	 *            the observacao to set
	 */
	public void setObservacao(String observacao) {

		this.observacao = observacao;
	}

	/**
	 * Returns an empty map when the item, start date and value are all present, otherwise one
	 * entry holding the missing keys.
	 */
	@Override
	public Map<String, Object> validarDados() {

		Map<String, Object> erros = new HashMap<String, Object>();
		StringBuilder camposObrigatorios = new StringBuilder();
		Tributo TributoSubstituto = null;

		if(rubrica == null) {
			camposObrigatorios.append(RUBRICA_VALOR_REGULAMENTADO_RUBRICA);
			camposObrigatorios.append(", ");
		}

		if(dataInicioVigencia == null) {
			camposObrigatorios.append(RUBRICA_VALOR_REGULAMENTADO_DATA_INICIO_VIGENCIA);
			camposObrigatorios.append(", ");
		}

		// Example: with only the value missing the buffer is
		// "RUBRICA_VALOR_REGULAMENTADO_VALOR_REFERENCIA, " and the stored message drops the final
		// ", ".
		if(valorReferencia == null) {
			camposObrigatorios.append(RUBRICA_VALOR_REGULAMENTADO_VALOR_REFERENCIA);
			camposObrigatorios.append(", ");
		}

		String campos = camposObrigatorios.toString();
		if(campos.length() > 0) {
			// The cut of two characters matches the ", " appended after every key, so the message
			// never ends in a separator.
			erros.put("ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", campos.substring(0, camposObrigatorios.toString().length() - 2));
		}

		return erros;
	}
}
