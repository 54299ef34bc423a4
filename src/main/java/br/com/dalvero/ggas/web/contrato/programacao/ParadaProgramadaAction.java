/*
 * Struts dispatch actions that search contracts for scheduled stops, show the stops of the
 * selected consumption points, and record new or kept stops with optional lowest-pressure
 * readings. A search builds a filter from the form, queries the facade and then hands off to
 * exibirPesquisaParadaProgramada, which picks the forward from the stop type key. The inclusion
 * actions split the ';'-joined dates, pass parallel pressure arrays to the facade and pick a
 * message from the two counts it returns, then rerun the search. Display and update both turn
 * stored stops into month/day-sorted view objects placed on the request; update also merges in the
 * kept stops and overlays pressures typed in the form. All state lives in the form and request
 * attributes; the facade comes from the superclass.
 */
package br.com.dalvero.ggas.web.contrato.programacao;

import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.programacao.ParadaProgramada;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.Constantes;
import br.com.dalvero.ggas.util.DispatchAction;
import br.com.dalvero.ggas.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.joda.time.DateTime;

public class ParadaProgramadaAction extends DispatchAction {

	/**
	 * Forward names chosen by stop type key in both display methods: 74, 72 and 73 map to these
	 * three in that order, and any other key falls back to "sucesso".
	 */
	private static final String SUCESSO_FORNECIMENTO = "sucessoFornecimento";

	private static final String SUCESSO_NAO_PROGRAMADA = "sucessoNaoProgramada";

	private static final String SUCESSO_CASO_FORTUITO_FORCA_MAIOR = "sucessoCasoFortuitoForcaMaior";

	private static final String TIPO_PARADA_DESCRICAO = "tipoParadaDescricao";

	private static final String INDICADOR_SOLICITANTE = "indicadorSolicitante";

	private static final String DATAS_PROGRAMADAS = "datasProgramadas";

	private static final String COMENTARIO = "comentario";

	private static final String ID_TIPO_PARADA = "idTipoParada";

	private static final String NUMERO_CONTRATO = "numeroContrato";

	private static final String CHAVES_PRIMARIAS = "chavesPrimarias";

	private static final String ID_CLIENTE = "idCliente";

	private static final String FALHA_FORNECIMENTO = "falhaFornecimento";

	private static final String PRESSOES = "pressoes";

	private static final String DATAS_PRESSAO = "datasPressao";

	private static final String LISTA_UNIDADE_PRESSAO = "listaUnidadePressao";

	/**
	 * Form property holding the pressure unit keys, indexed in step with PRESSOES and
	 * DATAS_PRESSAO.
	 */
	private static final String UNIDADES_PRESSAO = "unidades";

	/**
	 * Form property with one consumption point key per pressure entry, used by montarDadosPressao
	 * to match a reading to a stop.
	 */
	private static final String CHAVES_PONTO_CONSUMO_PARADA = "chavesPontoConsumoParada";

	/**
	 * Puts the stop type description on the request and selects the forward. The search and
	 * contract-removal actions also end here, so the same routing applies after every search.
	 */
	public ActionForward exibirPesquisaParadaProgramada(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm parada = (DynaActionForm) form;
		Long idTipoParada = (Long) parada.get(ID_TIPO_PARADA);
		// The description lookup runs before the null checks below, so the facade receives
		// idTipoParada exactly as the form holds it.
		request.setAttribute(TIPO_PARADA_DESCRICAO, super.fachada.validarTipoParada(idTipoParada).getDescricao());

		ActionForward retorno = mapping.findForward("sucesso");

		// The Long is unboxed for each comparison, so these are numeric tests; a null key skips
		// all three and keeps "sucesso".
		if (idTipoParada != null && idTipoParada == 74) {
			retorno = mapping.findForward(SUCESSO_FORNECIMENTO);
		} else if (idTipoParada != null && idTipoParada == 72) {
			retorno = mapping.findForward(SUCESSO_NAO_PROGRAMADA);
		} else if (idTipoParada != null && idTipoParada == 73) {
			retorno = mapping.findForward(SUCESSO_CASO_FORTUITO_FORCA_MAIOR);
		}

		return retorno;
	}

