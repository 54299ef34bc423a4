/*
 * Struts dispatch actions for the billing schedule screens: searching and removing schedules, a
 * multi-step flow that generates schedules and then inserts them, and editing of an existing
 * schedule together with the planned dates of its routes. Validation, persistence and date
 * generation are handed to the inherited fachada, and the action moves data between the
 * DynaActionForm, request attributes and the HTTP session. Generation keeps its state in the
 * session. gerarCronograma stores the generated schedules both as a list and as a map keyed by
 * anoMes plus ciclo; obterDadosMesAnoCiclo picks one as the current schedule;
 * aplicarAtivitadeSistema and aplicarCronogramaRotas edit that schedule in place;
 * incluirCronograma then persists the list. Editing keeps its activity list in the session between
 * exibirAlterarCronograma, aplicarCronogramaRotasAlteracao and alterarCronograma, so those calls
 * depend on the display step having filled it first.
 */
package br.com.dalvero.ggas.web.faturamento.cronograma;

import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.faturamento.cronograma.AtividadeSistema;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaAtividadeFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.util.DispatchAction;
import br.com.dalvero.ggas.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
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
 * Classe Action Cronograma
 */

public class CronogramaAction extends DispatchAction {

	/**
	 * These constants name form properties and request or session attributes, and several strings
	 * serve in both roles. For example, GRUPO_FATURAMENTO holds a Long key in the form, but after
	 * gerarCronograma it holds a GrupoFaturamento object in the session. Renaming one of these
	 * strings therefore changes the form binding and the session slot together.
	 */
	private static final String ANO_MES_CICLO = "anoMesCiclo";

	private static final String DESCRICAO_GRUPO_FATURAMENTO = "descricaoGrupoFaturamento";

	private static final String LISTA_ATIVIDADE_FATURAMENTOS = "listaAtividadeFaturamentos";

	private static final String QTD_ATIVIDADES_POR_CRONOGRAMA = "qtdAtividadesPorCronograma";

	/**
	 * Session key for the collection of CronogramaAtividadeSistemaVO that gerarCronograma produces
	 * and aplicarAtivitadeSistema updates. incluirCronograma hands this collection to the
	 * insertion.
	 */
	private static final String LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO = "listaCronogramaAtividadeSistemaVO";

	private static final String DATAS_PREVISTAS = "datasPrevistas";

	private static final String DATAS_ATIVIDADES_INICIAIS = "datasAtividadesIniciais";

	private static final String DATAS_ATIVIDADES_FINAIS = "datasAtividadesFinais";

	private static final String MES_ANO_PARTIDA = "mesAnoPartida";

	private static final String CICLO_PARTIDA = "cicloPartida";

	private static final String QUANTIDADE_CRONOGRAMAS = "quantidadeCronogramas";

	private static final String CHAVES_PRIMARIAS_MARCADAS = "chavesPrimariasMarcadas";

	private static final String DURACOES = "duracoes";

	private static final String CHAVE_ATIVIDADE_SISTEMA = "chaveAtividadeSistema";

	private static final String HABILITADO = "habilitado";

	private static final String GRUPO_FATURAMENTO = "grupoFaturamento";

	private static final String CHAVES_PRIMARIAS = "chavesPrimarias";

	private static final String CHAVES_PRIMARIAS_CRONOGRAMA = "chavesPrimariasCronograma";

	private static final String CHAVE_PRIMARIA = "chavePrimaria";

	private static final String PERIODICIDADE = "periodicidade";

	private static final String MES_ANO_FATURAMENTO_INICIAL = "mesAnoFaturamentoInicial";

	private static final String MES_ANO_FATURAMENTO_FINAL = "mesAnoFaturamentoFinal";

	private static final String DATA_INICIO = "dataInicio";

	private static final String DATA_FIM = "dataFim";

	/**
	 * Session key for the map from the anoMes-plus-ciclo string to the generated schedule it
	 * names, built by gerarMapaCronogramaAtividadeSistemaVO and kept in step by the apply actions.
	 */
	private static final String MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO = "mapaCronogramaAtividadeSistemaVO";

	/**
	 * Session key for the one generated schedule currently shown in the generation flow.
	 * obterDadosMesAnoCiclo chooses it, and the apply and route actions read it back.
	 */
	private static final String CRONOGRAMA_ATIVIDADE_SISTEMA = "cronogramaAtividadeSistema";

	private static final String LISTA_CRONOGRAMA_ATIVIDADE_ROTA_VO = "listaCronogramaAtividadeRotaVO";

	private static final String DATAS_PREVISTAS_ROTAS = "datasPrevistasRotas";

	/**
	 * Session key for the activity VOs of the inclusion or edit screen. Each VO carries its
	 * checked flag, its dates and, once loaded, its cached route list.
	 */
	private static final String LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO = "listaCronogramaAtividadeFaturamentoVO";

	private static final String CHAVES_PRIMARIAS_CRONOGRAMA_ROTA = "chavesPrimariasCronogramaRota";

	private static final String CHAVE_CRONOGRAMA_FATURAMENTO = "chaveCronogramaFaturamento";

	private static final String SITUACAO = "situacao";

	/**
	 * Exibe a pesquisa de cronogramas
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward exibirPesquisaCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		// Removing the activity list here means the next inclusion or edit screen rebuilds it.
		// exibirInclusaoCronograma treats a list already present in the session as a return from
		// generation, so a stale list would otherwise be refilled into a new flow.
		request.getSession().removeAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);
		// The combo lists are request attributes, so they are loaded again on every display of the
		// search screen.
		this.carregarCampos(request, (DynaActionForm) form);
		return mapping.findForward("sucesso");
	}

	public ActionForward removerCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		Long chavePrimaria = (Long) ((DynaActionForm) form).get(CHAVE_PRIMARIA);
		// A null or non-positive key skips the removal call.
		if(chavePrimaria != null && chavePrimaria > 0) {
			this.fachada.removerCronogramaFaturamento(chavePrimaria, getDadosAuditoria(request));
		}
		super.exibirMensagem(request, "SUCESSO_ENTIDADE_EXCLUIDA", "CRONOGRAMA_FATURAMENTO");
		return exibirPesquisaCronograma(mapping, form, request, response);
	}

	/**
	 * Pesquisar cronograma
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward pesquisarCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;
		// The selected key is cleared first so that a key from an earlier action does not stay
		// selected once the new result list differs.
		dynaForm.set(CHAVE_PRIMARIA, null);
		Map filtro = this.prepararFiltro(dynaForm);
		// The filter is validated before the query; if validation throws, no search runs.
		this.fachada.validarFiltroPesquisaCronogramaFaturamento(filtro);
		Collection cronogramas = this.fachada.consultarCronogramaFaturamento(filtro);
		// On a first request, not a postback, that returns exactly one schedule, that schedule's
		// key is preselected in the form. A null or multi-row result leaves the key null.
		if(!isPostBack(request) && cronogramas != null && cronogramas.size() == 1) {
			dynaForm.set(CHAVE_PRIMARIA, ((CronogramaFaturamento) cronogramas.iterator().next()).getChavePrimaria());
		}
		request.setAttribute("listaCronograma", cronogramas);
		return this.exibirPesquisaCronograma(mapping, form, request, response);
	}

	/**
	 * Metodo responsavel por exibir a inclusao do cronograma.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward exibirInclusaoCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		// Results of an earlier generation are dropped: the generated list, the current schedule
		// and the saved anoMes-ciclo key.
		request.getSession().removeAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		request.getSession().removeAttribute(CRONOGRAMA_ATIVIDADE_SISTEMA);
		request.getSession().removeAttribute(ANO_MES_CICLO);
		DynaActionForm dynaForm = (DynaActionForm) form;
		// Grupo Faturamento
		request.setAttribute("listaGrupoFaturamentos", this.fachada.listarGruposFaturamentoRotas());
		Collection listaFaturamentoVO = (Collection) request.getSession()
						.getAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);
		// A list already in the session means a return to this screen after a generation. The
		// group, quantity, starting month/year and cycle fields are then refilled from the session
		// values gerarCronograma stored.
		if(listaFaturamentoVO != null) {
			request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO, listaFaturamentoVO);
			if(request.getSession().getAttribute(GRUPO_FATURAMENTO) != null) {
				dynaForm.set(GRUPO_FATURAMENTO, ((GrupoFaturamento) request.getSession()
								.getAttribute(GRUPO_FATURAMENTO)).getChavePrimaria());
				dynaForm.set(QUANTIDADE_CRONOGRAMAS, (String) request.getSession().getAttribute(QUANTIDADE_CRONOGRAMAS));
				dynaForm.set(MES_ANO_PARTIDA, (String) request.getSession().getAttribute(MES_ANO_PARTIDA));
				dynaForm.set(CICLO_PARTIDA, (String) request.getSession().getAttribute(CICLO_PARTIDA));
			}

		} else {
			// With no list in the session, one unchecked VO is built per system activity and
			// stored, so gerarCronograma has rows to fill with the posted durations and dates.
			Collection atividadesSistema = this.montarListaCronogramaAtividadeFaturamentoVO(this.fachada
							.listarAtividadeSistemaPorCronograma());
			request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO, atividadesSistema);
		}
		return mapping.findForward("sucesso");
	}

	/**
	 * Each AtividadeSistema is wrapped in a new CronogramaAtividadeFaturamentoVO with only the
	 * activity set, so every VO starts unchecked and undated. Input order is kept, and an empty
	 * input gives an empty list.
	 */
	private Collection<CronogramaAtividadeFaturamentoVO> montarListaCronogramaAtividadeFaturamentoVO(
					Collection<AtividadeSistema> collection) {
		/* Atividade Sistema */
		Collection listaVO = new ArrayList<>();
		for(AtividadeSistema sistema : collection) {
			CronogramaAtividadeFaturamentoVO vo = new CronogramaAtividadeFaturamentoVO();
			vo.setAtividadeSistema(sistema);
			listaVO.add(vo);
		}
		return listaVO;
	}

