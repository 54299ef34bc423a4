package br.com.dalvero.ggas.faturamento.rubrica;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;

import java.util.Date;

/**
 * rubrica tributo
 *
 */
public interface RubricaTributo extends EntidadeNegocioAuditavel {

	String BEAN_ID_RUBRICA_TRIBUTO = "rubricaTributo";

	/**
	 * RubricaTributoImpl.validarDados reports this when dataInicioVigencia is null. The start date
	 * is required; the end date is not.
	 */
	String RUBRICA_TRIBUTO_DATA_INICIO_VIGENCIA = "RUBRICA_TRIBUTO_DATA_INICIO_VIGENCIA";

	/**
	 * Reported when no Rubrica is set. The tributo itself is not among the required fields.
	 */
	String RUBRICA_TRIBUTO_RUBRICA = "RUBRICA_TRIBUTO_RUBRICA";

	/**
	 * Retorna a variável {@link rubrica}.
	 */
	Rubrica getRubrica();

	/**
	 * Seta a o valor de {@link rubrica}
	 * 
	 * @param rubrica
	 */
	void setRubrica(Rubrica rubrica);

	/**
	 * Retorna a variável {@link tributo}.
	 */
	Tributo getTributo();

	/**
	 * Seta a o valor de {@link tributo}
	 * 
	 * @param tributo
	 */
	void setTributo(Tributo tributo);

	/**
	 * Retorna a variável {@link dataInicioVigencia}.
	 */
	Date getDataInicioVigencia();

	/**
	 * Seta a o valor de {@link dataInicioVigencia}
	 * 
	 * @param dataInicioVigencia
	 */
	void setDataInicioVigencia(Date dataInicioVigencia);

	/**
	 * Retorna a variável {@link dataFimVigencia}.
	 *
	 * @return the dataFimVigencia
	 */
	Date getDataFimVigencia();

	/**
	 * Seta a o valor de {@link dataFimVigencia}
	 *
	 * @param dataFimVigencia
	 *            the dataFimVigencia to set
	 */
	void setDataFimVigencia(Date dataFimVigencia);

}
