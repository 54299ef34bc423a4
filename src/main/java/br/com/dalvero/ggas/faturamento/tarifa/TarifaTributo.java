/*
 * Contract associating one tax with one tariff, together with the date from which that association
 * holds.
 */
package br.com.dalvero.ggas.faturamento.tarifa;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;

import java.util.Date;

/**
 * TarifaTributo.
 */
public interface TarifaTributo extends EntidadeNegocioAuditavel {

	String BEAN_ID_TARIFA_TRIBUTO = "tarifaTributo";

	Tarifa getTarifa();

	void setTarifa(Tarifa tarifa);

	Tributo getTributo();

	void setTributo(Tributo tributo);

	Date getDataVigencia();

	void setDataVigencia(Date dataVigencia);
}
