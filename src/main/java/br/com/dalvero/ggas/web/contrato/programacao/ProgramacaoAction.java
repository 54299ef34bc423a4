package br.com.dalvero.ggas.web.contrato.programacao;

import br.com.dalvero.ggas.util.DispatchAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Classe responsável pela navegação das telas de programação.
 */

public class ProgramacaoAction extends DispatchAction {

	private static final String CHAVE_PRIMARIA = "chavePrimaria";

	private static final String ID_CLIENTE = "idCliente";

	/**
	 * Método responsável por exibir a tela de pesquisa de ponto de consumo para solicitação de consumo.
	 * 
	 * @param mapping
	 *            O mapping utilizado para selecionar a instância
	 * @param form
	 *            O form com os dados do formulário
	 * @param request
	 *            A requisição HTTP
	 * @param response
	 *            A resposta HTTP
	 * @return Retorna uma instância de ActionForward que encaminha à navegação
	 * @throws Exception
	 */
	public ActionForward exibirPesquisaPontoConsumoSolicitacaoConsumo(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		// Reads no form or request data. The page shown is whatever this action's mapping names as
		// its "sucesso" forward.
		return mapping.findForward("sucesso");
	}

	/**
	 * Like the other methods in this class, this only forwards to "sucesso". Any data the target
	 * page needs must already be on the request or in the form.
	 */
	public ActionForward exibirManutencaoSolicitacaoConsumo(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");

	}

	public ActionForward exibirManutencaoParadaProgramadaCDL(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");

	}

	public ActionForward exibirInclusaoContrato(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");
	}

	public ActionForward exibirPesquisaPropostaPopup(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");
	}

}