	/**
	 * Returns the start of the contract year that contains the reference date. If the signature
	 * year equals the reference year, the signature date itself is returned. If the contract was
	 * signed in an earlier year, the start is January 1 when the annual-contract indicator is set,
	 * or else the signature day and month in the reference year. A signature year after the
	 * reference year returns null.
	 */
	private Date obterDataInicialAno(Date dataReferencia, Contrato contrato) {

		final DateTime dataAssinatura = new DateTime(contrato.getDataAssinatura());
		final DateTime dataRef = new DateTime(dataReferencia);
		final Integer anoAssinatura = dataAssinatura.getYear();
		final Integer anoRef = dataRef.getYear();

		Date dataInicio = null;
		// Calendar.set only changes year, month and day, so the dates built from this instance
		// keep the current time of day.
		final Calendar cal = Calendar.getInstance();

		if (contrato.getIndicadorAnoContratual()) {

			if (anoAssinatura.compareTo(anoRef) == 0) {
				dataInicio = dataAssinatura.toDate();

			} else if (anoAssinatura.compareTo(anoRef) < 0) {
				cal.set(dataRef.getYear(), Calendar.JANUARY, 1);
				dataInicio = cal.getTime();
			}

		} else {
			if (anoAssinatura.compareTo(anoRef) == 0) {
				dataInicio = dataAssinatura.toDate();

			} else if (anoAssinatura.compareTo(anoRef) < 0) {
				// Joda months run from 1 to 12 while Calendar months start at 0, hence the -1. For
				// a signature on 10 May of an earlier year, this yields 10 May of the reference
				// year. A 29 February signature lands on 1 March in a non-leap year because
				// Calendar is lenient.
				cal.set(dataRef.getYear(), dataAssinatura.getMonthOfYear() - 1, dataAssinatura.getDayOfMonth());
				dataInicio = cal.getTime();
			}
		}

		return dataInicio;

	}

	/**
	 * Returns the end of the contract year, or null when the reference date has not reached it. A
	 * rescission date always wins. With the annual indicator, the end is 31 December, but only
	 * when the reference equals that value exactly. Otherwise the end is the day before the
	 * signature anniversary in the reference year.
	 */
	private Date obterDataFinalAno(Contrato contrato, Date dataReferencia) {

		Date dataFim = null;
		Date dataFimContratual = null;

		final DateTime dataRef = new DateTime(dataReferencia);
		final Calendar cal = Calendar.getInstance();
		// As in obterDataInicialAno, the time of day comes from now. Date.equals compares
		// milliseconds, so the check at 154 matches only a reference carrying that same instant.
		cal.set(dataRef.getYear(), Calendar.DECEMBER, 31);
		final Date ultimoDiaAno = cal.getTime();

		final DateTime dataAssinatura = new DateTime(contrato.getDataAssinatura());
		// Moves the signature to the reference year, steps back one day and truncates to midnight.
		// For a signature on 10 May and a reference on 20 June, this gives 9 May at 00:00, and
		// because 20 June is not before it, that becomes dataFim.
		DateTime dataAssinaturaReferencia = dataAssinatura.withYear(dataRef.getYear());
		dataAssinaturaReferencia = dataAssinaturaReferencia.minusDays(1);
		dataAssinaturaReferencia = dataAssinaturaReferencia.withHourOfDay(0);
		dataAssinaturaReferencia = dataAssinaturaReferencia.withMinuteOfHour(0);
		dataAssinaturaReferencia = dataAssinaturaReferencia.withSecondOfMinute(0);
		dataAssinaturaReferencia = dataAssinaturaReferencia.withMillisOfSecond(0);

		final Long chavePrimariaContratoEspecial = 7178L;
		if (contrato.getChavePrimaria() == chavePrimariaContratoEspecial) {
			dataAssinaturaReferencia = dataAssinaturaReferencia.withYear(dataRef.getYear());
		}

		if (contrato.getDataRecisao() != null) {
			dataFim = contrato.getDataRecisao();

		} else if (contrato.getIndicadorAnoContratual()) {

			if (dataReferencia.equals(ultimoDiaAno)) {
				dataFim = ultimoDiaAno;
			}

		} else {
			// A reference falling on the computed day itself counts as reached, because before()
			// is false on equal instants.
			if (!dataReferencia.before(dataAssinaturaReferencia.toDate())) {
				dataFim = dataAssinaturaReferencia.toDate();
			}
		}

		return dataFim;
	}

