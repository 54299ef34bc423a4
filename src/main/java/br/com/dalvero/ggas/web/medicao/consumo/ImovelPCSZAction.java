package br.com.dalvero.ggas.web.medicao.consumo;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.comum.exception.FormatoInvalidoException;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.geral.Mes;
import br.com.dalvero.ggas.medicao.consumo.ImovelPCSZ;
import br.com.dalvero.ggas.util.Constantes;
import br.com.dalvero.ggas.util.DispatchAction;
import br.com.dalvero.ggas.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.joda.time.DateTime;

/**
 * Struts dispatch action for searching properties and maintaining their PCS and Z factor rows. The
 * row fields of the form are parallel arrays read with the same index.
 */
public class ImovelPCSZAction extends DispatchAction {

	private static final String LISTA_IMOVEL_PCS_Z_VO = "listaImovelPCSZVO";

	private static final String LISTA_MESES_ANO = "listaMesesAno";

	private static final String LISTA_ANOS = "listaAnos";

	private static final String LISTA_IMOVEIS = "listaImoveis";

	private static final String MES = "mes";

	private static final String ANO = "ano";

	private static final String CHAVE_PRIMARIA = "chavePrimaria";

	private static final String MATRICULA = "matricula";

	private static final String NOME = "nome";

	private static final String ID_IMOVEL = "idImovel";

	private static final String IMOVEL = "imovel";

