/*
 * Contract for a discount validity window with a start and an end date. TarifaFaixaDesconto refers
 * to it.
 */
package br.com.dalvero.ggas.faturamento.tarifa;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.util.Date;

/**
 * TarifaVigenciaDesconto.
 */
public interface TarifaVigenciaDesconto extends EntidadeNegocioAuditavel {

	String BEAN_ID_TARIFA_VIGENCIA_DESCONTO = "tarifaVigenciaDesconto";

	Date getInicioVigencia();

	void setInicioVigencia(Date inicioVigencia);

	Date getFimVigencia();

	void setFimVigencia(Date fimVigencia);
}