	/**
	 * Reports TRUE as soon as any one of the four penalty or tariff percentage fields on the
	 * contract is non-null, and FALSE only when all four are null.
	 */
	private Boolean verificarPenalidadeContrato(Contrato contrato) {

		Boolean existePenalidade = Boolean.FALSE;

		if (contrato.getPenalidadeSobDemanda() != null || contrato.getPenalidadeSobreDemanda() != null
						|| contrato.getPercentualTarifaDoP() != null || contrato.getPercentualSobreTariGas() != null) {
			existePenalidade = Boolean.TRUE;
		}
		return existePenalidade;
	}

	/**
	 * Filters by client key only when it is positive, and by contract number only when the text is
	 * non-empty. With neither filter set, the facade is not called and the result stays an empty
	 * list.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public ActionForward pesquisarPontosConsumoParadaProgramada(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm parada = (DynaActionForm) form;
		Map<String, Object> filtro = new HashMap<String, Object>();

		Long idCliente = (Long) parada.get(ID_CLIENTE);
		String numeroContrato = (String) parada.get("numeroContrato");

		if (idCliente != null && idCliente > 0) {
			filtro.put(ID_CLIENTE, idCliente);
		}

		if (!StringUtils.isEmpty(numeroContrato)) {
			// The contract number is stored as an Integer, parsed by the utility with the field
			// label passed for its messages.
			filtro.put(NUMERO_CONTRATO, Util.converterCampoStringParaValorInteger("Número do Contrato", numeroContrato));
		}

		Collection<Contrato> listaContratos = new ArrayList<Contrato>();

		if (!filtro.isEmpty()) {
			listaContratos = super.fachada.consultarContratoParadaProgramada(filtro);
		}

		if (listaContratos != null && !listaContratos.isEmpty()) {
			request.setAttribute("listaContratos", listaContratos);
		} else {
			super.criarColecaoPaginada(request, filtro, listaContratos);
			request.setAttribute("listaContratos", listaContratos);
		}

		return exibirPesquisaParadaProgramada(mapping, form, request, response);
	}

	/**
	 * Loads the selected points and their stored stops through carregarCampos, then routes by stop
	 * type exactly like exibirPesquisaParadaProgramada.
	 */
	public ActionForward exibirManutencaoParadaProgramada(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form;
		Long idTipoParada = (Long) dynaForm.get(ID_TIPO_PARADA);
		this.carregarCampos(dynaForm, request);

		ActionForward retorno = mapping.findForward("sucesso");

		if (idTipoParada != null && idTipoParada == 74) {
			retorno = mapping.findForward(SUCESSO_FORNECIMENTO);
		} else if (idTipoParada != null && idTipoParada == 72) {
			retorno = mapping.findForward(SUCESSO_NAO_PROGRAMADA);
		} else if (idTipoParada != null && idTipoParada == 73) {
			retorno = mapping.findForward(SUCESSO_CASO_FORTUITO_FORCA_MAIOR);
		}

		// Saves a Struts transaction token for this screen; incluirParadaProgramada checks it with
		// validarToken, so the display must run before an inclusion is submitted.
		saveToken(request);

		return retorno;

	}

	@SuppressWarnings("unchecked")
	public ActionForward incluirParadaProgramada(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		validarToken(request);
		DynaActionForm parada = (DynaActionForm) form;

		Long[] chavesPrimarias = (Long[]) parada.get(CHAVES_PRIMARIAS);
		String datas = (String) parada.get(DATAS_PROGRAMADAS);
		String solicitacao = (String) parada.get(INDICADOR_SOLICITANTE);
		String comentario = (String) parada.get(COMENTARIO);
		Long idTipoParada = (Long) parada.get(ID_TIPO_PARADA);
		String[] pressoes = (String[]) parada.get(PRESSOES);
		String[] datasPressao = (String[]) parada.get(DATAS_PRESSAO);
		Long[] unidades = (Long[]) parada.get(UNIDADES_PRESSAO);
		Long[] chavesPontoConsumoParada = (Long[]) parada.get(CHAVES_PONTO_CONSUMO_PARADA);

		String[] datasParadas = null;

		// The dates arrive as one ';'-separated string; an empty or null value passes null to the
		// facade instead of an empty array.
		if (!StringUtils.isEmpty(datas)) {
			datasParadas = datas.split(";");
		}

		// The facade returns two counts, and the branches below read them. A non-zero second count
		// shows the "existing" message with both numbers, for example {3, 1}. Otherwise, {0, 0}
		// shows the change message, and {2, 0} shows the inclusion message with 2.
		int[] controlarParadas = this.fachada.controlarParadasProgramadas(chavesPrimarias, datasParadas, obterUsuario(request),
						getDadosAuditoria(request), solicitacao, comentario, idTipoParada, pressoes, datasPressao, unidades,
						chavesPontoConsumoParada);

		if (controlarParadas[1] > 0) {
			super.exibirMensagemComParametros(request, "SUCESSO_INCLUSAO_PARADA_PROGRAMADA_EXISTENTE", new Object[] {controlarParadas[0],
							controlarParadas[1]});
		} else if (controlarParadas[0] == 0) {
			super.exibirMensagem(request, "SUCESSO_ALTERACAO_PARADA_PROGRAMADA");
		} else {
			super.exibirMensagem(request, "SUCESSO_INCLUSAO_PARADA_PROGRAMADA", controlarParadas[0]);
		}

		// Reruns the contract search so the result page is rebuilt with the same client and
		// contract filters.
		return pesquisarPontosConsumoParadaProgramada(mapping, form, request, response);
	}

