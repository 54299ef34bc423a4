/*
 * Handles the Struts screen for keeping the PCS and volume measurements of a city gate.
 * exibirManutencaoPCSCityGate fills the request with the combo lists and saves a token.
 * exibirDadosPCSCityGate turns the chosen city gate, year and month into a query and renders the
 * results as CityGateMedicaoVO rows. manterPCSCityGate checks the token, rebuilds the rows from
 * the submitted form so the page shows what was typed, and builds entities for the enabled rows
 * before passing them to fachada. Both of these end by calling exibirManutencaoPCSCityGate.
 */
package br.com.dalvero.ggas.web.medicao.consumo;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.geral.Mes;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;
import br.com.dalvero.ggas.util.DispatchAction;
import br.com.dalvero.ggas.util.Util;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class CityGateMedicaoAction extends DispatchAction {

	/**
	 * Names of DynaActionForm properties that the page submits as parallel arrays, one entry per
	 * table row. They must match the form definition and the page's input names.
	 */
	private static final String HABILITADO = "habilitado";

	private static final String VOLUME_SUPRIDORA = "volumeSupridora";

	private static final String VOLUME_DISTRIBUIDORA = "volumeDistribuidora";

	private static final String FIXO = "fixo";

	private static final String DISTRIBUIDORA = "distribuidora";

	private static final String SUPRIDORA = "supridora";

	private static final String DATA_MEDICAO = "dataMedicao";

	private static final String MES = "mes";

	private static final String ANO = "ano";

	/**
	 * Read as a Long; null or a value of 0 or less is treated as no city gate chosen.
	 */
	private static final String ID_CITY_GATE = "idCityGate";

	private static final String LISTA_CITY_GATES = "listaCityGates";

	private static final String LISTA_MESES_ANO = "listaMesesAno";

	private static final String LISTA_ANOS_DISPONIVEIS_CITY_GATE_MEDICAO = "listaAnosDisponiveisCityGateMedicao";

	/**
	 * Request attribute holding the rows the page renders. It is set after a search from stored
	 * entities and after a save from the submitted form.
	 */
	private static final String LISTA_CITY_GATE_MEDICAO_VO = "listaCityGateMedicaoVO";

	/**
	 * Exibe a página de manutenção de PCS dos city gates.
	 * 
	 * @param actionMapping - {@link ActionMapping}
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param httpServletResponse - {@link HttpServletResponse}
	 * @return ActionForward {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward exibirManutencaoPCSCityGate(ActionMapping actionMapping, ActionForm actionForm,
					HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {

		DynaActionForm cityGateMedicaoActionForm = (DynaActionForm) actionForm;

		// Puts into the request the city gate list, the months, and the years of the selected city
		// gate when one is chosen.
		carregarCampos(httpServletRequest, cityGateMedicaoActionForm);

		// Every display path ends here, so each render stores a fresh token that the next
		// manterPCSCityGate submit checks.
		saveToken(httpServletRequest);

		return actionMapping.findForward("sucesso");
	}

	/**
	 * Método resposável por exibir os dados pesquisados.
	 * 
	 * @param actionMapping - {@link ActionMapping}
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param httpServletResponse - {@link HttpServletResponse}
	 * @return ActionForward - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward exibirDadosPCSCityGate(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,
					HttpServletResponse httpServletResponse) throws Exception {

		DynaActionForm cityGateMedicaoActionForm = (DynaActionForm) actionForm;

		Long idCityGate = (Long) cityGateMedicaoActionForm.get(ID_CITY_GATE);
		Integer ano = (Integer) cityGateMedicaoActionForm.get(ANO);
		Integer mes = (Integer) cityGateMedicaoActionForm.get(MES);

		// A year or month below 1, such as a 0 placeholder option, is passed on as null rather
		// than as 0.
		if ((ano == null) || (ano < 1)) {
			ano = null;
		}

		if ((mes == null) || (mes < 1)) {
			mes = null;
		}

		CityGate cityGate = null;
		// Without a valid id the city gate stays null, and that null is handed to the listing
		// call.
		if ((idCityGate != null) && (idCityGate > 0)) {
			cityGate = fachada.buscarCityGatePorChave(idCityGate);
		}

		Collection<CityGateMedicao> listaCityGateMedicao = fachada.listarCityGateMedicaoManutencao(cityGate, ano, mes);

		// Conversion asks fachada, once per row, whether the row may be updated, and stores the
		// answer in the row's habilitado flag.
		httpServletRequest.setAttribute(LISTA_CITY_GATE_MEDICAO_VO, converterCityGateMedicao(listaCityGateMedicao));

		// The delegated call below saves a token again, so the token left for the next submit is
		// the later one.
		saveToken(httpServletRequest);

		// Reuses the display method to reload the combo lists and forward to "sucesso".
		return exibirManutencaoPCSCityGate(actionMapping, actionForm, httpServletRequest, httpServletResponse);
	}

	/**
	 * Realiza a manutenção dos valores de PCS para os city gates.
	 * 
	 * @param actionMapping - {@link ActionMapping}
	 * @param actionForm - {@link ActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param httpServletResponse - {@link HttpServletResponse}
	 * @return ActionForward - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward manterPCSCityGate(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest,
					HttpServletResponse httpServletResponse) throws Exception {

		// Runs before the form is read, so nothing is converted or saved until the token check has
		// been made.
		validarToken(httpServletRequest);
		DynaActionForm cityGateMedicaoActionForm = (DynaActionForm) actionForm;

		// Rows are rebuilt from the submitted arrays instead of being queried again. Values the
		// user typed, including rows that will not be saved, reappear on the page.
		Collection<CityGateMedicaoVO> listaCityGateMedicaoVO = converterCityGateMedicao(cityGateMedicaoActionForm);
		httpServletRequest.setAttribute(LISTA_CITY_GATE_MEDICAO_VO, listaCityGateMedicaoVO);

		Collection<CityGateMedicao> listaCityGateMedicao = new ArrayList<CityGateMedicao>();
		// Only rows flagged habilitado, and then accepted by
		// fachada.permitirAtualizacaoCityGateMedicao, reach this list.
		popularListaCityGateMedicao(cityGateMedicaoActionForm, httpServletRequest, listaCityGateMedicao);

		// The boolean result picks the message. True shows the
		// NECESSARIO_PROCESSAR_CONSISTENCIA_LEITURA alert, and false shows the entity-changed
		// success message.
		boolean houveFechamento = fachada.atualizarListaCityGateMedicao(listaCityGateMedicao);

		if (houveFechamento) {
			super.exibirMensagemAlterta(httpServletRequest, "NECESSARIO_PROCESSAR_CONSISTENCIA_LEITURA", null);
		} else {
			super.exibirMensagem(httpServletRequest, "SUCESSO_ENTIDADE_ALTERADA", "CITY_GATE_MEDICOES_ROTULO");
		}

		// Resets the form's modified flag after the save, so the redisplayed page starts
		// unmodified.
		cityGateMedicaoActionForm.set("inputModificado", false);

		return exibirManutencaoPCSCityGate(actionMapping, actionForm, httpServletRequest, httpServletResponse);
	}

	/**
	 * Carrega na requisição as informações necessárias para a exibição da página.
	 * 
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param cityGateMedicaoActionForm - {@link DynaActionForm}
	 * @throws GGASException - {@link GGASException}
	 */
	private void carregarCampos(HttpServletRequest httpServletRequest, DynaActionForm cityGateMedicaoActionForm) throws GGASException {

		// The full city gate list is loaded on every render, whether or not one is selected.
		Collection<CityGate> listaCityGates = fachada.listarCityGate();
		httpServletRequest.setAttribute(LISTA_CITY_GATES, listaCityGates);

		Long idCityGate = (Long) cityGateMedicaoActionForm.get(ID_CITY_GATE);
		if ((idCityGate != null) && (idCityGate > 0)) {
			CityGate cityGate = fachada.buscarCityGatePorChave(idCityGate);

			// The years attribute is set only when a city gate id above 0 is present, so the page
			// must cope with it missing.
			httpServletRequest.setAttribute(LISTA_ANOS_DISPONIVEIS_CITY_GATE_MEDICAO,
							fachada.listarAnosDisponiveisCityGateMedicao(cityGate));
		}

		httpServletRequest.setAttribute(LISTA_MESES_ANO, Mes.MESES_ANO);
	}

	/**
	 * Converte a lista city gate medição recebida como parâmetro para a estrutura city gate medição VO.
	 * 
	 * @param listaCityGateMedicao - {@link Collection}
	 * @return listaCityGateMedicaoVO {@link ArrayList}
	 * @throws GGASException - {@link GGASException}
	 */
	private Collection<CityGateMedicaoVO> converterCityGateMedicao(Collection<CityGateMedicao> listaCityGateMedicao) throws GGASException {

		Collection<CityGateMedicaoVO> listaCityGateMedicaoVO = new ArrayList<CityGateMedicaoVO>();

		// A null or empty input yields an empty list, never null.
		if ((listaCityGateMedicao != null) && (!listaCityGateMedicao.isEmpty())) {
			for (CityGateMedicao cityGateMedicao : listaCityGateMedicao) {
				CityGateMedicaoVO cityGateMedicaoVO = new CityGateMedicaoVO();

				// Each measure is copied with toString only when it is non-null. A null measure
				// leaves the field null, so the page shows an empty input.
				cityGateMedicaoVO.setData(cityGateMedicao.getDataMedicao());
				if (cityGateMedicao.getMedidaPCSSupridora() != null) {
					cityGateMedicaoVO.setValorSupridora(cityGateMedicao.getMedidaPCSSupridora().toString());
				}

				if (cityGateMedicao.getMedidaPCSDistribuidora() != null) {
					cityGateMedicaoVO.setValorDistribuidora(cityGateMedicao.getMedidaPCSDistribuidora().toString());
				}

				if (cityGateMedicao.getMedidaPCSFixo() != null) {
					cityGateMedicaoVO.setValorFixo(cityGateMedicao.getMedidaPCSFixo().toString());
				}

				if (cityGateMedicao.getMedidaVolumeDistribuidora() != null) {
					cityGateMedicaoVO.setVolumeDistribuidora(cityGateMedicao.getMedidaVolumeDistribuidora().toString());
				}

				if (cityGateMedicao.getMedidaVolumeSupridora() != null) {
					cityGateMedicaoVO.setVolumeSupridora(cityGateMedicao.getMedidaVolumeSupridora().toString());
				}

				// fachada is called once per row, so a long result list means as many checks.
				cityGateMedicaoVO.setHabilitado(fachada.permitirAtualizacaoCityGateMedicao(cityGateMedicao));

				listaCityGateMedicaoVO.add(cityGateMedicaoVO);
			}

		}
		return listaCityGateMedicaoVO;
	}

	/**
	 * Popular a lista de city gate medição com os dados externos.
	 * 
	 * @param cityGateMedicaoActionForm - {@link DynaActionForm}
	 * @param httpServletRequest - {@link HttpServletRequest}
	 * @param listaCityGateMedicao - {@link Collection}
	 * @throws GGASException - {@link GGASException}
	 */
	private void popularListaCityGateMedicao(DynaActionForm cityGateMedicaoActionForm, HttpServletRequest httpServletRequest,
					Collection<CityGateMedicao> listaCityGateMedicao) throws GGASException {

		// One audit record is taken from the request and shared by every entity built below.
		DadosAuditoria dadosAuditoria = getDadosAuditoria(httpServletRequest);

		Long idCityGate = (Long) cityGateMedicaoActionForm.get(ID_CITY_GATE);

		String[] listaDataMedicao = (String[]) cityGateMedicaoActionForm.get(DATA_MEDICAO);
		String[] listaValorSupridora = (String[]) cityGateMedicaoActionForm.get(SUPRIDORA);
		String[] listaValorDistribuidora = (String[]) cityGateMedicaoActionForm.get(DISTRIBUIDORA);
		String[] listaValorFixo = (String[]) cityGateMedicaoActionForm.get(FIXO);
		String[] listaVolumeSupridora = (String[]) cityGateMedicaoActionForm.get(VOLUME_SUPRIDORA);
		String[] listaVolumeDistribuidora = (String[]) cityGateMedicaoActionForm.get(VOLUME_DISTRIBUIDORA);
		Boolean[] listaHabilitado = (Boolean[]) cityGateMedicaoActionForm.get(HABILITADO);

		CityGate cityGate = null;

		// The city gate is looked up once and set on every enabled row. It stays null when no
		// valid id was submitted.
		if ((idCityGate != null) && (idCityGate > 0)) {
			cityGate = fachada.buscarCityGatePorChave(idCityGate);
		}

		// The row count comes from the dataMedicao array. Each other non-null array must have at
		// least as many entries, or indexing by i fails.
		if (listaDataMedicao != null && listaDataMedicao.length > 0) {
			for (int i = 0; i < listaDataMedicao.length; i++) {
				// An entity is created for every row, but it is kept only when the row is enabled
				// and then accepted by fachada.
				CityGateMedicao cityGateMedicao = fachada.criarCityGateMedicao();

				// Rows whose habilitado entry is false are skipped, and when the habilitado array
				// is absent no entity is kept at all.
				if ((listaHabilitado != null) && (listaHabilitado[i])) {
					cityGateMedicao.setCityGate(cityGate);

					if ((listaDataMedicao != null) && (!StringUtils.isEmpty(listaDataMedicao[i]))) {
						// The date text must follow dd/MM/yyyy; an empty entry leaves the date
						// unset.
						cityGateMedicao.setDataMedicao(Util.converterCampoStringParaData("Data", listaDataMedicao[i],
										"dd/MM/yyyy"));
					}

					if ((listaValorSupridora != null) && (!StringUtils.isEmpty(listaValorSupridora[i]))) {
						// The entries of each measure array are parsed as integers. Empty entries
						// leave that measure unset instead of failing.
						cityGateMedicao.setMedidaPCSSupridora(Util.converterCampoStringParaValorInteger("Supridora", listaValorSupridora[i]));
					}

					if ((listaValorDistribuidora != null) && (!StringUtils.isEmpty(listaValorDistribuidora[i]))) {
						cityGateMedicao.setMedidaPCSDistribuidora(Util.converterCampoStringParaValorInteger("Distribuidora",
										listaValorDistribuidora[i]));
					}

					if ((listaValorFixo != null) && (!StringUtils.isEmpty(listaValorFixo[i]))) {
						cityGateMedicao.setMedidaPCSFixo(Util.converterCampoStringParaValorInteger("Fixo", listaValorFixo[i]));
					}

					if ((listaVolumeSupridora != null) && (!StringUtils.isEmpty(listaVolumeSupridora[i]))) {
						cityGateMedicao.setMedidaVolumeSupridora(Util.converterCampoStringParaValorInteger("Volume da Supridora",
										listaVolumeSupridora[i]));
					}

					if ((listaVolumeDistribuidora != null) && (!StringUtils.isEmpty(listaVolumeDistribuidora[i]))) {
						cityGateMedicao.setMedidaVolumeDistribuidora(Util.converterCampoStringParaValorInteger("Volume da Distribuidora",
										listaVolumeDistribuidora[i]));
					}

					// Audit data is attached before the permission check, so fachada sees a fully
					// filled entity.
					cityGateMedicao.setDadosAuditoria(dadosAuditoria);

					// The server repeats the permission check. A row the page marked as enabled is
					// still dropped if fachada no longer allows its update.
					if (fachada.permitirAtualizacaoCityGateMedicao(cityGateMedicao)) {
						listaCityGateMedicao.add(cityGateMedicao);
					}
				}
			}
		}
	}

	/**
	 * Converter o formulário para a estrutura de city gate medição VO.
	 *
	 * @param cityGateMedicaoActionForm - {@link DynaActionForm}
	 * @return listaCityGateMedicaoVO - {@link ArrayList}
	 * @throws GGASException - {@link GGASException}
	 */
	private Collection<CityGateMedicaoVO> converterCityGateMedicao(DynaActionForm cityGateMedicaoActionForm) throws GGASException {

		// Mirrors popularListaCityGateMedicao over the same parallel arrays, but produces display
		// rows, not entities.
		Collection<CityGateMedicaoVO> listaCityGateMedicaoVO = new ArrayList<CityGateMedicaoVO>();

		String[] listaDataMedicao = (String[]) cityGateMedicaoActionForm.get(DATA_MEDICAO);
		String[] listaValorSupridora = (String[]) cityGateMedicaoActionForm.get(SUPRIDORA);
		String[] listaValorDistribuidora = (String[]) cityGateMedicaoActionForm.get(DISTRIBUIDORA);
		String[] listaValorFixo = (String[]) cityGateMedicaoActionForm.get(FIXO);
		String[] listaVolumeSupridora = (String[]) cityGateMedicaoActionForm.get(VOLUME_SUPRIDORA);
		String[] listaVolumeDistribuidora = (String[]) cityGateMedicaoActionForm.get(VOLUME_DISTRIBUIDORA);
		Boolean[] listaHabilitado = (Boolean[]) cityGateMedicaoActionForm.get(HABILITADO);

		// Row count is again taken from the dataMedicao array. Every row is kept here, enabled or
		// not, so the table keeps its full size after a save.
		if (listaDataMedicao != null && listaDataMedicao.length > 0) {
			for (int i = 0; i < listaDataMedicao.length; i++) {
				CityGateMedicaoVO cityGateMedicaoVO = new CityGateMedicaoVO();

				if ((listaDataMedicao != null) && (!StringUtils.isEmpty(listaDataMedicao[i]))) {
					// Only the date is parsed, because CityGateMedicaoVO stores it as a Date. A
					// malformed date stops the conversion with the converter's exception.
					cityGateMedicaoVO.setData(Util.converterCampoStringParaData("Data", listaDataMedicao[i], "dd/MM/yyyy"));
				}

				if ((listaValorSupridora != null) && (!StringUtils.isEmpty(listaValorSupridora[i]))) {
					// Numeric fields are copied as raw text, so an invalid number is shown back
					// exactly as typed.
					cityGateMedicaoVO.setValorSupridora(listaValorSupridora[i]);
				}

				if ((listaValorDistribuidora != null) && (!StringUtils.isEmpty(listaValorDistribuidora[i]))) {
					cityGateMedicaoVO.setValorDistribuidora(listaValorDistribuidora[i]);
				}

				if ((listaValorFixo != null) && (!StringUtils.isEmpty(listaValorFixo[i]))) {
					cityGateMedicaoVO.setValorFixo(listaValorFixo[i]);
				}

				if ((listaVolumeDistribuidora != null) && (!StringUtils.isEmpty(listaVolumeDistribuidora[i]))) {
					cityGateMedicaoVO.setVolumeDistribuidora(listaVolumeDistribuidora[i]);
				}

				if ((listaVolumeSupridora != null) && (!StringUtils.isEmpty(listaVolumeSupridora[i]))) {
					cityGateMedicaoVO.setVolumeSupridora(listaVolumeSupridora[i]);
				}

				// The submitted flag is copied so rows keep their enabled state when redisplayed.
				// Without the array, each row keeps the VO's default of false.
				if (listaHabilitado != null) {
					cityGateMedicaoVO.setHabilitado(listaHabilitado[i]);
				}

				// Every row is added, empty or not, so the list keeps the same order and size as
				// the submitted arrays.
				listaCityGateMedicaoVO.add(cityGateMedicaoVO);
			}
		}

		return listaCityGateMedicaoVO;
	}

}