	/**
	 * Método usado para exibir a página de pesquisa.
	 * 
	 * @param actionMapping - {@link ActionMapping}
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param httpServletResponse - {@link HttpServletResponse}
	 * @return ActionForward {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward exibirPesquisaManutencaoPCSZImovel(ActionMapping actionMapping, ActionForm actionForm,
					HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {

		// The token saved here is the one manterPCSZImovel validates. manterPCSZImovel also
		// returns through this method, so a new token follows every save.
		saveToken(httpServletRequest);
		return actionMapping.findForward("sucesso");
	}

	/**
	 * Pesquisa os imóveis conforme o filtro informado e exibe a página de pesquisa.
	 * 
	 * @param actionMapping - {@link ActionMapping}
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param httpServletResponse - {@link HttpServletResponse}
	 * @return ActionForward - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward pesquisarImovelManutencaoPCSZ(ActionMapping actionMapping, ActionForm actionForm,
					HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {

		DynaActionForm imovelPCSZActionForm = (DynaActionForm) actionForm;
		Map<String, Object> filtro = new HashMap<String, Object>();
		// Only filled fields are put in the filter, so an empty form gives an empty map.
		prepararFiltro(filtro, imovelPCSZActionForm);

		httpServletRequest.setAttribute(LISTA_IMOVEIS, fachada.consultarImoveis(filtro));

		return exibirPesquisaManutencaoPCSZImovel(actionMapping, actionForm, httpServletRequest, httpServletResponse);
	}

	/**
	 * Exibe os dados para fazer a manutenção dos PCS e Z do imóvel.
	 * 
	 * @param actionMapping - {@link ActionMapping}
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param httpServletResponse - {@link HttpServletResponse}
	 * @return ActionForward - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward exibirManutencaoPCSZImovel(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,
					HttpServletResponse httpServletResponse) throws Exception {

		DynaActionForm imovelPCSZActionForm = (DynaActionForm) actionForm;

		Long idImovel = (Long) imovelPCSZActionForm.get(ID_IMOVEL);
		Integer ano = null;
		Integer mes = null;

		// Year and month are read from the form only when isPostBack is false. Otherwise both stay
		// null and the listing is requested without them.
		if (!super.isPostBack(httpServletRequest)) {
			ano = (Integer) imovelPCSZActionForm.get(ANO);
			mes = (Integer) imovelPCSZActionForm.get(MES);
		}

		if ((ano == null) || (ano < 1)) {
			ano = null;
		}

		if ((mes == null) || (mes < 1)) {
			mes = null;
		}

		Collection<ImovelPCSZVO> listaImovelPCSZVO = new ArrayList<ImovelPCSZVO>();

		// Without an id above 0, no rows are listed and the list attribute is not set.
		if (idImovel != null && idImovel > 0) {
			Imovel imovel = fachada.buscarImovelPorChave(idImovel);
			Collection<ImovelPCSZ> listaImovelPCSZ = fachada.listarPCSZImovel(imovel, ano, mes);
			httpServletRequest.setAttribute(LISTA_IMOVEL_PCS_Z_VO, converterImovelPCSZ(listaImovelPCSZ, httpServletRequest));
		}

		// carregarCampos applies the same year and month rules and looks the property up again.
		carregarCampos(actionForm, httpServletRequest);

		saveToken(httpServletRequest);

		return actionMapping.findForward("sucesso");
	}

	/**
	 * Recarrega os campos da página de manutenção dos PCS e Z do imóvel.
	 * 
	 * @param actionMapping - {@link ActionMapping}
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param httpServletResponse - {@link HttpServletResponse}
	 * @return ActionForward {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward recarregarManutencaoPCSZImovel(ActionMapping actionMapping, ActionForm actionForm,
					HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {

		// This reloads the property and the selectors only. The row list attribute is not set
		// here.
		carregarCampos(actionForm, httpServletRequest);

		saveToken(httpServletRequest);

		return actionMapping.findForward("sucesso");
	}

	/**
	 * Realiza a inclusão e alteração dos imóveis PCSZ identificados na view.
	 * 
	 * @param actionMapping - {@link ActionMapping}
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param httpServletResponse - {@link HttpServletResponse}
	 * @return ActionForward - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward manterPCSZImovel(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,
					HttpServletResponse httpServletResponse) throws Exception {

		// The token check comes before any form data is read or persisted.
		validarToken(httpServletRequest);

		DynaActionForm imovelPCSZActionForm = (DynaActionForm) actionForm;

		// The submitted rows go back on the request as VOs so the typed values are kept for
		// display.
		Collection<ImovelPCSZVO> listaImovelPCSZVO = converterImovelPCSZVO(imovelPCSZActionForm);
		httpServletRequest.setAttribute(LISTA_IMOVEL_PCS_Z_VO, listaImovelPCSZVO);

		// This list only receives enabled rows that pass permitirAtualizacaoImovelPCSZ.
		Collection<ImovelPCSZ> listaImovelPCSZ = new ArrayList<ImovelPCSZ>();
		popularListaImovelPCSZ(imovelPCSZActionForm, httpServletRequest, listaImovelPCSZ);

		boolean houveFechamento = fachada.atualizarListaImovelPCSZ(listaImovelPCSZ);

		if (houveFechamento) {
			super.exibirMensagemAlterta(httpServletRequest, "NECESSARIO_PROCESSAR_CONSISTENCIA_LEITURA", null);
		} else {
			super.exibirMensagem(httpServletRequest, "SUCESSO_IMOVEL_PCS_Z_ATUALIZADO", "IMOVEL_PCS_Z_ROTULO");
		}

		// After a save, the search page is shown rather than the maintenance page.
		return exibirPesquisaManutencaoPCSZImovel(actionMapping, actionForm, httpServletRequest, httpServletResponse);
	}

	/**
	 * Carrega na requisição o imóvel selecionado e as listas de anos e meses da página.
	 * 
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @throws GGASException - {@link GGASException}
	 */
	private void carregarCampos(ActionForm actionForm, HttpServletRequest httpServletRequest) throws GGASException {

		DynaActionForm imovelPCSZActionForm = (DynaActionForm) actionForm;

		Long idImovel = (Long) imovelPCSZActionForm.get(ID_IMOVEL);
		Integer ano = null;
		Integer mes = null;

		if (!super.isPostBack(httpServletRequest)) {
			ano = (Integer) imovelPCSZActionForm.get(ANO);
			mes = (Integer) imovelPCSZActionForm.get(MES);
		}

		if ((ano == null) || (ano < 1)) {
			ano = null;
		}

		if ((mes == null) || (mes < 1)) {
			mes = null;
		}

		Imovel imovel = null;

		if (idImovel != null && idImovel > 0) {
			imovel = fachada.buscarImovelPorChave(idImovel);
			httpServletRequest.setAttribute(IMOVEL, imovel);
		}

		Collection<String> listaAnosDisponiveis = listarAnos();
		httpServletRequest.setAttribute(LISTA_ANOS, listaAnosDisponiveis);

		httpServletRequest.setAttribute(LISTA_MESES_ANO, Mes.MESES_ANO);
	}

	/**
	 * Prepara um mapa com as informações de filtros que serão usados para popular a tabela de imóveis para pesquisa.
	 * 
	 * @param filtro - {@link Map}
	 * @param imovelPCSZActionForm - {@link DynaActionForm}
	 * @throws FormatoInvalidoException - {@link FormatoInvalidoException}
	 */
	private void prepararFiltro(Map<String, Object> filtro, DynaActionForm imovelPCSZActionForm) throws FormatoInvalidoException {

		// The matricula is parsed as a Long and stored under the chavePrimaria key, so the search
		// compares it with that key. Parse failures leave this method as FormatoInvalidoException.
		String matricula = imovelPCSZActionForm.getString(MATRICULA);
		if (!StringUtils.isEmpty(matricula)) {
			filtro.put(CHAVE_PRIMARIA, Util.converterCampoStringParaValorLong("IMOVEL_MATRICULA", matricula));
		}

		String nome = imovelPCSZActionForm.getString(NOME);
		if (!StringUtils.isEmpty(nome)) {
			filtro.put(NOME, nome);
		}
	}