	/**
	 * Reads the same form fields, builds the same dates array and chooses the message from the
	 * returned counts in the same way as incluirParadaProgramada, then reruns the search.
	 */
	@SuppressWarnings("unchecked")
	public ActionForward incluirParadaFalhaFornecimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm parada = (DynaActionForm) form;

		Long[] chavesPrimarias = (Long[]) parada.get(CHAVES_PRIMARIAS);
		String datas = (String) parada.get(DATAS_PROGRAMADAS);
		String solicitacao = (String) parada.get(INDICADOR_SOLICITANTE);
		String comentario = (String) parada.get(COMENTARIO);
		Long idTipoParada = (Long) parada.get(ID_TIPO_PARADA);
		String[] pressoes = (String[]) parada.get(PRESSOES);
		String[] datasPressao = (String[]) parada.get(DATAS_PRESSAO);
		Long[] unidades = (Long[]) parada.get(UNIDADES_PRESSAO);
		Long[] chavesPontoConsumoParada = (Long[]) parada.get(CHAVES_PONTO_CONSUMO_PARADA);

		String[] momento = null;

		if (!StringUtils.isEmpty(datas)) {
			momento = datas.split(";");
		}

		int[] retorno =
						this.fachada.controlarParadasProgramadas(chavesPrimarias, momento, obterUsuario(request),
										getDadosAuditoria(request), solicitacao, comentario, idTipoParada, pressoes, datasPressao,
										unidades, chavesPontoConsumoParada);

		if (retorno[1] > 0) {
			super.exibirMensagemComParametros(request, "SUCESSO_INCLUSAO_PARADA_PROGRAMADA_EXISTENTE", new Object[] {retorno[0],
							retorno[1]});
		} else if (retorno[0] == 0) {
			super.exibirMensagem(request, "SUCESSO_ALTERACAO_PARADA_PROGRAMADA");
		} else {
			super.exibirMensagem(request, "SUCESSO_INCLUSAO_PARADA_PROGRAMADA", retorno[0]);
		}

