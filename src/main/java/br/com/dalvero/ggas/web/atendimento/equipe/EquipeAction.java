/*
 * Struts dispatch controller for the team screens: each of its four handler methods ignores the
 * form and request and returns the mapping's "sucesso" forward, so which page appears depends only
 * on the action mapping configuration that routed to the method.
 */
package br.com.dalvero.ggas.web.atendimento.equipe;

import br.com.dalvero.ggas.util.DispatchAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Classe responsável pelo controle das telas relacionadas à Equipe
 */
public class EquipeAction extends DispatchAction {

	public ActionForward exibirInclusaoEquipe(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
												HttpServletResponse response) throws Exception {

		// Nothing is loaded into the request or form first, so the target page must render without
		// any attributes set by this handler.
		return mapping.findForward("sucesso");
	}
	
	public ActionForward exibirPesquisaEquipe(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
												HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");
	}
	
	public ActionForward exibirAlterarEquipe(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
												HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");
	}
	
	public ActionForward exibirDetalhamentoEquipe(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
													HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");
	}
}