	/**
	 * Lista os anos a serem escritos na relação de possibilidades de anos para pesquisa.
	 * 
	 * @return listaAnos {@link Collection}
	 * @throws GGASException - {@link GGASException}
	 */
	private Collection<String> listarAnos() throws GGASException {

		Collection<String> listaAnos = new ArrayList<String>();

		// Years count back from the current year, newest first. With a parameter of 3 and a
		// current year Y, the list is Y, Y-1, Y-2. A parameter of 0 or less gives an empty list,
		// and a null or non-numeric one throws NumberFormatException.
		Integer anoAtual = new DateTime().getYear();
		Integer quantidadeAnos =
						Integer.valueOf((String) fachada.obterValorDoParametroPorCodigo("QUANTIDADE_ANOS_CALENDARIO"));

		for (int i = 0; i < quantidadeAnos; i++) {
			listaAnos.add(Integer.valueOf(anoAtual - i).toString());
		}

		return listaAnos;
	}

	/**
	 * Converter a lista de imóvel PCSZ em imóvel PCSZ VO
	 * 
	 * @param listaImovelPCSZ - {@link Collection}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @return listaImovelPCSZVO - {@link Collection}
	 * @throws GGASException - {@link GGASException}
	 */
	private Collection<ImovelPCSZVO> converterImovelPCSZ(Collection<ImovelPCSZ> listaImovelPCSZ, HttpServletRequest httpServletRequest)
					throws GGASException {

		Collection<ImovelPCSZVO> listaImovelPCSZVO = new ArrayList<ImovelPCSZVO>();

		if (listaImovelPCSZ != null && !listaImovelPCSZ.isEmpty()) {
			for (ImovelPCSZ imovelPCSZ : listaImovelPCSZ) {
				ImovelPCSZVO imovelPCSZVO = new ImovelPCSZVO();
				imovelPCSZVO.setData(imovelPCSZ.getDataVigencia());
				if (imovelPCSZ.getMedidaPCS() != null) {
					imovelPCSZVO.setMedidaPCS(imovelPCSZ.getMedidaPCS().toString());
				}

				if (imovelPCSZ.getFatorZ() != null) {
					// The pattern allows up to eight decimal places and uses the default locale
					// constant.
					imovelPCSZVO.setFatorZ(Util.converterCampoValorParaString("Fator Z", imovelPCSZ.getFatorZ(), "##.########",
									Constantes.LOCALE_PADRAO));
				}

				imovelPCSZVO.setHabilitado(fachada.permitirAtualizacaoImovelPCSZ(imovelPCSZ));
				// The Z factor permission is asked for each row, using the key of that row's
				// property.
				imovelPCSZVO.setPermiteAlteracaoFatorZ(fachada.permitirManutencaoFatorZ(imovelPCSZ.getImovel().getChavePrimaria()));

				listaImovelPCSZVO.add(imovelPCSZVO);
			}
		}

		return listaImovelPCSZVO;
	}

	/**
	 * Converter o formulário para a estrutura de imóvel PCSZ VO.
	 * 
	 * @param imovelPCSZActionForm - {@link DynaActionForm}
	 * @return listaImovelPCSZVO - {@link ArrayList}
	 * @throws GGASException - {@link GGASException}
	 */
	private Collection<ImovelPCSZVO> converterImovelPCSZVO(DynaActionForm imovelPCSZActionForm) throws GGASException {

		// Only the date is parsed here; PCS and Z are kept exactly as typed.
		Collection<ImovelPCSZVO> listaImovelPCSZVO = new ArrayList<ImovelPCSZVO>();

		String[] listaDataVigencia = (String[]) imovelPCSZActionForm.get("dataVigencia");
		String[] listaMedidaPCS = (String[]) imovelPCSZActionForm.get("medidaPCS");
		String[] listaFatorZ = (String[]) imovelPCSZActionForm.get("fatorZ");
		Boolean[] listaHabilitado = (Boolean[]) imovelPCSZActionForm.get("habilitado");
		Boolean[] listaPermiteAlteracao = (Boolean[]) imovelPCSZActionForm.get("permiteAlteracaoFatorZ");

		if (listaDataVigencia != null && listaDataVigencia.length > 0) {
			for (int i = 0; i < listaDataVigencia.length; i++) {
				ImovelPCSZVO imovelPCSZVO = new ImovelPCSZVO();

				if ((listaDataVigencia != null) && (!StringUtils.isEmpty(listaDataVigencia[i]))) {
					imovelPCSZVO.setData(Util.converterCampoStringParaData("Data", listaDataVigencia[i], "dd/MM/yyyy"));
				}

				if ((listaMedidaPCS != null) && (!StringUtils.isEmpty(listaMedidaPCS[i]))) {
					imovelPCSZVO.setMedidaPCS(listaMedidaPCS[i]);
				}

				if ((listaFatorZ != null) && (!StringUtils.isEmpty(listaFatorZ[i]))) {
					imovelPCSZVO.setFatorZ(listaFatorZ[i]);
				}

				if (listaHabilitado != null) {
					imovelPCSZVO.setHabilitado(listaHabilitado[i]);
				}

				if (listaPermiteAlteracao != null) {
					imovelPCSZVO.setPermiteAlteracaoFatorZ(listaPermiteAlteracao[i]);
				}

				listaImovelPCSZVO.add(imovelPCSZVO);
			}
		}

		return listaImovelPCSZVO;
	}