		return pesquisarPontosConsumoParadaProgramada(mapping, form, request, response);
	}

	/**
	 * Passes the selected keys and dates to manterParadasProgramadas. The view objects it returns
	 * are merged with the stored stops by carregarCamposAtualizacao. The forward is
	 * SUCESSO_FORNECIMENTO whatever the stop type is.
	 */
	@SuppressWarnings("unchecked")
	public ActionForward atualizarParadaProgramada(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm parada = (DynaActionForm) form;

		Long[] chavesPrimarias = (Long[]) parada.get(CHAVES_PRIMARIAS);
		String datas = (String) parada.get(DATAS_PROGRAMADAS);
		String solicitacao = (String) parada.get(INDICADOR_SOLICITANTE);
		String comentario = (String) parada.get(COMENTARIO);
		Long idTipoParada = (Long) parada.get(ID_TIPO_PARADA);

		String[] datasParadas = null;

		if (!StringUtils.isEmpty(datas)) {
			datasParadas = datas.split(";");
		}

		Collection<ParadaProgramadaVO> listaParadaProgramada =
						this.fachada.manterParadasProgramadas(chavesPrimarias, datasParadas, obterUsuario(request),
										getDadosAuditoria(request), solicitacao, comentario, idTipoParada);

		carregarCamposAtualizacao(listaParadaProgramada, parada, request);

		return mapping.findForward(SUCESSO_FORNECIMENTO);
	}

	/**
	 * Copies typed pressures onto the view objects. pressoes, datasPressao, unidades and
	 * idPontosConsumos are parallel arrays read by the same index, so all must be non-null and at
	 * least as long as datasPressao. A stop receives entry i only when both its dd/MM/yyyy date
	 * string and its consumption point key match entry i. When several entries match, the last one
	 * wins.
	 */
	@SuppressWarnings("unchecked")
	private void montarDadosPressao(Collection<ParadaProgramadaVO> listaParadaProgramada, String[] pressoes, String[] datasPressao,
					Long[] unidades, Long[] idPontosConsumos) {

		List<String> listaDatasPressao = Arrays.asList(datasPressao);

		for (ParadaProgramadaVO paradaProgramadaVO : listaParadaProgramada) {

			// The contains test on the list view skips the inner scan for stops whose date was not
			// typed in the form.
			if (listaDatasPressao.contains(paradaProgramadaVO.getDataParada())) {
				for (int indice = 0; indice < datasPressao.length; indice++) {

					if (datasPressao[indice].equals(paradaProgramadaVO.getDataParada())) {

						if (paradaProgramadaVO.getPontoConsumo().getChavePrimaria() == idPontosConsumos[indice]) {
							paradaProgramadaVO.setMenorPressao(pressoes[indice]);
							paradaProgramadaVO.setUnidadeMenorPressao(String.valueOf(unidades[indice]));

						}
					}
				}
			}

		}

	}

	/**
	 * Does the same as carregarCampos, and also appends the stops returned by the facade and
	 * overlays the form's pressure readings. Nothing is placed on the request when no point keys
	 * were selected.
	 */
	private void carregarCamposAtualizacao(Collection<ParadaProgramadaVO> paradasMantidas, DynaActionForm dynaForm, HttpServletRequest request)
					throws Exception {

		Long[] chavesPrimarias = (Long[]) dynaForm.get(CHAVES_PRIMARIAS);
		Long idTipoParada = (Long) dynaForm.get(ID_TIPO_PARADA);
		String[] pressoes = (String[]) dynaForm.get(PRESSOES);
		String[] datasPressao = (String[]) dynaForm.get(DATAS_PRESSAO);
		Long[] unidades = (Long[]) dynaForm.get(UNIDADES_PRESSAO);
		Long[] chavesPontoConsumoParada = (Long[]) dynaForm.get(CHAVES_PONTO_CONSUMO_PARADA);

		if (chavesPrimarias != null && chavesPrimarias.length > 0) {

			EntidadeConteudo tipoParada = this.fachada.validarTipoParada(idTipoParada);
			Collection<ContratoPontoConsumo> listaContratoPonto = this.fachada.consultarContratoPontoConsumoPorPontoConsumo(chavesPrimarias);

			if (tipoParada.getChavePrimaria() == 74) {
				request.setAttribute(FALHA_FORNECIMENTO, true);
			}

			Map<String, Object> mapa = new HashMap<String, Object>();
			mapa.put(CHAVES_PRIMARIAS, chavesPrimarias);
			Collection<?> pontosConsumo = this.fachada.consultarPontosConsumo(mapa);

			Collection<ParadaProgramada> listaParadaProgramada =
							this.fachada.consultarParadarProgramadasEmComum(chavesPrimarias, idTipoParada);

			Collection<ParadaProgramada> listaParadasProgramadasSemRepeticao =
							this.fachada.listarParadasNaoRepetidas(listaParadaProgramada);

			List<ParadaProgramadaVO> listaParadaProgramadaVO = new ArrayList<ParadaProgramadaVO>();
			ParadaProgramadaVO paradaProgramadaVO = null;

			Calendar calendar = Calendar.getInstance();
			// The current year is read before the loop below points the same Calendar at each
			// stop's date; reading it afterwards would return the last stop's year.
			request.setAttribute("anoAtual", calendar.get(Calendar.YEAR));

			for (ParadaProgramada paradaProgramada : listaParadasProgramadasSemRepeticao) {
				paradaProgramadaVO = new ParadaProgramadaVO();
				calendar.setTime(paradaProgramada.getDataParada());
				paradaProgramadaVO.setAno(String.valueOf(calendar.get(Calendar.YEAR)));
				// Calendar.MONTH starts at 0, so January is stored as "0"; the month sort and
				// anything reading mes depend on that.
				paradaProgramadaVO.setMes(String.valueOf(calendar.get(Calendar.MONTH)));
				paradaProgramadaVO.setDia(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
				paradaProgramadaVO.setIndicadorSolicitante(paradaProgramada.isIndicadorSolicitante());
				paradaProgramadaVO.setDataParada(Util.converterDataParaStringSemHora(paradaProgramada.getDataParada(), "dd/MM/yyyy"));
				paradaProgramadaVO.setComentario(paradaProgramada.getComentario());
				if (paradaProgramada.getMenorPressao() != null) {
					// Stored pressure is formatted with 4 decimal places in the default locale,
					// while carregarCampos uses 8.
					paradaProgramadaVO.setMenorPressao(Util.converterCampoValorDecimalParaString("Menor Pressão",
									paradaProgramada.getMenorPressao(), Constantes.LOCALE_PADRAO, 4));
				}
				if (paradaProgramada.getUnidadeMenorPressao() != null) {
					paradaProgramadaVO.setUnidadeMenorPressao(String.valueOf(paradaProgramada.getUnidadeMenorPressao().getChavePrimaria()));
				}
				paradaProgramadaVO.setPontoConsumo(paradaProgramada.getPontoConsumo());
				listaParadaProgramadaVO.add(paradaProgramadaVO);
			}

			// The kept stops are appended before sorting, so both sources end up in one month/day
			// order.
			for (ParadaProgramadaVO paradaMantida : paradasMantidas) {
				listaParadaProgramadaVO.add(paradaMantida);
			}
			ordernarListaParadasProgramadasVOPeloMes(listaParadaProgramadaVO);
			// The pressure overlay runs after the merge, so typed readings can also land on stops
			// returned by the facade. It matches on the dd/MM/yyyy strings set above.
			this.montarDadosPressao(listaParadaProgramadaVO, pressoes, datasPressao, unidades, chavesPontoConsumoParada);

			request.setAttribute(TIPO_PARADA_DESCRICAO, tipoParada.getDescricao());
			request.setAttribute("listaContratoPonto", exibirListaContratoPonto(listaContratoPonto));
			request.setAttribute("pontosConsumo", pontosConsumo);
			request.setAttribute("paradasProgramadas", listaParadaProgramadaVO);
			// The calendar year range comes from intervaloAnosData and is recomputed on each
			// request.
			request.setAttribute("intervaloAnosData", this.intervaloAnosData());
			request.setAttribute(LISTA_UNIDADE_PRESSAO, fachada.listarUnidadesPressao());

		}

	}

	/**
	 * Builds the maintenance screen for the selected consumption point keys. The steps are: look
	 * up the stop type and set a flag when its key is 74, fetch contract links and points, then
	 * fetch the stops the points share, deduplicated by the facade. Each stop becomes a view
	 * object with year, zero-based month, day, formatted date and pressure data. The list is
	 * sorted by month and day, and everything goes onto request attributes.
	 */
	@SuppressWarnings("unchecked")
	private void carregarCampos(DynaActionForm dynaForm, HttpServletRequest request) throws Exception {

		Long[] chavesPrimarias = (Long[]) dynaForm.get(CHAVES_PRIMARIAS);
		Long idTipoParada = (Long) dynaForm.get(ID_TIPO_PARADA);

		if (chavesPrimarias != null && chavesPrimarias.length > 0) {

			EntidadeConteudo tipoParada = this.fachada.validarTipoParada(idTipoParada);
			Collection<ContratoPontoConsumo> listaContratoPonto = this.fachada.consultarContratoPontoConsumoPorPontoConsumo(chavesPrimarias);

			if (tipoParada.getChavePrimaria() == 74) {
				request.setAttribute(FALHA_FORNECIMENTO, true);
			}

			Map<String, Object> mapa = new HashMap<String, Object>();
			mapa.put(CHAVES_PRIMARIAS, chavesPrimarias);
			Collection<?> pontosConsumo = this.fachada.consultarPontosConsumo(mapa);

			Collection<ParadaProgramada> listaParadaProgramada =
							this.fachada.consultarParadarProgramadasEmComum(chavesPrimarias, idTipoParada);

			Collection<ParadaProgramada> listaParadasProgramadasSemRepeticao =
							this.fachada.listarParadasNaoRepetidas(listaParadaProgramada);

			List<ParadaProgramadaVO> listaParadaProgramadaVO = new ArrayList<ParadaProgramadaVO>();
			ParadaProgramadaVO paradaProgramadaVO = null;

			Calendar calendar = Calendar.getInstance();
			request.setAttribute("anoAtual", calendar.get(Calendar.YEAR));

			for (ParadaProgramada parada : listaParadasProgramadasSemRepeticao) {
				paradaProgramadaVO = new ParadaProgramadaVO();
				calendar.setTime(parada.getDataParada());
				paradaProgramadaVO.setAno(String.valueOf(calendar.get(Calendar.YEAR)));
				paradaProgramadaVO.setMes(String.valueOf(calendar.get(Calendar.MONTH)));
				paradaProgramadaVO.setDia(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
				paradaProgramadaVO.setIndicadorSolicitante(parada.isIndicadorSolicitante());
				paradaProgramadaVO.setDataParada(Util.converterDataParaStringSemHora(parada.getDataParada(), "dd/MM/yyyy"));
				paradaProgramadaVO.setComentario(parada.getComentario());
				if (parada.getMenorPressao() != null) {
					paradaProgramadaVO.setMenorPressao(Util.converterCampoValorDecimalParaString("Menor Pressão",
									parada.getMenorPressao(), Constantes.LOCALE_PADRAO, 8));
				}
				if (parada.getUnidadeMenorPressao() != null) {
					paradaProgramadaVO.setUnidadeMenorPressao(String.valueOf(parada.getUnidadeMenorPressao().getChavePrimaria()));
				}
				paradaProgramadaVO.setPontoConsumo(parada.getPontoConsumo());
				listaParadaProgramadaVO.add(paradaProgramadaVO);
			}

			ordernarListaParadasProgramadasVOPeloMes(listaParadaProgramadaVO);

			request.setAttribute(TIPO_PARADA_DESCRICAO, tipoParada.getDescricao());
			request.setAttribute("listaContratoPonto", this.exibirListaContratoPonto(listaContratoPonto));
			request.setAttribute("pontosConsumo", pontosConsumo);
			request.setAttribute("paradasProgramadas", listaParadaProgramadaVO);
			request.setAttribute("intervaloAnosData", this.intervaloAnosData());
			request.setAttribute(LISTA_UNIDADE_PRESSAO, fachada.listarUnidadesPressao());
		}
	}

	/**
	 * Flattens each contract-to-point link into a map with four keys: chaveCliente,
	 * numeroContrato, nomeImovel and pontoConsumo. It returns an empty list, never null, when the
	 * input is null or empty.
	 */
	private List<Map<String, Object>> exibirListaContratoPonto(Collection<ContratoPontoConsumo> listaContratoPonto) throws Exception {

		List<Map<String, Object>> listaMapContrato = new ArrayList<Map<String, Object>>();

		if (listaContratoPonto != null && !listaContratoPonto.isEmpty()) {

			Map<String, Object> mapContrato = null;

			for (ContratoPontoConsumo contratoPontoConsumo : listaContratoPonto) {
				mapContrato = new HashMap<String, Object>();
				mapContrato.put("chaveCliente", contratoPontoConsumo.getContrato().getClienteAssinatura().getChavePrimaria());
				mapContrato.put(NUMERO_CONTRATO, contratoPontoConsumo.getContrato().getNumeroFormatado());
				mapContrato.put("nomeImovel", contratoPontoConsumo.getPontoConsumo().getImovel().getNome());
				mapContrato.put("pontoConsumo", contratoPontoConsumo.getPontoConsumo().getDescricao());
				listaMapContrato.add(mapContrato);
			}

		}

		return listaMapContrato;
	}

	/**
	 * Returns "from:to" years around today, each the configured number of years away. With a
	 * parameter of 2 and a current year Y, the result is "Y-2:Y+2". A missing or non-numeric
	 * parameter makes Integer.valueOf throw NumberFormatException.
	 */
	private String intervaloAnosData() throws Exception {

		String valorParametro = (String) super.fachada.obterValorDoParametroPorCodigo("QUANTIDADE_ANOS_CALENDARIO");
		DateTime dataReferencia = new DateTime();
		DateTime dataMenosAno = dataReferencia.minusYears(Integer.valueOf(valorParametro));
		DateTime dataMaisAno = dataReferencia.plusYears(Integer.valueOf(valorParametro));
		return String.valueOf(dataMenosAno.getYear()) + ":" + String.valueOf(dataMaisAno.getYear());
	}

	/**
	 * The year is not a sort key, so stops sharing a month and day keep the order the day pass
	 * left them in. For example, 15/03, 01/01 and 02/03 become 01/01, 02/03, 15/03 after both
	 * passes, with January's month value 0 first.
	 */
	private void ordernarListaParadasProgramadasVOPeloMes(List<ParadaProgramadaVO> listaParadaProgramadaVO) {

		if (!listaParadaProgramadaVO.isEmpty()) {

			// Ordenação estável: primeiro pelo dia, depois pelo mês, resultando em mês/dia
			Collections.sort(listaParadaProgramadaVO, new Comparator<ParadaProgramadaVO>() {

				/**
				 * @param o {@inheritDoc}
				 * @param o1 {@inheritDoc}
				 * @return {@inheritDoc}
				 */
				@Override
				public int compare(ParadaProgramadaVO o, ParadaProgramadaVO o1) {

					// Day and month are parsed from their strings on every comparison, so each
					// view object must hold numeric day and month text.
					return Integer.valueOf(o.getDia()).compareTo(Integer.valueOf(o1.getDia()));
				}

			});

			Collections.sort(listaParadaProgramadaVO, new Comparator<ParadaProgramadaVO>() {

				/**
				 * @param o {@inheritDoc}
				 * @param o1 {@inheritDoc}
				 * @return {@inheritDoc}
				 */
				@Override
				public int compare(ParadaProgramadaVO o, ParadaProgramadaVO o1) {

					return Integer.valueOf(o.getMes()).compareTo(Integer.valueOf(o1.getMes()));
				}

			});
		}

	}

	/**
	 * Drops the contract key given in idContrato from the list carried by the form, then reloads
	 * the remaining contracts. The reload only keeps contracts whose situation equals the
	 * configured active code. When no keys remain, listaContratos is not set on the request.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public ActionForward removerClientePesquisaParadaProgramada(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm parada = (DynaActionForm) form;

		Long idContratoCadastrar = (Long) parada.get("idContrato");
		Long[] chavesContratos = (Long[]) parada.get("chavesContratos");

		if (idContratoCadastrar != null && idContratoCadastrar > 0 && chavesContratos != null && chavesContratos.length > 0
						&& ArrayUtils.contains(chavesContratos, idContratoCadastrar)) {

			// ArrayUtils.remove returns a new array without the first occurrence found by indexOf;
			// the form's own array is left unchanged.
			chavesContratos = (Long[]) ArrayUtils.remove(chavesContratos, ArrayUtils.indexOf(chavesContratos, idContratoCadastrar));

		}

		Map<String, Object> filtro = new HashMap<String, Object>();

		if (chavesContratos != null && chavesContratos.length > 0) {

			filtro.put(CHAVES_PRIMARIAS, chavesContratos);

			// The active situation code is stored as text in a system parameter and parsed to Long
			// here.
			Long codigoSituacaoAtiva =
							Long.valueOf((String) super.fachada.obterValorDoParametroPorCodigo("CODIGO_SITUACAO_CONTRATO_ATIVO"));
			filtro.put("idSituacaoContrato", new Long[] {codigoSituacaoAtiva});

			Collection<Contrato> listaContratos = super.fachada.consultarContratos(filtro);

			// The HashSet drops duplicates using Contrato's equals and hashCode, and does not keep
			// the query's order.
			Set<Contrato> listaContratoSemRepeticao = new HashSet<Contrato>();
			listaContratoSemRepeticao.addAll(listaContratos);

			request.setAttribute("listaContratos", listaContratoSemRepeticao);

		}

		return exibirPesquisaParadaProgramada(mapping, parada, request, response);
	}

	/**
	 * Resets the client fields on the form: the key becomes null and the name, document, address
	 * and email fields become empty strings.
	 */
	private void limparCamposCliente(DynaActionForm parada) {

		parada.set(ID_CLIENTE, null);
		parada.set("nomeCompletoCliente", "");
		parada.set("documentoFormatado", "");
		parada.set("enderecoFormatadoCliente", "");
		parada.set("emailCliente", "");

	}

}
