package br.com.dalvero.ggas.web.contrato.contrato;

import br.com.dalvero.ggas.util.DispatchAction;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.DynaActionForm;

/**
 * Ações comuns das telas de contrato.
 */
public class ContratoAction extends DispatchAction {

	protected void agruparFaturamento(DynaActionForm dynaForm, HttpServletRequest request) throws Exception {

		throw new UnsupportedOperationException("issue 10");
	}
}
