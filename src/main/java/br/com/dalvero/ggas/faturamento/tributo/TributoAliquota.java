/*
 * Contract for a rate of a Tributo that applies from dataVigencia, given both as a percentage and
 * as a value; TributoAliquotaImpl maps it.
 */
package br.com.dalvero.ggas.faturamento.tributo;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * TributoAliquota.
 */
public interface TributoAliquota extends EntidadeNegocioAuditavel {

	String BEAN_ID_TRIBUTO_ALIQUOTA = "tributoAliquota";

	Tributo getTributo();

	void setTributo(Tributo tributo);

	Date getDataVigencia();

	void setDataVigencia(Date dataVigencia);

	/**
	 * Both rate fields are BigDecimal and are kept to 8 decimal places in TributoAliquotaImpl.
	 */
	BigDecimal getPercentualAliquota();

	void setPercentualAliquota(BigDecimal percentualAliquota);

	BigDecimal getValorAliquota();

	void setValorAliquota(BigDecimal valorAliquota);
}
