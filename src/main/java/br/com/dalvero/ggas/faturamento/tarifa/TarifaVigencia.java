/*
 * Contract for a validity period of a tariff: the tariff, its start date and the calculation type,
 * taken from a generic EntidadeConteudo row. Tariff bands reference it.
 */
package br.com.dalvero.ggas.faturamento.tarifa;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.util.Date;

/**
 * TarifaVigencia.
 */
public interface TarifaVigencia extends EntidadeNegocioAuditavel {

	String BEAN_ID_TARIFA_VIGENCIA = "tarifaVigencia";

	Tarifa getTarifa();

	void setTarifa(Tarifa tarifa);

	Date getDataVigencia();

	void setDataVigencia(Date dataVigencia);

	EntidadeConteudo getTipoCalculo();

	void setTipoCalculo(EntidadeConteudo tipoCalculo);
}
