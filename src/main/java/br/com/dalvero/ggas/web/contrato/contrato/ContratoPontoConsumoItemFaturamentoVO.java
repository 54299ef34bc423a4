package br.com.dalvero.ggas.web.contrato.contrato;

import java.io.Serializable;

/**
 * ContratoPontoConsumoItemFaturamentoVO.
 */
public class ContratoPontoConsumoItemFaturamentoVO implements Serializable {

	private static final long serialVersionUID = 1L;
}
