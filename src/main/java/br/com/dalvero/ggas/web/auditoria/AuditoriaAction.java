package br.com.dalvero.ggas.web.auditoria;

import br.com.dalvero.ggas.cadastro.imovel.Coluna;
import br.com.dalvero.ggas.cadastro.imovel.Tabela;
import br.com.dalvero.ggas.util.DispatchAction;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 * Classe responsável pela tela exibir auditoria
 */
public class AuditoriaAction extends DispatchAction {

	private static final String MENSAGEM_OPERACAO_REALIZADA_COM_SUCESSO = "MENSAGEM_OPERACAO_REALIZADA_COM_SUCESSO";

	/**
	 * Exibir tabelas.
	 * @param mapping {@link ActionMapping}
	 * @param form {@link ActionForm}
	 * @param request {@link HttpServletRequest}
	 * @param response {@link HttpServletResponse}
	 * @return ActionForward
	 * @throws Exception the exception
	 */
	public ActionForward exibirTabelas(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
					throws Exception {

		request.setAttribute("listaTabelas", fachada.listarTabelas());

		return mapping.findForward("sucesso");

	}

	/**
	 * Exibir tabelas selecionadas.
	 * @param mapping {@link ActionMapping}
	 * @param form {@link ActionForm}
	 * @param request {@link HttpServletRequest}
	 * @param response {@link HttpServletResponse}
	 * @return ActionForward
	 * @throws Exception the exception
	 */
	public ActionForward exibirTabelasSelecionadas(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		Long idTabela = (Long) ((DynaActionForm) form).get("idTabela");

		// A null id or -1 lists every table. Any other id lists only what the facade returns for
		// that id.
		if ((idTabela == null) || (idTabela == -1)) {
			request.setAttribute("listaTabelasSelecionadas", fachada.listarTabelas());
		} else {
			request.setAttribute("listaTabelasSelecionadas", fachada.obterTabelaSelecionada(idTabela));
		}

		// This is set on every call, whatever the filter, so listaTabelas is always present next
		// to listaTabelasSelecionadas.
		request.setAttribute("listaTabelas", fachada.listarTabelas());

		return mapping.findForward("sucesso");

	}

	/**
	 * Exibir detalhes tabela.
	 * @param mapping {@link ActionMapping}
	 * @param form {@link ActionForm}
	 * @param request {@link HttpServletRequest}
	 * @param response {@link HttpServletResponse}
	 * @return ActionForward
	 * @throws Exception the exception
	 */
	public ActionForward exibirDetalhesTabela(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
					throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;
		
		Collection<Coluna> colunas;

		Long chavePrimaria = (Long) dynaForm.get("chavePrimaria");
		colunas = fachada.listarColunasTabelaSelecionada(chavePrimaria);
		
		// Nothing is put in the request or form unless the key is positive.
		if ((chavePrimaria != null) && (chavePrimaria > 0)) {
			request.setAttribute("listaColunasTabelaSelecionada", colunas);	
			// The table name comes from the first column. For a positive key the facade must
			// return at least one column, or next() throws NoSuchElementException.
			dynaForm.set("nomeTabelaSelecionada", colunas.iterator().next().getTabela().getNome());
		}

		return mapping.findForward("sucesso");

	}

	/**
	 * Exibir alterar tabela.
	 * @param mapping {@link ActionMapping}
	 * @param form {@link ActionForm}
	 * @param request {@link HttpServletRequest}
	 * @param response {@link HttpServletResponse}
	 * @return ActionForward
	 * @throws Exception the exception
	 */
	public ActionForward exibirAlterarTabela(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
					throws Exception {

		// Fills the request and form the same way the details screen does. Its forward is dropped,
		// and this method looks up its own.
		exibirDetalhesTabela(mapping, form, request, response);

		return mapping.findForward("sucesso");

	}

	/**
	 * Alterar tabela.
	 * @param mapping {@link ActionMapping}
	 * @param form {@link ActionForm}
	 * @param request {@link HttpServletRequest}
	 * @param response {@link HttpServletResponse}
	 * @return ActionForward
	 * @throws Exception the exception
	 */
	public ActionForward alterarTabela(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
					throws Exception {

		Long chavePrimaria = (Long) ((DynaActionForm) form).get("chavePrimaria");

		// This is null when no auditavel box is checked, because unchecked checkboxes are not
		// submitted.
		String[] parameterValues = request.getParameterValues("auditavel");

		Tabela tabela = fachada.verificarColunasAuditaveis(chavePrimaria, parameterValues, getDadosAuditoria(request));

		// The audit data is set again on the returned table before it is saved.
		tabela.setDadosAuditoria(getDadosAuditoria(request));

		fachada.atualizarTabela(tabela);

		// Rebuilds the listing from this same form, so the idTabela sent with this request decides
		// which tables are shown after saving.
		exibirTabelasSelecionadas(mapping, form, request, response);

		this.exibirMensagem(request, MENSAGEM_OPERACAO_REALIZADA_COM_SUCESSO);

		return mapping.findForward("sucesso");

	}
}
