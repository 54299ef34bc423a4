package br.com.dalvero.ggas.faturamento.rubrica;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * rubrica valor regulamentado
 *
 */
public interface RubricaValorRegulamentado extends EntidadeNegocioAuditavel {

	String BEAN_ID_RUBRICA_VALOR_REGULAMENTADO = "rubricaValorRegulamentado";

	/**
	 * RubricaValorRegulamentadoImpl.validarDados reports this when valorReferencia is null. Any
	 * non-null value passes, including zero or a negative value.
	 */
	String RUBRICA_VALOR_REGULAMENTADO_VALOR_REFERENCIA = "RUBRICA_VALOR_REGULAMENTADO_VALOR_REFERENCIA";

	/**
	 * Reported when dataInicioVigencia is null. dataFimVigencia has no key and may stay null.
	 */
	String RUBRICA_VALOR_REGULAMENTADO_DATA_INICIO_VIGENCIA = "RUBRICA_VALOR_REGULAMENTADO_DATA_INICIO_VIGENCIA";

	/**
	 * Reported when no Rubrica is set. observacao is also optional.
	 */
	String RUBRICA_VALOR_REGULAMENTADO_RUBRICA = "RUBRICA_VALOR_REGULAMENTADO_RUBRICA";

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
	 * Retorna a variável {@link valorReferencia}.
	 */
	BigDecimal getValorReferencia();

	/**
	 * Seta a o valor de {@link valorReferencia}
	 * 
	 * @param valorReferencia
	 */
	void setValorReferencia(BigDecimal valorReferencia);

	/**
	 * Retorna a variável {@link observacao}.
	 */
	String getObservacao();

	/**
	 * Seta a o valor de {@link observacao}
	 * 
	 * @param observacao
	 */
	void setObservacao(String observacao);
}