	/**
	 * Metodo responsavel por exibir a alteracao do cronograma
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward exibirAlterarCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;

		// chavePrimaria is the schedule being edited. A non-null, nonzero chaveAtividadeSistema
		// means the screen was reposted to show the routes of one activity.
		Long chavePrimaria = (Long) dynaForm.get(CHAVE_PRIMARIA);
		Long chaveAtividadeSistema = (Long) dynaForm.get(CHAVE_ATIVIDADE_SISTEMA);

		Collection atividadesSistema = this.fachada.listarAtividadeSistemaPorCronograma();

		Long[] chavesPrimarias = (Long[]) dynaForm.get(CHAVES_PRIMARIAS);
		Integer[] duracoes = (Integer[]) dynaForm.get(DURACOES);
		String[] datasPrevistas = (String[]) dynaForm.get(DATAS_PREVISTAS);
		String[] datasAtividadesIniciais = (String[]) dynaForm.get(DATAS_ATIVIDADES_INICIAIS);
		String[] datasAtividadesFinais = (String[]) dynaForm.get(DATAS_ATIVIDADES_FINAIS);
		Long[] chavesPrimariasMarcadas = (Long[]) dynaForm.get(CHAVES_PRIMARIAS_MARCADAS);
		Long grupoFaturamento = (Long) dynaForm.get(GRUPO_FATURAMENTO);

		// This fachada check on the schedule runs before anything else; if it throws, the edit
		// screen is not built.
		this.fachada.validarCronogramaRealizado(chavePrimaria);

		this.fachada.consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(chavePrimaria);

		Collection listaSessao = (Collection) request.getSession().getAttribute(
						LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);

		CronogramaFaturamento cronogramaFaturamento = this.fachada.obterCronogramaFaturamento(chavePrimaria);

		// The stored year-month is converted into the month-year text that the form field and
		// gerarListaCronogramaAtividade both take.
		String mesAnoPartida = Util.converterAnoMesEmMesAno(String.valueOf(cronogramaFaturamento.getAnoMesFaturamento()));

		dynaForm.set(MES_ANO_PARTIDA, mesAnoPartida);
		dynaForm.set(CICLO_PARTIDA, String.valueOf(cronogramaFaturamento.getNumeroCiclo()));

		Collection listaFaturamentoVO;

		// Reposted with an activity chosen: the session list is kept and merged with dates
		// regenerated from the posted rows. Otherwise the list is rebuilt from the database.
		if(chaveAtividadeSistema != null && !chaveAtividadeSistema.equals(0L)) {

			listaFaturamentoVO = (Collection) request.getSession().getAttribute(
							LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);
			// Dates are regenerated for this schedule only, using a quantity of 1 and the
			// schedule's own month-year and cycle. For that reason only the first returned element
			// is read on the next line.
			Collection listaAtividadeGerada = this.fachada.gerarListaCronogramaAtividade(chavesPrimarias, duracoes,
							datasPrevistas, chavesPrimariasMarcadas, mesAnoPartida,
							String.valueOf(cronogramaFaturamento.getNumeroCiclo()), 1, grupoFaturamento,
							datasAtividadesIniciais, datasAtividadesFinais);
			Collection listaCronogramaAtividadeFaturamentoVO = ((CronogramaAtividadeSistemaVO) listaAtividadeGerada.iterator().next())
							.getListaCronogramaAtividadeFaturamentoVO();

			// The generated activities are indexed by their AtividadeSistema key so the session
			// list can be matched against them.
			Map mapaAtividades = new HashMap<>();
			for(CronogramaAtividadeFaturamentoVO atividadeVO : (Collection<CronogramaAtividadeFaturamentoVO>) listaCronogramaAtividadeFaturamentoVO) {
				mapaAtividades.put(atividadeVO.getAtividadeSistema().getChavePrimaria(), atividadeVO);
			}

			CronogramaAtividadeFaturamentoVO atividadeGerada;
			List list = Arrays.asList(chavesPrimariasMarcadas);
			for(CronogramaAtividadeFaturamentoVO atividadeVO : (Collection<CronogramaAtividadeFaturamentoVO>) listaFaturamentoVO) {

				atividadeGerada = (CronogramaAtividadeFaturamentoVO) mapaAtividades.get(atividadeVO.getAtividadeSistema()
								.getChavePrimaria());
				// A checked activity takes the generated start and limit dates where those exist
				// and otherwise keeps its old dates. An unchecked activity has both dates cleared,
				// so the session list follows the posted checkboxes.
				if(list != null && list.contains(atividadeVO.getAtividadeSistema().getChavePrimaria())) {

					if(atividadeGerada != null && atividadeGerada.getDataInicio() != null) {
						atividadeVO.setDataInicio(atividadeGerada.getDataInicio());
					}
					if(atividadeGerada != null && atividadeGerada.getDataLimite() != null) {
						atividadeVO.setDataLimite(atividadeGerada.getDataLimite());
					}
					atividadeVO.setIndicadorMarcado(true);
				} else {
					atividadeVO.setIndicadorMarcado(false);
					atividadeVO.setDataInicio(null);
					atividadeVO.setDataLimite(null);
				}
			}
			Collection listaRotasVO = null;
			for(CronogramaAtividadeFaturamentoVO atividadeVO : (Collection<CronogramaAtividadeFaturamentoVO>) listaFaturamentoVO) {
				// The loop stops at the first activity whose key matches the chosen one.
				if(atividadeVO.getAtividadeSistema().getChavePrimaria() == chaveAtividadeSistema) {

					// A route list already cached on the VO is used instead of the database, so
					// planned dates changed through aplicarCronogramaRotasAlteracao survive the
					// redisplay.
					if(atividadeVO.getListaCronogramaRota() != null && atividadeVO.getListaCronogramaRota().size() >= 0) {

						listaRotasVO = this.montarListaCronogramaRotasVOInsercao(atividadeVO.getListaCronogramaRota(), chaveAtividadeSistema,
										atividadeVO);

					} else {
						// On the first visit to this activity, its routes are read for this
						// activity and schedule and cached on the VO.
						// aplicarCronogramaRotasAlteracao and alterarCronograma later read and
						// change them there.
						Collection cronogramasRotas = this.fachada.consultarCronogramasRotasPorAtividadeECronogramaFaturamento(
										chaveAtividadeSistema, chavePrimaria);
						atividadeVO.setListaCronogramaRota(cronogramasRotas);
						listaRotasVO = this.montarListaCronogramaRotasVOInsercao(cronogramasRotas, chaveAtividadeSistema, atividadeVO);
					}
					// The period fields are set only when both dates exist; they are formatted as
					// dd/MM/yyyy.
					if(atividadeVO.getDataLimite() != null && atividadeVO.getDataInicio() != null) {
						dynaForm.set(DATA_INICIO, Util.converterDataParaStringSemHora(atividadeVO.getDataInicio(), "dd/MM/yyyy"));
						dynaForm.set(DATA_FIM, Util.converterDataParaStringSemHora(atividadeVO.getDataLimite(), "dd/MM/yyyy"));
					}
					break;
				}
			}
			// The route table is sent only when a matching activity was found.
			if(listaRotasVO != null) {
				request.setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_ROTA_VO, listaRotasVO);
			}

		} else {
			// Without a chosen activity, one VO is built per system activity. A VO is checked and
			// given the saved start and end dates when the schedule has a
			// CronogramaAtividadeFaturamento for that activity, and is left unchecked otherwise.
			Collection cronogramaAtividades = this.fachada
							.consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(chavePrimaria);
			Map mapaAtividades = new HashMap<>();
			for(CronogramaAtividadeFaturamento atividadeFaturamento : (Collection<CronogramaAtividadeFaturamento>) cronogramaAtividades) {
				mapaAtividades.put(atividadeFaturamento.getAtividadeSistema().getChavePrimaria(), atividadeFaturamento);
			}
			listaFaturamentoVO = new ArrayList<>();

			for(AtividadeSistema atividadeSistema : (Collection<AtividadeSistema>) atividadesSistema) {
				CronogramaAtividadeFaturamentoVO atividadeVO = new CronogramaAtividadeFaturamentoVO();
				atividadeVO.setAtividadeSistema(atividadeSistema);
				if(mapaAtividades.containsKey(atividadeSistema.getChavePrimaria())) {
					atividadeVO.setIndicadorMarcado(true);
					CronogramaAtividadeFaturamento atividadeFaturamento = (CronogramaAtividadeFaturamento) mapaAtividades
									.get(atividadeSistema.getChavePrimaria());
					atividadeVO.setDataInicio(atividadeFaturamento.getDataInicio());
					atividadeVO.setDataLimite(atividadeFaturamento.getDataFim());
				}
				listaFaturamentoVO.add(atividadeVO);
			}
		}

		dynaForm.set(CHAVE_CRONOGRAMA_FATURAMENTO, cronogramaFaturamento.getChavePrimaria());
		dynaForm.set(DESCRICAO_GRUPO_FATURAMENTO, cronogramaFaturamento.getGrupoFaturamento().getDescricao());
		dynaForm.set(ANO_MES_CICLO,
						cronogramaFaturamento.getAnoMesFaturamentoFormatado() + "-" + cronogramaFaturamento.getNumeroCiclo());
		dynaForm.set(GRUPO_FATURAMENTO, cronogramaFaturamento.getGrupoFaturamento().getChavePrimaria());

		// The list is stored in the session for aplicarCronogramaRotasAlteracao and
		// alterarCronograma, and in the request for rendering this page.
		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO, listaFaturamentoVO);
		request.setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO, listaFaturamentoVO);

		return mapping.findForward("sucesso");
	}

	/**
	 * Metodo responsavel por alterar o cronograma
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward alterarCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long chavePrimaria = (Long) dynaForm.get(CHAVE_PRIMARIA);
		Long[] chavePrimariasCronograma = (Long[]) dynaForm.get(CHAVES_PRIMARIAS_CRONOGRAMA);
		Integer[] duracoes = (Integer[]) dynaForm.get(DURACOES);
		String[] datasPrevistas = (String[]) dynaForm.get(DATAS_PREVISTAS);
		String[] datasAtividadesIniciais = (String[]) dynaForm.get(DATAS_ATIVIDADES_INICIAIS);
		String[] datasAtividadesFinais = (String[]) dynaForm.get(DATAS_ATIVIDADES_FINAIS);
		Long[] chavesPrimariasMarcadas = (Long[]) dynaForm.get(CHAVES_PRIMARIAS_MARCADAS);
		Long grupoFaturamento = (Long) dynaForm.get(GRUPO_FATURAMENTO);
		String mesAnoPartida = ((String) dynaForm.get(MES_ANO_PARTIDA));
		String cicloPartida = ((String) dynaForm.get(CICLO_PARTIDA));

		// Mandatory-field validation runs before generation, so missing durations or dates stop
		// the update before anything is saved.
		this.fachada.validarListaCamposObrigatoriosGerarCronogramas(chavePrimariasCronograma, chavesPrimariasMarcadas, duracoes,
						datasPrevistas);
		Collection listaFaturamentoVO = (Collection) request.getSession().getAttribute(
						LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);

		// The schedule's activities are rebuilt from the posted rows with a quantity of 1; the
		// single returned VO is the one handed to the update.
		Collection listaCronogramas = this.fachada.gerarListaCronogramaAtividade(chavePrimariasCronograma, duracoes, datasPrevistas,
						chavesPrimariasMarcadas, mesAnoPartida, cicloPartida, 1, grupoFaturamento, datasAtividadesIniciais,
						datasAtividadesFinais);

		CronogramaAtividadeSistemaVO cronogramaVO = (CronogramaAtividadeSistemaVO) listaCronogramas.iterator().next();

		// Route lists are not part of the posted rows. Each generated activity therefore takes the
		// route list, including any edited planned dates, from the session VO of the same
		// activity.
		for(CronogramaAtividadeFaturamentoVO atividadeVO : cronogramaVO.getListaCronogramaAtividadeFaturamentoVO()) {
			for(CronogramaAtividadeFaturamentoVO atividadeSessao : (Collection<CronogramaAtividadeFaturamentoVO>) listaFaturamentoVO) {
				if(atividadeVO.getAtividadeSistema().getChavePrimaria() == atividadeSessao.getAtividadeSistema().getChavePrimaria()) {
					atividadeVO.setListaCronogramaRota(atividadeSessao.getListaCronogramaRota());
				}
			}
		}

		// The persisted schedule is attached so that atualizarCronogramaFaturamento receives the
		// existing entity together with the regenerated activities.
		CronogramaFaturamento cronogramaFaturamento = this.fachada.obterCronogramaFaturamento(chavePrimaria);
		cronogramaVO.setCronogramaFaturamento(cronogramaFaturamento);
		this.fachada.atualizarCronogramaFaturamento(cronogramaVO, getDadosAuditoria(request));
		// Removing the list ends the edit flow, so the next edit or inclusion screen starts from
		// fresh data.
		request.getSession().removeAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);
		super.exibirMensagem(request, "SUCESSO_ENTIDADE_ALTERADA", "CRONOGRAMA_FATURAMENTO");
		// Processing continues into the search with the same form, so the result list reflects the
		// current filter and carries the success message.
		return this.pesquisarCronograma(mapping, dynaForm, request, response);
	}

	/**
	 * Metodo responsavel por aplicar um cronograma a todas as rotas
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward aplicarCronogramaRotasAlteracao(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		DynaActionForm dynaForm = (DynaActionForm) form;
		Long chaveAtividadeSistema = (Long) dynaForm.get(CHAVE_ATIVIDADE_SISTEMA);
		// popularMapa omits null arrays, so a post without route rows leaves both arrays here
		// null.
		Map parametros = this.popularMapa(dynaForm);
		String[] datasPrevistasRotas = (String[]) parametros.get(DATAS_PREVISTAS_ROTAS);
		Long[] chavesPrimariasCronogramaRota = (Long[]) parametros.get(CHAVES_PRIMARIAS_CRONOGRAMA_ROTA);
		Collection listaFaturamentoVO = (Collection) request.getSession().getAttribute(
						LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);
		// Only the first activity matching the key has its cached routes updated. The route
		// objects are changed in place, which is what exibirAlterarCronograma reads back from the
		// VO cache.
		for(CronogramaAtividadeFaturamentoVO atividadeVO : (Collection<CronogramaAtividadeFaturamentoVO>) listaFaturamentoVO) {
			if(atividadeVO.getAtividadeSistema().getChavePrimaria() == chaveAtividadeSistema) {
				this.popularCronogramaRota(atividadeVO.getListaCronogramaRota(), datasPrevistasRotas, chavesPrimariasCronogramaRota);
				break;
			}
		}
		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO, listaFaturamentoVO);
		// The screen is redisplayed through exibirAlterarCronograma with the same form, which
		// rebuilds the route rows from the updated cached list.
		return this.exibirAlterarCronograma(mapping, dynaForm, request, response);
	}

	/**
	 * Metodo responsavel por incluir o cronograma
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward incluirCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;

		// Grupo de Faturamento
		Long grupoFaturamento = (Long) dynaForm.get(GRUPO_FATURAMENTO);
		// The schedules to insert are taken from the session list that gerarCronograma filled and
		// the apply actions edited, not from the posted form; only the group key comes from the
		// form.
		Collection listaAtividadeSistemaVO = (Collection) request.getSession().getAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		this.fachada.inserirCronogramaFaturamento(grupoFaturamento, listaAtividadeSistemaVO, getDadosAuditoria(request));
		// The group is cleared so the search screen opens with no group selected.
		dynaForm.set(GRUPO_FATURAMENTO, null);
		super.exibirMensagem(request, "SUCESSO_ENTIDADE_INCLUIDA", "CRONOGRAMA_FATURAMENTO");
		return this.exibirPesquisaCronograma(mapping, dynaForm, request, response);
	}

	private void popularListaCronogramaAtividadeFaturamentoVO(Collection<CronogramaAtividadeFaturamentoVO> atividades, Integer[] duracoes,
					String[] datasPrevistas, Long[] chavesPrimarias, Long[] chavesPrimariasMarcadas,
					String[] datasAtividadesIniciais, String[] datasAtividadesFinais) throws GGASException {

		// Posted row values are copied onto the session activity VOs. chavesPrimarias chooses
		// which activities are touched. An activity's position i in chavesPrimariasMarcadas picks
		// its entries from duracoes, datasPrevistas and the two activity-date arrays. For example,
		// a selected activity that sits third in chavesPrimariasMarcadas receives duracoes[2] and
		// datasPrevistas[2]. Null or empty entries keep the VO's previous value, and every touched
		// VO is marked. A null or empty chavesPrimarias changes nothing.
		if(chavesPrimarias != null && chavesPrimarias.length > 0) {
			List listaChaves = Arrays.asList(chavesPrimarias);
			for(CronogramaAtividadeFaturamentoVO atividadeVO : atividades) {
				if(listaChaves.contains(atividadeVO.getAtividadeSistema().getChavePrimaria())) {
					for(int i = 0; i < chavesPrimariasMarcadas.length; i++) {
						if(atividadeVO.getAtividadeSistema().getChavePrimaria() == Long.parseLong(chavesPrimariasMarcadas[i].toString())) {
							if(duracoes[i] != null) {
								atividadeVO.setDuracao(duracoes[i]);
							}
							if(!StringUtils.isEmpty(datasPrevistas[i])) {
								atividadeVO.setDataPrevista(Util.converterCampoStringParaData("Prevista", datasPrevistas[i],
												"dd/MM/yyyy"));
							}
							if(!StringUtils.isEmpty(datasAtividadesIniciais[i])) {
								// The initial and final activity dates are parsed as dd/MM/yyyy
								// and then stored as the toString of the parsed value, not as the
								// posted text.
								atividadeVO.setDataInicialAtividade(Util.converterCampoStringParaData("Atividades Inicio",
												datasAtividadesIniciais[i], "dd/MM/yyyy").toString());
							}
							if(!StringUtils.isEmpty(datasAtividadesFinais[i])) {
								atividadeVO.setDataFinalAtividade(Util.converterCampoStringParaData("Atividade Fim",
												datasAtividadesFinais[i], "dd/MM/yyyy").toString());
							}

							atividadeVO.setIndicadorMarcado(Boolean.TRUE);
						}
					}
				}
			}
		}
	}

	/**
	 * Metodo responsavel por gerar os cronogramas
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward gerarCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		// Results of an earlier generation are cleared, including the route rows, so they are not
		// shown alongside the new run.
		request.getSession().removeAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		request.getSession().removeAttribute(CRONOGRAMA_ATIVIDADE_SISTEMA);
		request.getSession().removeAttribute(LISTA_CRONOGRAMA_ATIVIDADE_ROTA_VO);

		Collection listaFaturamentoSessao = (Collection) request.getSession().getAttribute(
						LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long[] chavesPrimariasCronograma = (Long[]) dynaForm.get(CHAVES_PRIMARIAS_CRONOGRAMA);
		Integer[] duracoes = (Integer[]) dynaForm.get(DURACOES);
		String[] datasPrevistas = (String[]) dynaForm.get(DATAS_PREVISTAS);
		String[] datasAtividadesIniciais = (String[]) dynaForm.get(DATAS_ATIVIDADES_INICIAIS);
		String[] datasAtividadesFinais = (String[]) dynaForm.get(DATAS_ATIVIDADES_FINAIS);
		Long[] chavesPrimariasMarcadas = (Long[]) dynaForm.get(CHAVES_PRIMARIAS_MARCADAS);
		Long chaveGrupoFaturamento = (Long) dynaForm.get(GRUPO_FATURAMENTO);
		String mesAnoPartida = (String) dynaForm.get(MES_ANO_PARTIDA);
		String cicloPartida = (String) dynaForm.get(CICLO_PARTIDA);
		String quantidadeCronogramas = (String) dynaForm.get(QUANTIDADE_CRONOGRAMAS);

		// An empty quantity field yields 0 for the generation call.
		Integer quantidade = 0;
		if(!quantidadeCronogramas.isEmpty()) {
			quantidade = Integer.parseInt(quantidadeCronogramas);
		}

		Map parametros = this.popularMapa(dynaForm);
		Collection listaFaturamentoVO = (Collection) request.getSession().getAttribute(
						LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);
		// With no list, or an empty list, in the session, a fresh unchecked list is built so the
		// posted rows have VOs to land on.
		if(listaFaturamentoVO == null || listaFaturamentoVO.size() == 0) {
			listaFaturamentoVO = this.montarListaCronogramaAtividadeFaturamentoVO(this.fachada.listarAtividadeSistemaPorCronograma());
		}
		// The checked keys go into the chavesPrimarias parameter and the row keys into
		// chavesPrimariasMarcadas. Each row is therefore matched by the position of its key in
		// chavesPrimariasCronograma.
		this.popularListaCronogramaAtividadeFaturamentoVO(listaFaturamentoVO, duracoes, datasPrevistas, chavesPrimariasMarcadas,
						chavesPrimariasCronograma, datasAtividadesIniciais, datasAtividadesFinais);
		// The filled list is placed in the session before the validations, so if one of them
		// throws, the inclusion screen redisplays the durations and dates the user typed.
		request.getSession().removeAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);
		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO, listaFaturamentoVO);
		this.fachada.validarCamposObrigatoriosGerarCronogramas(parametros);
		this.fachada.validarListaCamposObrigatoriosGerarCronogramas(chavesPrimariasCronograma, chavesPrimariasMarcadas, duracoes,
						datasPrevistas);
		this.fachada.validarCronogramas(chaveGrupoFaturamento, Integer.parseInt(quantidadeCronogramas));
		this.fachada.validarAnoMesFaturamento(mesAnoPartida);
		// Once validation has passed, the list is removed again; it is put back at the end of the
		// method.
		request.getSession().removeAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO);
		// The schedules are generated from the posted rows, the starting month-year and cycle, the
		// quantity and the group.
		Collection cronogramasAtividade = this.fachada.gerarListaCronogramaAtividade(chavesPrimariasCronograma, duracoes,
						datasPrevistas, chavesPrimariasMarcadas, mesAnoPartida, cicloPartida, quantidade, chaveGrupoFaturamento,
						datasAtividadesIniciais, datasAtividadesFinais);
		// The map lets obterDadosMesAnoCiclo find one generated schedule from the anoMes-ciclo
		// value the screen posts.
		Map<String, CronogramaAtividadeSistemaVO> mapaCronogramas = this.gerarMapaCronogramaAtividadeSistemaVO(cronogramasAtividade);
		GrupoFaturamento grupoFaturamento = this.fachada.obterGrupoFaturamento(chaveGrupoFaturamento);
		// The count of checked activities goes to the form so the page knows how many activity
		// rows each schedule has.
		dynaForm.set(QTD_ATIVIDADES_POR_CRONOGRAMA, chavesPrimariasMarcadas.length);
		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, cronogramasAtividade);
		request.getSession().setAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, mapaCronogramas);
		// The group, quantity, month-year and cycle are saved in the session so that
		// exibirInclusaoCronograma can refill the form when the user returns to it.
		request.getSession().setAttribute(GRUPO_FATURAMENTO, grupoFaturamento);
		// The list read at the start of the method is put back. When the session held a non-empty
		// list, this is the same object that was filled above.
		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_FATURAMENTO_VO, listaFaturamentoSessao);
		request.getSession().setAttribute(QUANTIDADE_CRONOGRAMAS, quantidadeCronogramas);
		request.getSession().setAttribute(MES_ANO_PARTIDA, mesAnoPartida);
		request.getSession().setAttribute(CICLO_PARTIDA, cicloPartida);
		return mapping.findForward("sucesso");
	}

	private Map<String, CronogramaAtividadeSistemaVO> gerarMapaCronogramaAtividadeSistemaVO(
					Collection<CronogramaAtividadeSistemaVO> collection) {

		// Each schedule is keyed by String.valueOf(anoMes) followed by String.valueOf(ciclo); for
		// example, anoMes 123456 with ciclo 2 gives "1234562". This is the format that
		// obterDadosMesAnoCiclo looks up and aplicarAtivitadeSistema stores. When two schedules
		// produce the same key, only the later one is kept.
		Map map = new HashMap<>();

		for(CronogramaAtividadeSistemaVO vo : collection) {
			map.put(String.valueOf(vo.getAnoMes()) + String.valueOf(vo.getCiclo()), vo);
		}
		return map;
	}

	/**
	 * Metodo responsavel por obter os dados do Mes Ano e o Ciclo.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward obterDadosMesAnoCiclo(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		// The previous current schedule and route rows are dropped before a new one is chosen.
		request.getSession().removeAttribute(CRONOGRAMA_ATIVIDADE_SISTEMA);
		request.getSession().removeAttribute(LISTA_CRONOGRAMA_ATIVIDADE_ROTA_VO);
		DynaActionForm dynaForm = (DynaActionForm) form;

		Map mapaCronogramas = (Map) request.getSession().getAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);

		CronogramaAtividadeSistemaVO cronograma = null;
		String anoMesCiclo = (String) dynaForm.get(ANO_MES_CICLO);
		// An empty form value falls back to the key that aplicarAtivitadeSistema saved in the
		// session, so after an apply the same schedule is shown again.
		if("".equals(anoMesCiclo) && request.getSession().getAttribute(ANO_MES_CICLO) != null) {
			anoMesCiclo = (String) request.getSession().getAttribute(ANO_MES_CICLO);
		}
		Collection listaCronogramas = (Collection) request.getSession().getAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		// A key missing from the map leaves the current schedule null in the session.
		cronograma = (CronogramaAtividadeSistemaVO) mapaCronogramas.get(anoMesCiclo);
		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, listaCronogramas);
		request.getSession().setAttribute(CRONOGRAMA_ATIVIDADE_SISTEMA, cronograma);
		request.getSession().setAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, mapaCronogramas);
		// The route rows are reset, so no routes appear until exibirDetalhamentoRotas runs for an
		// activity.
		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_ROTA_VO, null);
		return mapping.findForward("sucesso");
	}

	/**
	 * Metodo responsavel por realizar a alteracao da atividade sistema.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward aplicarAtivitadeSistema(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long[] chavesPrimariasCronograma = (Long[]) dynaForm.get(CHAVES_PRIMARIAS_CRONOGRAMA);
		Integer[] duracoes = (Integer[]) dynaForm.get(DURACOES);

		String[] datasPrevistas = (String[]) dynaForm.get(DATAS_PREVISTAS);
		Long[] chavesPrimariasMarcadas = (Long[]) dynaForm.get(CHAVES_PRIMARIAS_MARCADAS);
		Long grupoFaturamento = (Long) dynaForm.get(GRUPO_FATURAMENTO);

		Collection listaCronogramasSessao = (Collection) request.getSession().getAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		// This depends on obterDadosMesAnoCiclo having stored a current schedule; that schedule's
		// activity list is edited in place below.
		CronogramaAtividadeSistemaVO cronogramaAtividade = (CronogramaAtividadeSistemaVO) request.getSession().getAttribute(
						CRONOGRAMA_ATIVIDADE_SISTEMA);
		Map mapaCronogramas = (Map) request.getSession().getAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);

		Collection listaCronogramaAtividadeFaturamentoVO = cronogramaAtividade.getListaCronogramaAtividadeFaturamentoVO();
		Collection atividadesSelecionadas = new ArrayList<>();
		Map parametros = this.popularMapa(dynaForm);
		// Durations and planned dates are taken from popularMapa. popularAtividadeSistemaVO pairs
		// them by position with the activity list and drops the unchecked activities.
		this.popularAtividadeSistemaVO(listaCronogramaAtividadeFaturamentoVO, (Integer[]) parametros.get(DURACOES),
						(String[]) parametros.get(DATAS_PREVISTAS), chavesPrimariasMarcadas);

		atividadesSelecionadas.addAll(listaCronogramaAtividadeFaturamentoVO);
		cronogramaAtividade.getListaCronogramaAtividadeFaturamentoVO().clear();
		cronogramaAtividade.getListaCronogramaAtividadeFaturamentoVO().addAll(atividadesSelecionadas);

		// The schedule's anoMes-ciclo key is saved so that obterDadosMesAnoCiclo, called at the
		// end with this form, can reselect the schedule when the form value is empty.
		request.getSession().setAttribute(
						ANO_MES_CICLO,
						String.valueOf(cronogramaAtividade.getAnoMes()
										+ String.valueOf(cronogramaAtividade.getCiclo())));

		// Validation runs after the in-place edits. If it throws, the session objects already hold
		// the changed durations and dates.
		this.fachada.validarListaCamposObrigatoriosGerarCronogramas(chavesPrimariasCronograma, chavesPrimariasMarcadas, duracoes,
						datasPrevistas);

		String chaveCronograma = String.valueOf(cronogramaAtividade.getAnoMes() + String.valueOf(cronogramaAtividade.getCiclo()));
		// The map entry for this key is replaced with the edited schedule.
		mapaCronogramas.remove(chaveCronograma);
		mapaCronogramas.put(chaveCronograma, cronogramaAtividade);

		// Matching entries of the session list are pointed at the edited activity list, so the
		// list, the map and the current schedule all share it before the fachada call.
		for(CronogramaAtividadeSistemaVO cronograma : (Collection<CronogramaAtividadeSistemaVO>) listaCronogramasSessao) {
			if(cronograma.getAnoMes() == cronogramaAtividade.getAnoMes() && cronograma.getCiclo() == cronogramaAtividade.getCiclo()) {
				cronograma.setListaCronogramaAtividadeFaturamentoVO(cronogramaAtividade.getListaCronogramaAtividadeFaturamentoVO());
			}
		}

		// The whole session list, the edited schedule and the group key are passed to the fachada
		// before the objects are stored back in the session.
		this.fachada.atualizarListaCronogramaAtividadeSistema(listaCronogramasSessao, cronogramaAtividade, grupoFaturamento);

		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, listaCronogramasSessao);
		request.getSession().setAttribute(CRONOGRAMA_ATIVIDADE_SISTEMA, cronogramaAtividade);
		request.getSession().setAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, mapaCronogramas);

		// The method finishes by running obterDadosMesAnoCiclo, which reselects the schedule and
		// clears the route rows.
		return this.obterDadosMesAnoCiclo(mapping, dynaForm, request, response);
	}

	private void popularAtividadeSistemaVO(Collection<CronogramaAtividadeFaturamentoVO> atividades, Integer[] duracoes,
					String[] datasPrevistas, Long[] chavesPrimarias) throws GGASException {
		// Posted values are applied by position: the i-th activity, in iteration order, takes
		// duracoes[i] and datasPrevistas[i], so both arrays must be at least as long as the list.
		// A non-empty planned date also becomes the limit date, and the start date is set that
		// many days earlier; for example, planned day 20 with duration 5 gives start day 15.
		// Afterwards, only activities whose key is in chavesPrimarias remain, in their original
		// order. The collection is changed in place, so the caller's schedule sees the result.
		int i = 0;
		Collection atividadesSelecionadas = new ArrayList<>();
		List listaChaves = Arrays.asList(chavesPrimarias);
		for(CronogramaAtividadeFaturamentoVO atividadeVO : atividades) {
			if(duracoes[i] != null) {
				atividadeVO.setDuracao(duracoes[i]);
			}
			if(datasPrevistas[i] != null && !datasPrevistas[i].equals("")) {
				atividadeVO.setDataPrevista(Util.converterCampoStringParaData("Prevista", datasPrevistas[i], "dd/MM/yyyy"));
				atividadeVO.setDataLimite(atividadeVO.getDataPrevista());
				atividadeVO.setDataInicio(new DateTime(atividadeVO.getDataLimite()).minusDays(atividadeVO.getDuracao()).toDate());
			}
			if(listaChaves.contains(atividadeVO.getAtividadeSistema().getChavePrimaria())) {
				atividadesSelecionadas.add(atividadeVO);
			}
			i++;
		}
		atividades.clear();
		atividades.addAll(atividadesSelecionadas);
	}

	/**
	 * Metodo responsavel por exibir o detalhamento das rotas
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward exibirDetalhamentoRotas(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		Collection listaCronogramas = (Collection) request.getSession().getAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		Map mapaCronogramas = (Map) request.getSession().getAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		CronogramaAtividadeSistemaVO cronogramaAtividade = (CronogramaAtividadeSistemaVO) request.getSession().getAttribute(
						CRONOGRAMA_ATIVIDADE_SISTEMA);

		Long chaveAtividadeSistema = (Long) ((DynaActionForm) form).get(CHAVE_ATIVIDADE_SISTEMA);
		// This depends on a current schedule already chosen by obterDadosMesAnoCiclo.
		Collection listaCronogramaAtividadeFaturamentoVO = cronogramaAtividade.getListaCronogramaAtividadeFaturamentoVO();
		Collection listaRotasVO = new ArrayList<>();
		// With no activity key, the session route rows are left as they are.
		if(chaveAtividadeSistema != null) {
			for(CronogramaAtividadeFaturamentoVO atividadeVO : (Collection<CronogramaAtividadeFaturamentoVO>) listaCronogramaAtividadeFaturamentoVO) {
				if(chaveAtividadeSistema == atividadeVO.getAtividadeSistema().getChavePrimaria()) {
					// Each matching activity's route rows are rebuilt from its route list, with
					// the activity's start date shown on every row.
					listaRotasVO = this.montarListaCronogramaRotasVOInsercao(atividadeVO.getListaCronogramaRota(), chaveAtividadeSistema,
									atividadeVO);
					request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_ROTA_VO, listaRotasVO);
				}
			}
		}
		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, listaCronogramas);
		request.getSession().setAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, mapaCronogramas);
		return mapping.findForward("sucesso");
	}

	/**
	 * Metodo responsavel por aplicar um cronograma a todas as rotas
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward aplicarCronogramaRotas(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		DynaActionForm dynaForm = (DynaActionForm) form;
		Long chaveAtividadeSistema = (Long) dynaForm.get(CHAVE_ATIVIDADE_SISTEMA);
		Map parametros = this.popularMapa(dynaForm);
		String[] datasPrevistasRotas = (String[]) parametros.get(DATAS_PREVISTAS_ROTAS);
		Long[] chavesPrimariasCronogramaRota = (Long[]) parametros.get(CHAVES_PRIMARIAS_CRONOGRAMA_ROTA);

		Collection listaCronogramas = (Collection) request.getSession().getAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		CronogramaAtividadeSistemaVO cronogramaAtividade = (CronogramaAtividadeSistemaVO) request.getSession().getAttribute(
						CRONOGRAMA_ATIVIDADE_SISTEMA);
		Map mapaCronogramas = (Map) request.getSession().getAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO);
		Collection listaCronogramaAtividadeFaturamentoVO = cronogramaAtividade.getListaCronogramaAtividadeFaturamentoVO();
		Collection listaRotasVO = new ArrayList<>();

		// Each activity matching the key has its route list updated in place and its route rows
		// rebuilt, and those rows are stored for the page.
		for(CronogramaAtividadeFaturamentoVO atividadeVO : (Collection<CronogramaAtividadeFaturamentoVO>) listaCronogramaAtividadeFaturamentoVO) {
			if(atividadeVO.getAtividadeSistema().getChavePrimaria() == chaveAtividadeSistema) {
				Collection listaCronogramaRota = atividadeVO.getListaCronogramaRota();
				this.popularCronogramaRota(listaCronogramaRota, datasPrevistasRotas, chavesPrimariasCronogramaRota);
				listaRotasVO = this.montarListaCronogramaRotasVOInsercao(listaCronogramaRota, chaveAtividadeSistema, atividadeVO);
				request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_ROTA_VO, listaRotasVO);
			}
		}
		// The current schedule is written back into the map under its anoMes-plus-ciclo key, so
		// the map holds the edited object that incluirCronograma will later reach.
		String chaveCronograma = String.valueOf(cronogramaAtividade.getAnoMes() + String.valueOf(cronogramaAtividade.getCiclo()));
		mapaCronogramas.remove(chaveCronograma);
		mapaCronogramas.put(chaveCronograma, cronogramaAtividade);

		request.getSession().setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, listaCronogramas);
		request.getSession().setAttribute(CRONOGRAMA_ATIVIDADE_SISTEMA, cronogramaAtividade);
		request.getSession().setAttribute(MAPA_CRONOGRAMA_ATIVIDADE_SISTEMA_VO, mapaCronogramas);

		return mapping.findForward("sucesso");
	}

	private void popularCronogramaRota(Collection<CronogramaRota> rotas, String[] datasPrevistas, Long[] chavesPrimarias)
					throws GGASException {

		// Planned dates are set on existing route entries by route key. The routes are indexed by
		// their Rota key; each posted key found in that index takes datasPrevistas at the same
		// position, parsed as dd/MM/yyyy. Posted keys with no matching route are ignored, and
		// routes that were not posted keep their date. When two entries share a route key, only
		// the later one is updated. Entries are changed in place, so the list owned by the
		// activity VO shows the new dates.
		CronogramaRota cronograma = null;

		Map mapaRotas = new HashMap<>();

		for(CronogramaRota rota : rotas) {
			mapaRotas.put(rota.getRota().getChavePrimaria(), rota);
		}

		for(int i = 0; i < chavesPrimarias.length; i++) {
			if(mapaRotas.containsKey(chavesPrimarias[i])) {
				cronograma = (CronogramaRota) mapaRotas.get(chavesPrimarias[i]);
				cronograma.setDataPrevista(Util.converterCampoStringParaData("Prevista", datasPrevistas[i], "dd/MM/yyyy"));
			}
		}

		Collection values = mapaRotas.values();
	}

	private Map<String, Object> popularMapa(DynaActionForm form) {

		// Only fields that carry a value are copied: arrays when not null, strings when not empty,
		// and the group only when greater than zero. Callers therefore read an absent field as
		// null from the map.
		Map parametros = new HashMap<>();

		Long[] chavesPrimariasCronograma = (Long[]) form.get(CHAVES_PRIMARIAS_CRONOGRAMA);
		if(chavesPrimariasCronograma != null) {
			parametros.put(CHAVES_PRIMARIAS_CRONOGRAMA, chavesPrimariasCronograma);
		}
		Integer[] duracoes = (Integer[]) form.get(DURACOES);
		if(duracoes != null) {
			parametros.put(DURACOES, duracoes);
		}

		Long[] chavesPrimariasMarcadas = (Long[]) form.get(CHAVES_PRIMARIAS_MARCADAS);
		if(chavesPrimariasMarcadas != null) {
			parametros.put(CHAVES_PRIMARIAS_MARCADAS, chavesPrimariasMarcadas);
		}
		Long grupoFaturamento = (Long) form.get(GRUPO_FATURAMENTO);
		if(grupoFaturamento != null && grupoFaturamento > 0) {
			parametros.put(GRUPO_FATURAMENTO, grupoFaturamento);
		}
		String mesAnoPartida = (String) form.get(MES_ANO_PARTIDA);
		if(!StringUtils.isEmpty(mesAnoPartida)) {
			parametros.put(MES_ANO_PARTIDA, mesAnoPartida);
		}
		String cicloPartida = (String) form.get(CICLO_PARTIDA);
		if(!StringUtils.isEmpty(cicloPartida)) {
			parametros.put(CICLO_PARTIDA, cicloPartida);
		}
		String quantidadeCronogramas = (String) form.get(QUANTIDADE_CRONOGRAMAS);
		if(!StringUtils.isEmpty(quantidadeCronogramas)) {
			parametros.put(QUANTIDADE_CRONOGRAMAS, quantidadeCronogramas);
		}
		String[] datasPrevistas = (String[]) form.get(DATAS_PREVISTAS);
		if(datasPrevistas != null) {
			parametros.put(DATAS_PREVISTAS, datasPrevistas);
		}
		String[] datasPrevistasRotas = (String[]) form.get(DATAS_PREVISTAS_ROTAS);
		if(datasPrevistasRotas != null) {
			parametros.put(DATAS_PREVISTAS_ROTAS, datasPrevistasRotas);
		}
		Long[] chavesPrimariasCronogramaRota = (Long[]) form.get(CHAVES_PRIMARIAS_CRONOGRAMA_ROTA);
		if(chavesPrimariasCronogramaRota != null) {
			parametros.put(CHAVES_PRIMARIAS_CRONOGRAMA_ROTA, chavesPrimariasCronogramaRota);
		}
		return parametros;
	}

	/**
	 * Exibir Manutenção Cronograma Rota.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward exibirManutencaoCronogramaRota(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		// The action only forwards; this page needs no data prepared here.
		return mapping.findForward("sucesso");
	}

	/**
	 * Exibir Inclusao dos Rotas no Cronograma.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward exibirInclusaoRotasCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");
	}

	/**
	 * Exibir Inclusao dos Resumo no Cronograma.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward exibirInclusaoResumoCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		return mapping.findForward("sucesso");
	}

	/**
	 * Responsavel por realizar a exibicao do detalhamento da atividade de faturamento
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward exibirDetalhamentoCronograma(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long chaveAtividadeSistema = (Long) dynaForm.get(CHAVE_ATIVIDADE_SISTEMA);

		Long chavePrimaria = (Long) dynaForm.get(CHAVE_PRIMARIA);

		// This is a read-only detail view of a persisted schedule, and nothing here touches the
		// session.
		CronogramaFaturamento cronogramaFaturamento = this.fachada.obterCronogramaFaturamento(chavePrimaria);

		Map mapaGrupo = this.fachada.mapearCamposGrupoFaturamento(cronogramaFaturamento.getGrupoFaturamento().getChavePrimaria(),
						cronogramaFaturamento.getChavePrimaria());

		// Route and meter counts are set only when the fachada returns a map.
		if(mapaGrupo != null) {
			dynaForm.set("qtdRotas", mapaGrupo.get("qtdRotas"));
			dynaForm.set("qtdMedidores", mapaGrupo.get("qtdMedidores"));
		}

		Periodicidade periodicidade = this.fachada.obterPeriodicidade(cronogramaFaturamento.getGrupoFaturamento().getPeriodicidade()
						.getChavePrimaria());

		// mesAnoCiclo is the formatted year-month, a hyphen, then the cycle number.
		dynaForm.set("mesAnoCiclo",
						cronogramaFaturamento.getAnoMesFaturamentoFormatado() + "-"
										+ String.valueOf(cronogramaFaturamento.getNumeroCiclo()));
		dynaForm.set("descricaoGrupoFatu", cronogramaFaturamento.getGrupoFaturamento().getDescricao());
		dynaForm.set("descricaoPeriodicidade", periodicidade.getDescricao());

		Collection<CronogramaAtividadeFaturamento> atividadesFaturamento = null;
		atividadesFaturamento = this.fachada.consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(chavePrimaria);
		// Every activity of the schedule is listed, whether or not one is chosen.
		request.setAttribute(LISTA_ATIVIDADE_FATURAMENTOS, atividadesFaturamento);

		Collection<CronogramaAtividadeRotaVO> listaRotasVO = null;
		// The route table and the period fields are filled only when an activity key is posted.
		if(chaveAtividadeSistema != null) {

			if(atividadesFaturamento != null && !atividadesFaturamento.isEmpty()) {
				// The period fields take the dates of the matching activity; if several match, the
				// last one wins.
				for(CronogramaAtividadeFaturamento atividadeFaturamento : atividadesFaturamento) {
					if(chaveAtividadeSistema == atividadeFaturamento.getAtividadeSistema().getChavePrimaria()) {
						dynaForm.set(DATA_INICIO, atividadeFaturamento.getdataInicioFormatada());
						dynaForm.set(DATA_FIM, atividadeFaturamento.getdataFimFormatada());
					}
				}
			}

			// Unlike the edit screen, the routes are read from the database on each request; there
			// is no session cache.
			Collection<CronogramaRota> rotas = this.fachada.listarCronogramaRotas(chaveAtividadeSistema, chavePrimaria);

			listaRotasVO = this.montarListaCronogramaRotasVO(rotas, chaveAtividadeSistema);

			request.setAttribute(LISTA_CRONOGRAMA_ATIVIDADE_ROTA_VO, listaRotasVO);
		}

		return mapping.findForward("sucesso");
	}

	/**
	 * @param rotas - collection {@link CronogramaRota}
	 * @return collection {@link CronogramaAtividadeRotaVO}
	 * @throws Exception caso ocorra um problema
	 */
	private Collection<CronogramaAtividadeRotaVO> montarListaCronogramaRotasVO(Collection<CronogramaRota> rotas,
					Long chaveAtividadeSistema) throws Exception {

		// One display row is built per route schedule, in input order. When the activity key, the
		// route and its planned date all exist, the reference and cycle go through
		// Util.regredirReferenciaCiclo with the periodicity's cycle count. The last realized
		// schedule of the same route and activity is then looked up for that reference. Its
		// realized date becomes dataCiclo, and the days from its planned date to this row's
		// planned date become diasLeitura. Without such a schedule, both fields stay unset.
		List listaVO = new ArrayList<CronogramaAtividadeRotaVO>();
		CronogramaAtividadeRotaVO rotaVO = null;
		CronogramaRota ultimaRotaRealizada = null;
		Map referenciaCiclo = null;
		for(CronogramaRota rota : rotas) {

			rotaVO = new CronogramaAtividadeRotaVO();

			if(chaveAtividadeSistema != null && (rota.getRota() != null) && (rota.getDataPrevista() != null)) {
				referenciaCiclo = Util.regredirReferenciaCiclo(rota.getAnoMesReferencia(), rota.getNumeroCiclo(), rota.getRota()
								.getPeriodicidade().getQuantidadeCiclo());

				ultimaRotaRealizada = this.fachada.consultarUltimoCronogramaRotaRealizado(rota.getRota().getChavePrimaria(),
								chaveAtividadeSistema, referenciaCiclo);

				if(ultimaRotaRealizada != null) {

					if(ultimaRotaRealizada.getDataRealizada() != null) {
						rotaVO.setDataCiclo(ultimaRotaRealizada.getDataRealizadaFormatada());
					}

					if(ultimaRotaRealizada.getDataPrevista() != null) {
						rotaVO.setDiasLeitura(Util.intervaloDatas(ultimaRotaRealizada.getDataPrevista(), rota.getDataPrevista()));
					}
				}
			}
			rotaVO.setDataRealizada(rota.getDataRealizadaFormatada());
			rotaVO.setRota(rota.getRota());
			rotaVO.setDataPrevista(rota.getDataPrevistaFormatada());
			// The reader's name is set only when the route has a leiturista.
			if(rota.getRota().getLeiturista() != null) {
				rotaVO.setNomeleiturista(rota.getRota().getLeiturista().getFuncionario().getNome());
			}
			// The reading count and both alert values are fetched from the fachada per route, so
			// each row costs several service calls.
			rotaVO.setQuantidadeLeitura(this.fachada.quantidadeLeituraPorRota(rota.getRota().getChavePrimaria()));
			rotaVO.setEmAlerta(this.fachada.validarCronogramaRotaEmAlerta(rota, rota.getRota().getChavePrimaria()));
			rotaVO.setRotasEmAlerta(this.fachada.listarRotasCronogramaEmAlerta(rota));
			listaVO.add(rotaVO);
		}
		return listaVO;
	}

