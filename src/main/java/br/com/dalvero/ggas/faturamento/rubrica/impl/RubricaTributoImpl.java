/*
 * Holds the link between a billing item and a tax, with the start and end of the period in which
 * it applies. validarDados reports the item and the start date as required, in that order, under
 * one error key; the tax and the end date are not checked, so either may stay null.
 */
package br.com.dalvero.ggas.faturamento.rubrica.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.rubrica.Rubrica;
import br.com.dalvero.ggas.faturamento.rubrica.RubricaTributo;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * rubrica tributo
 *
 */
class RubricaTributoImpl extends EntidadeNegocioAuditavelImpl implements RubricaTributo {

	private static final long serialVersionUID = 154532078464512656L;

	private Rubrica rubrica;

	private Tributo tributo;

	private Date dataInicioVigencia;

	/**
	 * Not checked by validarDados and never compared with dataInicioVigencia here, so an open or
	 * earlier end date passes.
	 */
	private Date dataFimVigencia;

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
	 * @return the tributo
	 */
	public Tributo getTributo() {

		return tributo;
	}

	/**
	 * @param tributo
	 *            the tributo to set
	 */
	public void setTributo(Tributo tributo) {

		this.tributo = tributo;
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
	 * Each missing field adds its key and ", "; the trailing separator is cut off before storing,
	 * so with both missing the message is "RUBRICA_TRIBUTO_RUBRICA,
	 * RUBRICA_TRIBUTO_DATA_INICIO_VIGENCIA".
	 */
	@Override
	public Map<String, Object> validarDados() {

		Map<String, Object> erros = new HashMap<String, Object>();
		StringBuilder camposObrigatorios = new StringBuilder();
		Tributo TributoSubstituto = null;

		if(rubrica == null) {
			camposObrigatorios.append(RUBRICA_TRIBUTO_RUBRICA);
			camposObrigatorios.append(", ");
		}

		if(dataInicioVigencia == null) {
			camposObrigatorios.append(RUBRICA_TRIBUTO_DATA_INICIO_VIGENCIA);
			camposObrigatorios.append(", ");
		}

		// An empty buffer means both fields are set, and the empty map is returned as is.
		String campos = camposObrigatorios.toString();
		if(campos.length() > 0) {
			erros.put("ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", campos.substring(0, camposObrigatorios.toString().length() - 2));
		}

		return erros;
	}
}
