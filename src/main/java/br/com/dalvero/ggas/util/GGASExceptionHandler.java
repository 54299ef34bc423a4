/*
 * Turns a GGASException thrown by a Struts action into an error message on the request, then
 * forwards to the path configured for that exception.
 */
package br.com.dalvero.ggas.util;

import br.com.dalvero.ggas.comum.exception.GGASException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ExceptionHandler;
import org.apache.struts.config.ExceptionConfig;
import org.apache.struts.util.MessageResources;

/**
 * Mostra a mensagem de uma GGASException (chave do arquivo de mensagens ou texto) na página de
 * erro.
 */
public class GGASExceptionHandler extends ExceptionHandler {

	@Override
	public ActionForward execute(Exception ex, ExceptionConfig ae, org.apache.struts.action.ActionMapping mapping, ActionForm formInstance,
					HttpServletRequest request, HttpServletResponse response) throws ServletException {

		// The handler must be mapped only to GGASException, since any other exception type fails
		// here with ClassCastException.
		GGASException excecao = (GGASException) ex;
		MessageResources recursos = (MessageResources) request.getAttribute(Globals.MESSAGES_KEY);
		// Exceptions that carry text but no key get the generic business-error entry; their
		// parameters are still passed along.
		String chave = excecao.getChaveErro() != null ? excecao.getChaveErro() : "ERRO_NEGOCIO";
		// Storing under Globals.ERROR_KEY lets the error page read the message through the
		// standard Struts error tags.
		DispatchAction.adicionarMensagem(request, recursos, Globals.ERROR_KEY, chave, excecao.getParametrosErro());
		return new ActionForward(ae.getPath());
	}
}