	/**
	 * @param rotas - collection {@link CronogramaRota}
	 * @return collection {@link CronogramaAtividadeRotaVO}
	 * @throws Exception caso ocorra um problema
	 */
	private Collection<CronogramaAtividadeRotaVO> montarListaCronogramaRotasVOInsercao(Collection<CronogramaRota> rotas,
					Long chaveAtividadeSistema, CronogramaAtividadeFaturamentoVO atividadeVO) throws Exception {

		// This builds the same rows as montarListaCronogramaRotasVO and also gives each row the
		// activity VO's start date as dataInicio, so the generation and edit screens show the
		// activity's start next to every route.
		List listaVO = new ArrayList<CronogramaAtividadeRotaVO>();
		CronogramaAtividadeRotaVO rotaVO = null;
		CronogramaRota ultimaRotaRealizada = null;
		Map referenciaCiclo = null;
		for(CronogramaRota rota : rotas) {

			rotaVO = new CronogramaAtividadeRotaVO();

			if(chaveAtividadeSistema != null && (rota.getRota() != null) && (rota.getDataPrevista() != null)) {
				referenciaCiclo = Util.regredirReferenciaCiclo(rota.getAnoMesReferencia(), rota.getNumeroCiclo(), rota.getRota()
								.getPeriodicidade().getQuantidadeCiclo());

				ultimaRotaRealizada = this.fachada.consultarUltimoCronogramaRotaRealizado(rota.getRota().getChavePrimaria(),
								chaveAtividadeSistema, referenciaCiclo);

				if(ultimaRotaRealizada != null) {

					if(ultimaRotaRealizada.getDataRealizada() != null) {
						rotaVO.setDataCiclo(ultimaRotaRealizada.getDataRealizadaFormatada());
					}

					if(ultimaRotaRealizada.getDataPrevista() != null) {
						rotaVO.setDiasLeitura(Util.intervaloDatas(ultimaRotaRealizada.getDataPrevista(), rota.getDataPrevista()));
					}
				}
			}
			rotaVO.setDataRealizada(rota.getDataRealizadaFormatada());
			rotaVO.setRota(rota.getRota());
			rotaVO.setDataPrevista(rota.getDataPrevistaFormatada());
			if(rota.getRota().getLeiturista() != null) {
				rotaVO.setNomeleiturista(rota.getRota().getLeiturista().getFuncionario().getNome());
			}
			rotaVO.setQuantidadeLeitura(this.fachada.quantidadeLeituraPorRota(rota.getRota().getChavePrimaria()));
			rotaVO.setEmAlerta(this.fachada.validarCronogramaRotaEmAlerta(rota, rota.getRota().getChavePrimaria()));
			rotaVO.setRotasEmAlerta(this.fachada.listarRotasCronogramaEmAlerta(rota));
			// The same start date, formatted dd/MM/yyyy, goes on every row, because it comes from
			// the activity and not from the route.
			rotaVO.setDataInicio(Util.converterDataParaStringSemHora(atividadeVO.getDataInicio(), "dd/MM/yyyy"));
			listaVO.add(rotaVO);
		}
		return listaVO;
	}

