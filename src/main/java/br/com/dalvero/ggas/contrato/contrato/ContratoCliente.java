/*
 * Declares an audited entity that holds a reference to one consumption point.
 */
package br.com.dalvero.ggas.contrato.contrato;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * ContratoCliente.
 */
public interface ContratoCliente extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTRATO_CLIENTE = "contratoCliente";

	PontoConsumo getPontoConsumo();

	void setPontoConsumo(PontoConsumo pontoConsumo);
}
