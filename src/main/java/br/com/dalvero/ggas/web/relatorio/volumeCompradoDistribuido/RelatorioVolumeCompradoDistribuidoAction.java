package br.com.dalvero.ggas.web.relatorio.volumeCompradoDistribuido;

import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.util.DispatchAction;
import br.com.dalvero.ggas.util.RelatorioUtil;
import br.com.dalvero.ggas.util.Util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.joda.time.DateTime;

/**
 * Struts dispatch action for this report. The display step only forwards to the page. The
 * generation step writes the report file straight into the HTTP response.
 */
public class RelatorioVolumeCompradoDistribuidoAction extends DispatchAction {

	private static final String DATA_EMISSAO_INICIAL = "dataEmissaoInicial";

	private static final String DATA_EMISSAO_FINAL = "dataEmissaoFinal";
	
	private static final String EXIBIR_FILTROS = "exibirFiltros";

	/**
	 * Exibir relatorio volume comprado distribuido.
	 * 
	 * @param mapping
	 *            the mapping
	 * @param form
	 *            the form
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 * @return the action forward
	 * @throws Exception
	 *             the exception
	 */
	public ActionForward exibirRelatorioVolumeCompradoDistribuido(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");
	}

	/**
	 * Gerar relatorio volume comprado distribuido.
	 * 
	 * @param mapping
	 *            the mapping
	 * @param form
	 *            the form
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 * @return the action forward
	 * @throws Exception
	 *             the exception
	 */
	public ActionForward gerarRelatorioVolumeCompradoDistribuido(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		DynaActionForm dynaForm = (DynaActionForm) form;
		
		// Enum.valueOf throws if formatoImpressao is null or is not the exact name of a
		// FormatoImpressao constant, so the form must send the constant name.
		RelatorioUtil.FormatoImpressao impressao = RelatorioUtil.FormatoImpressao.valueOf((String) dynaForm.get("formatoImpressao"));
		
		Map<String, Object> filtro = prepararFiltro(dynaForm);
		
		// The filter map only ever holds keys whose form fields were filled in, plus
		// exibirFiltros.
		byte[] relatorio = fachada.gerarRelatorioVolumeCompradoDistribuido(filtro, impressao);

		// Redirecionar o relatório para o browser com o nome de
		// relatorioVolumeCompradoDistribuido.formatoSelecionado
		request.setAttribute("exibirMensagemTela", false);
		ServletOutputStream servletOutputStream = response.getOutputStream();

		response.setContentType(this.obterContentTypeRelatorio(impressao));
		// The length comes from the full byte array, which is written whole below, so the declared
		// size matches the body.
		response.setContentLength(relatorio.length);
		// The file name is the fixed base name followed by whatever obterFormatoRelatorio returns
		// for the chosen format.
		response.addHeader("Content-Disposition", "attachment; filename=relatorioVolumeCompradoDistribuido"
						+ this.obterFormatoRelatorio(impressao));
		servletOutputStream.write(relatorio, 0, relatorio.length);

		// Fluxo de saida
		servletOutputStream.flush();
		servletOutputStream.close();

		// Returning null tells Struts the response has already been written, so no forward is
		// rendered.
		return null;
	}

	/**
	 * Preparar filtro.
	 * 
	 * @param form
	 *            the form
	 * @return the map
	 * @throws GGASException
	 *             the GGAS exception
	 */
	private Map<String, Object> prepararFiltro(DynaActionForm form) throws GGASException {

		Map<String, Object> filtro = new HashMap<String, Object>();

		// An absent or empty date leaves its key out of the filter entirely rather than storing
		// null.
		if (form.get("dataEmissaoInicial") != null && !form.get("dataEmissaoInicial").toString().equals("")) {
			// The field name is passed along with the text so the converter can refer to it. The
			// text must follow dd/MM/yyyy.
			filtro.put(
					DATA_EMISSAO_INICIAL,
					Util.zerarHorario(new DateTime(Util.converterCampoStringParaData("dataEmissaoInicial", form
							.get("dataEmissaoInicial").toString(), "dd/MM/yyyy"))).toDate());
		}

		if (form.get("dataEmissaoFinal") != null && !form.get("dataEmissaoFinal").toString().equals("")) {
			filtro.put(
					DATA_EMISSAO_FINAL,
					Util.ultimoHorario(new DateTime(Util.converterCampoStringParaData("dataEmissaoFinal", form.get("dataEmissaoFinal")
							.toString(), "dd/MM/yyyy"))).toDate());
		}
		
		// The cast requires exibirFiltros to be declared as a Boolean form property. Any other
		// type fails with ClassCastException.
		Boolean exibir = (Boolean) form.get(EXIBIR_FILTROS);

		// When the flag is unset it defaults to FALSE, so this key always holds a non-null
		// Boolean.
		filtro.put(EXIBIR_FILTROS, exibir == null ? Boolean.FALSE : exibir);

		return filtro;
	}

}