	/**
	 * @param request - {@link HttpServletRequest}
	 * @param form - {@link DynaActionForm}
	 * @throws Exception caso ocorra um problema
	 */
	private void carregarCampos(HttpServletRequest request, DynaActionForm form) throws Exception {

		// The search screen's combo lists (situations, billing groups and periodicities) are
		// loaded as request attributes. Because they last only one request,
		// exibirPesquisaCronograma calls this on every display.
		Collection gruposFaturamento = this.fachada.listarGruposFaturamentoRotas();
		Collection periodicidades = this.fachada.listarPeriodicidades();
		request.setAttribute("listaSituacao", this.fachada.obterListaSituacao());
		request.setAttribute("listaGrupoFaturamentos", gruposFaturamento);
		request.setAttribute("listaPeriodicidades", periodicidades);
	}

	/**
	 * @param form - {@link DynaActionForm}
	 * @return {@link Map}
	 */
	private Map<String, Object> prepararFiltro(DynaActionForm form) {

		// Only filled fields enter the filter: periodicity and group when they are positive keys,
		// and text fields when they are not empty. Month-years pass through
		// Util.formatarReferenciaMesAno. habilitado is converted with Boolean.valueOf, so "true"
		// in any letter case gives true and any other text gives false.
		Map filtro = new HashMap();
		Long periodicidade = (Long) form.get(PERIODICIDADE);
		if(periodicidade != null && periodicidade > 0) {
			filtro.put(PERIODICIDADE, periodicidade);
		}
		String mesAnoFaturamentoInicial = (String) form.get(MES_ANO_FATURAMENTO_INICIAL);
		if(!StringUtils.isEmpty(mesAnoFaturamentoInicial)) {
			filtro.put(MES_ANO_FATURAMENTO_INICIAL, Util.formatarReferenciaMesAno(mesAnoFaturamentoInicial));
		}
		String mesAnoFaturamentoFinal = (String) form.get(MES_ANO_FATURAMENTO_FINAL);
		if(!StringUtils.isEmpty(mesAnoFaturamentoFinal)) {
			filtro.put(MES_ANO_FATURAMENTO_FINAL, Util.formatarReferenciaMesAno(mesAnoFaturamentoFinal));
		}
		Long grupoFaturamento = (Long) form.get(GRUPO_FATURAMENTO);
		if(grupoFaturamento != null && grupoFaturamento > 0) {
			filtro.put(GRUPO_FATURAMENTO, grupoFaturamento);
		}
		String habilitado = (String) form.get(HABILITADO);
		if(!StringUtils.isEmpty(habilitado)) {
			filtro.put(HABILITADO, Boolean.valueOf(habilitado));
		}
		String situacao = (String) form.get(SITUACAO);
		if(!StringUtils.isEmpty(situacao)) {
			filtro.put(SITUACAO, situacao);
		}
		return filtro;
	}
}