	/**
	 * Popular a lista de imóvel PCSZ com os dados externos.
	 * 
	 * @param imovelPCSZActionForm - {@link DynaActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param listaImovelPCSZ - {@link Collection}
	 * @throws GGASException - {@link GGASException}
	 */
	private void popularListaImovelPCSZ(DynaActionForm imovelPCSZActionForm, HttpServletRequest httpServletRequest,
					Collection<ImovelPCSZ> listaImovelPCSZ) throws GGASException {

		DadosAuditoria dadosAuditoria = getDadosAuditoria(httpServletRequest);

		Long idImovel = (Long) imovelPCSZActionForm.get(ID_IMOVEL);

		String[] listaDataVigencia = (String[]) imovelPCSZActionForm.get("dataVigencia");
		String[] listaMedidaPCS = (String[]) imovelPCSZActionForm.get("medidaPCS");
		String[] listaFatorZ = (String[]) imovelPCSZActionForm.get("fatorZ");
		Boolean[] listaHabilitado = (Boolean[]) imovelPCSZActionForm.get("habilitado");
		Boolean[] listaPermiteAlteracao = (Boolean[]) imovelPCSZActionForm.get("permiteAlteracaoFatorZ");

		Imovel imovel = null;
		// The Z factor permission is decided once for the whole property. When it is false, no row
		// gets a Z factor, whatever the form sent.
		boolean permiteAlteracaoFatorZ = false;

		if (idImovel != null && idImovel > 0) {
			imovel = fachada.buscarImovelPorChave(idImovel);
			if (imovel != null && fachada.permitirManutencaoFatorZ(imovel.getChavePrimaria())) {
				permiteAlteracaoFatorZ = true;
			}
		}

		if (listaDataVigencia != null && listaDataVigencia.length > 0) {
			for (int i = 0; i < listaDataVigencia.length; i++) {
				ImovelPCSZ imovelPCSZ = fachada.criarImovelPCSZ();

				// Rows not marked habilitado are skipped, and a null habilitado array means no row
				// is saved.
				if ((listaHabilitado != null) && (listaHabilitado[i])) {
					imovelPCSZ.setImovel(imovel);

					if ((listaDataVigencia != null) && (!StringUtils.isEmpty(listaDataVigencia[i]))) {
						imovelPCSZ.setDataVigencia(Util.converterCampoStringParaData("Data", listaDataVigencia[i],
										"dd/MM/yyyy"));
					}

					// An empty cell leaves PCS unset, and a filled cell is parsed as an integer.
					if ((listaMedidaPCS != null) && (!StringUtils.isEmpty(listaMedidaPCS[i]))) {
						imovelPCSZ.setMedidaPCS(Util.converterCampoStringParaValorInteger("PCS", listaMedidaPCS[i]));
					}

					// Z is taken only when both the property-wide permission and the row's own
					// flag allow it. Otherwise fatorZ stays unset on the entity.
					if (permiteAlteracaoFatorZ && (listaPermiteAlteracao != null) && listaPermiteAlteracao[i]) {
						if ((listaFatorZ != null) && (!StringUtils.isEmpty(listaFatorZ[i]))) {
							imovelPCSZ.setFatorZ(Util.converterCampoStringParaValorBigDecimal(listaFatorZ[i], "##.##"));
						}
					}

					imovelPCSZ.setDadosAuditoria(dadosAuditoria);

					// The permission is checked again on the filled entity, so an enabled row can
					// still be dropped here.
					if (fachada.permitirAtualizacaoImovelPCSZ(imovelPCSZ)) {
						listaImovelPCSZ.add(imovelPCSZ);
					}
				}
			}
		}
	}

}
