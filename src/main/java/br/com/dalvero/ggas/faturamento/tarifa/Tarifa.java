/*
 * Contract for a tariff entity, adding only the bean id constant.
 */
package br.com.dalvero.ggas.faturamento.tarifa;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Tarifa.
 */
public interface Tarifa extends EntidadeNegocioAuditavel {

	String BEAN_ID_TARIFA = "tarifa";
}
