package br.com.dalvero.ggas.web.cadastro.segmento;

import br.com.dalvero.ggas.cadastro.imovel.RamoAtividade;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.util.DispatchAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * 
 * Classe responsável pelas funcionalidades Web
 * relacionadas a Segmento
 *
 */
public class SegmentoAction extends DispatchAction {

	/**
	 * These strings name the DynaActionForm properties read and written below; several also serve
	 * as keys of the filter map given to consultarSegmento.
	 */
	private static final String HABILITADO = "habilitado";

	private static final String FATOR_CONSUMO_ALTO = "fatorConsumoAlto";

	private static final String CONSUMO_ALTO = "consumoAlto";

	private static final String PERCENTUAL_CONSUMO_BAIXO = "percentualConsumoBaixo";

	private static final String CONSUMO_BAIXO = "consumoBaixo";

	private static final String FATOR_CONSUMO_ESTOURO = "fatorConsumoEstouro";

	private static final String CONSUMO_ESTOURO = "consumoEstouro";

	private static final String ID_TIPO_SEGMENTO = "idTipoSegmento";

	private static final String DESCRICAO_ABREVIADA = "descricaoAbreviada";

	private static final String DESCRICAO = "descricao";

	private static final String VERSAO = "versao";

	private static final String CHAVES_PRIMARIAS = "chavesPrimarias";

	private static final String CHAVE_PRIMARIA = "chavePrimaria";
	
	private static final String NUMERO_CICLOS = "numeroCiclos";

	private static final String NUMERO_DIAS_FATURAMENTO = "numeroDiasFaturamento";
	
	private static final String PERIODICIDADE = "periodicidade";

	/**
	 * One key for both the session attribute holding the activity list being edited and the
	 * request attribute the page reads.
	 */
	private static final String REQUEST_LISTA_RAMO_ATIVIDADE = "listaRamoAtividades";

	private static final String RAMOS_ATIVIDADES = "ramosAtividades";

	private static final String SUCESSO_MANUTENCAO_LISTA = "sucessoManutencaoLista";
	
	private static final String VOLUME_VIRADA_MEDIDOR = "volumeViradaMedidor";
	
	private static final String NUMERO_VEZES_MEDIA_VIRADA_MEDIDOR = "numeroVezesMediaViradaMedidor";
	
	private static final String ERRO_INTEGRIDADE_RELACIONAL = "ERRO_INTEGRIDADE_RELACIONAL";
	
	/**
	 * Método responsável por exibir a inserção
	 * do Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return exibirInsercao
	 * @throws Throwable -
	 */
	public ActionForward exibirInsercaoSegmento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
											HttpServletResponse response) throws Throwable {

		// Only the segment types and periodicities are loaded here; the activity list in the
		// session is left as it is.
		carregarCampos(request, (DynaActionForm) form);

		// Pairs with validarToken in inserirSegmento and in the activity add and remove actions.
		saveToken(request);

		return mapping.findForward("sucesso");
	}

	/**
	 * Método responsável pela inserção do Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return pesquisar
	 * @throws Throwable -
	 */
	public ActionForward inserirSegmento(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
					throws Throwable {

		validarToken(request);

		DynaActionForm formulario = (DynaActionForm) form;

		Segmento segmento = fachada.criarSegmento();

		// A malformed number in any consumption field throws from new BigDecimal inside
		// popularSegmento, before the form validation below runs.
		popularSegmento(segmento, formulario, request);

		// Set after popularSegmento so a new segment is always stored enabled, whatever the form's
		// habilitado field holds.
		segmento.setHabilitado(true);
		segmento.setDadosAuditoria(getDadosAuditoria(request));

		fachada.validarDasosInclusaoSegmento(formulario);

		// The key returned by the insert goes into the form, but pesquisarSegmentos clears
		// CHAVE_PRIMARIA again before building its filter.
		formulario.set(CHAVE_PRIMARIA, fachada.inserirSegmentoRamoAtividade(segmento, getDadosAuditoria(request)));

		super.exibirMensagem(request, "SUCESSO_ENTIDADE_INCLUIDA", "SEGMENTO_ROTULO");

		return pesquisarSegmentos(mapping, form, request, response);
	}

	/**
	 * Método Adiciona o ramo de atividade na sessão.
	 *
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return sucesso
	 * @throws Throwable -
	 */
	public ActionForward adicionarRamoAtividade(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Throwable {

		validarToken(request);

		DynaActionForm formulario = (DynaActionForm) form;

		// A non-negative index edits the item at that position; a null or negative index appends a
		// new item.
		Integer indexLista = (Integer) formulario.get("indexLista");

		Collection listaRamoAtividades = (Collection) request.getSession().getAttribute(REQUEST_LISTA_RAMO_ATIVIDADE);

		if(indexLista != null && indexLista >= 0) {
			alterarRamoAtividade(indexLista, formulario, listaRamoAtividades);
		} else {
			RamoAtividade ramoAtividade = fachada.criarRamoAtividade();

			popularRamoAtividade(ramoAtividade, formulario);

			// Only the first item of an absent or empty list starts enabled; every later item is
			// added disabled.
			if(listaRamoAtividades == null || listaRamoAtividades.size() == 0) {
				listaRamoAtividades = new ArrayList<>();
				ramoAtividade.setHabilitado(true);
			} else {
				ramoAtividade.setHabilitado(false);
			}
			listaRamoAtividades.add(ramoAtividade);
		}


		// atualiza a session e request para exibição das informações na jsp
		request.getSession().setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, listaRamoAtividades);
		request.setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, listaRamoAtividades);

		request.setAttribute(SUCESSO_MANUTENCAO_LISTA, true);

		return mapping.findForward("sucesso");
	}

	
	/**
	 * Run whenever the search screen opens, so a list left by an earlier edit is not picked up by
	 * popularSegmento on the next insert or update.
	 */
	private void limparListaRamoAtividade(HttpServletRequest request) throws GGASException {

		request.getSession().setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, null);
		request.setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, null);

	}

	
	/**
	 * On the first request the session list is seeded from the segment's own activities, copied
	 * into a new ArrayList, and a null segment gives an empty list. On a postback the session list
	 * is kept, so pending adds and removals survive.
	 */
	private void exibirDadosRamoAtividade(ActionForm form, HttpServletRequest request, Segmento segmento) throws GGASException {

		Collection listaRamoAtividades = new ArrayList<>();

		if(!isPostBack(request)) {

			// adicionando os ramos de atividade do segmento
			if(segmento != null) {
				listaRamoAtividades.addAll(segmento.getRamosAtividades());
			}
			request.getSession().setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, listaRamoAtividades);

		} else {
			listaRamoAtividades = (Collection) request.getSession().getAttribute(REQUEST_LISTA_RAMO_ATIVIDADE);

		}
		request.setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, listaRamoAtividades);
		request.setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, listaRamoAtividades);
	}

	
	/**
	 * Método responsável por popular os ramos de atividades.
	 *
	 * @param ramoAtividade - {@link RamoAtividade}
	 * @param form - {@link DynaActionForm}
	 * @throws Exception - {@link Exception}
	 */
	private void popularRamoAtividade(RamoAtividade ramoAtividade, DynaActionForm form) throws Exception {

		String descricao = (String) form.get("descricaoRamoAtividade");
		Long periodicidade = (Long) form.get("periodicidadeRamoAtividade");


		// Fields are filled on a scratch instance and validated there. They are copied onto the
		// target only after validation passes, so a rejected edit leaves the listed item
		// unchanged.
		RamoAtividade ramoAtividadeCriado = fachada.criarRamoAtividade();

		// An empty description and a null or non-positive periodicity are both stored as null and
		// left to validarDadosRamoAtividade to judge.
		if(!StringUtils.isEmpty(descricao)) {
			ramoAtividadeCriado.setDescricao(descricao);
		} else {
			ramoAtividadeCriado.setDescricao(null);
		}

		if(periodicidade != null && periodicidade > 0) {
			ramoAtividadeCriado.setPeriodicidade(fachada.obterPeriodicidade(periodicidade));
		} else {
			ramoAtividadeCriado.setPeriodicidade(null);
		}

		ramoAtividadeCriado.setUltimaAlteracao(Calendar.getInstance().getTime());

		fachada.validarDadosRamoAtividade(ramoAtividadeCriado);

		ramoAtividade.setDescricao(ramoAtividadeCriado.getDescricao());
		ramoAtividade.setPeriodicidade(ramoAtividadeCriado.getPeriodicidade());

		ramoAtividade.setUltimaAlteracao(ramoAtividadeCriado.getUltimaAlteracao());

	}

	/**
	 * Altera o ramo de atividade da posição informada
	 * com os dados do formulário.
	 *
	 * @param indexLista - posição do ramo de atividade na lista
	 * @param form - {@link DynaActionForm}
	 * @param listaRamoAtividades - lista de ramos de atividade
	 * @throws Exception - {@link Exception}
	 */
	private void alterarRamoAtividade(Integer indexLista, DynaActionForm form, Collection<RamoAtividade> listaRamoAtividades)
					throws Exception {
		// The cast below requires the session collection to be an ArrayList. An index past the end
		// matches no position, and nothing changes.
		if(listaRamoAtividades != null && indexLista != null) {

			for(int posicao = 0; posicao < listaRamoAtividades.size(); posicao++) {

				RamoAtividade ramoAtividade = ((ArrayList<RamoAtividade>) listaRamoAtividades).get(posicao);
				if(posicao == indexLista && ramoAtividade != null) {
					popularRamoAtividade(ramoAtividade, form);
					break;
				}
			}
		}
	}

	/**
	 * Remove da sessão o ramo de atividade da posição informada.
	 *
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return sucesso
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward removerRamoAtividade(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm formulario = (DynaActionForm) form;

		Integer indexLista = (Integer) formulario.get("indexLista");

		validarToken(request);

		Collection listaRamoAtividades = (Collection) request.getSession().getAttribute(REQUEST_LISTA_RAMO_ATIVIDADE);

		if((listaRamoAtividades != null) && (indexLista != null)) {

			// get throws IndexOutOfBoundsException for an out-of-range index. intValue() makes
			// remove use the List.remove(int) position overload instead of remove(Object), which
			// would look for an equal Integer element.
			RamoAtividade ramoAtividade = (RamoAtividade) ((List) listaRamoAtividades).get(indexLista);
			((List) listaRamoAtividades).remove(indexLista.intValue());

		}

		request.getSession().setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, listaRamoAtividades);
		request.setAttribute(REQUEST_LISTA_RAMO_ATIVIDADE, listaRamoAtividades);

		request.setAttribute(SUCESSO_MANUTENCAO_LISTA, true);

		return mapping.findForward("sucesso");
	}

	/**
	 * Método inicial da funcionalidade Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return pesquisar
	 * @throws Throwable -
	 */
	public ActionForward exibirPesquisaSegmento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Throwable {

		limparListaRamoAtividade(request);

		DynaActionForm formulario = (DynaActionForm) form;

		// The description filter is cleared each time the search screen is shown.
		formulario.set(DESCRICAO, null);

		carregarCampos(request, formulario);

		return mapping.findForward("exibirPesquisaForward");
	}

	/**
	 * Método responsável por exibir a pesquisa
	 * final do Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return pesquisar
	 * @throws Throwable -
	 */
	public ActionForward pesquisarSegmentos(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Throwable {

		limparListaRamoAtividade(request);

		DynaActionForm formulario = (DynaActionForm) form;

		// The key is reset before the filter is built, so obterFiltroForm picks up only the
		// description, the segment type and habilitado here.
		formulario.set(CHAVE_PRIMARIA, null);

		Map filtro = obterFiltroForm(formulario);

		request.setAttribute("listaSegmento", fachada.consultarSegmento(filtro));

		return exibirPesquisaSegmento(mapping, form, request, response);
	}

	/**
	 * Método responsável por exibir a
	 * atualização do Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return exibirAtualizacao
	 * @throws Throwable -
	 */
	public ActionForward exibirAtualizacaoSegmento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Throwable {

		DynaActionForm formulario = (DynaActionForm) form;

		Long chavePrimaria = (Long) formulario.get(CHAVE_PRIMARIA);

		Segmento segmento = fachada.buscarSegmentoChave(chavePrimaria);

		// The form is filled before carregarCampos seeds the session activity list from the same
		// segment.
		popularForm(formulario, segmento);

		carregarCampos(formulario, request, segmento);

		// Pairs with validarToken in atualizarSegmento.
		saveToken(request);

		return mapping.findForward("exibirAtualizacaoForward");
	}

	/**
	 * Método responsável por atualizar o
	 * Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return pesquisar
	 * @throws Throwable -
	 */
	public ActionForward atualizarSegmento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Throwable {

		validarToken(request);

		DynaActionForm formulario = (DynaActionForm) form;

		Long chavePrimaria = (Long) formulario.get(CHAVE_PRIMARIA);

		// The stored segment is loaded first. Fields that popularSegmento skips for missing or
		// non-positive input keep their stored values.
		Segmento segmento = fachada.buscarSegmentoChave(chavePrimaria);

		popularSegmento(segmento, formulario, request);

		segmento.setDadosAuditoria(getDadosAuditoria(request));

		fachada.validarDasosInclusaoSegmento(formulario);

		fachada.atualizarSegmento(segmento, getDadosAuditoria(request));

		super.exibirMensagem(request, "SUCESSO_ENTIDADE_ALTERADA", "SEGMENTO_ROTULO");

		return pesquisarSegmentos(mapping, form, request, response);
	}

	/**
	 * Método responsável por exibir a remoção
	 * do Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return exibirRemocao
	 * @throws Exception -
	 */
	public ActionForward exibirRemocaoSegmento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		Long[] chavesPrimarias = (Long[]) ((DynaActionForm) form).get(CHAVES_PRIMARIAS);

		// Validation runs before the segments are listed for confirmation, so an invalid selection
		// never reaches the confirmation page.
		fachada.validarRemoverSegmentos(chavesPrimarias);

		Map filtro = new HashMap();
		filtro.put(CHAVES_PRIMARIAS, chavesPrimarias);

		request.setAttribute("listaSegmento", fachada.consultarSegmento(filtro));

		saveToken(request);

		return mapping.findForward("sucesso");

	}

	/**
	 * Método responsável por remover o
	 * Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return pesquisar
	 * @throws Throwable -
	 */
	public ActionForward removerSegmento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Throwable {

		validarToken(request);

		Long[] chavesPrimarias = (Long[]) ((DynaActionForm) form).get(CHAVES_PRIMARIAS);

		// Any failure during removal is reported as the relational integrity message, whatever its
		// cause.
		try {
			fachada.removerSegmentos(chavesPrimarias, getDadosAuditoria(request));
		} catch(Exception e) {
			throw new NegocioException(ERRO_INTEGRIDADE_RELACIONAL, true);
		}

		super.exibirMensagem(request, "SUCESSO_ENTIDADE_EXCLUIDA", "SEGMENTOS_ROTULO");

		return pesquisarSegmentos(mapping, form, request, response);
	}

	/**
	 * Método responsável por popular o
	 * Segmento em um formulário
	 * 
	 * @param form - {@link DynaActionForm}
	 * @param segmento - {@link Segmento}
	 * @throws GGASException -
	 */
	@SuppressWarnings("squid:S3776")
	private void popularForm(DynaActionForm form, Segmento segmento) throws GGASException {

		// Type and periodicity must be present on the segment, since their keys are read without a
		// null check.
		form.set(CHAVE_PRIMARIA, segmento.getChavePrimaria());
		form.set(VERSAO, segmento.getVersao());
		form.set(DESCRICAO, segmento.getDescricao());
		form.set(DESCRICAO_ABREVIADA, segmento.getDescricaoAbreviada());
		form.set(ID_TIPO_SEGMENTO, segmento.getTipoSegmento().getChavePrimaria());

		// Numeric values go into the form as strings, the form popularSegmento parses back with
		// BigDecimal. A null value leaves the form property as it was.
		if (segmento.getConsumoAlto() != null) {
			form.set(CONSUMO_ALTO, segmento.getConsumoAlto().toString());
		}

		if (segmento.getConsumoEstouro() != null) {
			form.set(CONSUMO_ESTOURO, segmento.getConsumoEstouro().toString());
		}

		if (segmento.getFatorConsumoEstouro() != null) {
			form.set(FATOR_CONSUMO_ESTOURO, segmento.getFatorConsumoEstouro().toString());
		}

		if (segmento.getConsumoBaixo() != null) {
			form.set(CONSUMO_BAIXO, segmento.getConsumoBaixo().toString());
		}

		if (segmento.getPercentualConsumoBaixo() != null) {
			form.set(PERCENTUAL_CONSUMO_BAIXO, segmento.getPercentualConsumoBaixo().toString());
		}

		if (segmento.getFatorConsumoAlto() != null) {
			form.set(FATOR_CONSUMO_ALTO, segmento.getFatorConsumoAlto().toString());
		}

		// Written as "true" or "false", the text popularSegmento turns back with Boolean.valueOf.
		form.set(HABILITADO, Boolean.toString(segmento.isHabilitado()));

		form.set(NUMERO_CICLOS, segmento.getNumeroCiclos());

		form.set(NUMERO_DIAS_FATURAMENTO, segmento.getNumeroDiasFaturamento());
		
		form.set(PERIODICIDADE, segmento.getPeriodicidade().getChavePrimaria());

		form.set("descricaoTipoSegmento",
						fachada.obterTipoSegmento(segmento.getTipoSegmento().getChavePrimaria()).getDescricao());

		form.set("descricaoPeriodicidade",
						fachada.obterPeriodicidade(segmento.getPeriodicidade().getChavePrimaria()).getDescricao());
		
		if (segmento.getNumeroVezesMediaViradaMedidor() != null) {
			form.set(NUMERO_VEZES_MEDIA_VIRADA_MEDIDOR, segmento.getNumeroVezesMediaViradaMedidor().toString());
		}
		
		if (segmento.getVolumeViradaMedidor() != null) {
			form.set(VOLUME_VIRADA_MEDIDOR, segmento.getVolumeViradaMedidor().toString());
		}

	}

	/**
	 * Método responsável por carregar os campos
	 * Segmento
	 * 
	 * @param request - {@link HttpServletRequest}
	 * @param form - {@link DynaActionForm}
	 * @throws Exception
	 */
	private void carregarCampos(HttpServletRequest request, DynaActionForm form) throws Exception {

		Collection tiposSegmento = fachada.listarTodosTipoSegmento();

		Collection listaPeriodicidade = fachada.listarPeriodicidades();

		request.setAttribute("listaTipoSegmento", tiposSegmento);

		request.setAttribute("listaPeriodicidades", listaPeriodicidade);

	}

	/**
	 * Método responsável por carregar os campos
	 * Segmento
	 * 
	 * @param form - {@link DynaActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param segmento - {@link Segmento}
	 * @throws Throwable -
	 */
	private void carregarCampos(DynaActionForm form, HttpServletRequest request, Segmento segmento) throws Throwable {

		// Unlike the two-argument overload, this one also prepares the session activity list and
		// sets the list flag for the page.
		Collection tiposSegmento = fachada.listarTodosTipoSegmento();

		Collection listaPeriodicidade = fachada.listarPeriodicidades();

		exibirDadosRamoAtividade(form, request, segmento);

		request.setAttribute("listaTipoSegmento", tiposSegmento);

		request.setAttribute("listaPeriodicidades", listaPeriodicidade);

		request.setAttribute(SUCESSO_MANUTENCAO_LISTA, true);

	}

	/**
	 * Método responsável por exibir o
	 * detalhamento do Segmento
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return sucesso
	 * @throws Throwable -
	 */
	public ActionForward exibirDetalhamentoSegmento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Throwable {

		DynaActionForm formulario = (DynaActionForm) form;

		Long chavePrimaria = (Long) formulario.get(CHAVE_PRIMARIA);

		Segmento segmento = fachada.buscarSegmentoChave(chavePrimaria);
		
		// The detail view reads the activities from the facade, not from the session, and the
		// plain carregarCampos call leaves the session list untouched.
		request.setAttribute("listaRamoAtividades", fachada.listarRamoAtividadePorSegmento(segmento.getChavePrimaria()));

		popularForm(formulario, segmento);

		carregarCampos(request, formulario);

		return mapping.findForward("sucesso");
	}

	/**
	 * Método responsável por popular o
	 * Segmento a partir das informações do
	 * formulário
	 * 
	 * @param segmento - {@link Segmento}
	 * @param form - {@link DynaActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @throws GGASException -
	 */
	@SuppressWarnings("squid:S3776")
	private void popularSegmento(Segmento segmento, DynaActionForm form, HttpServletRequest request) throws GGASException {

		Long chavePrimaria = (Long) form.get(CHAVE_PRIMARIA);
		Integer versao = (Integer) form.get(VERSAO);
		String descricao = (String) form.get(DESCRICAO);
		String descricaoAbreviada = (String) form.get(DESCRICAO_ABREVIADA);
		Long idTipoSegmento = (Long) form.get(ID_TIPO_SEGMENTO);
		Long idPeriodicidade = (Long) form.get(PERIODICIDADE);
		String consumoAlto = (String) form.get(CONSUMO_ALTO);
		String consumoEstouro = (String) form.get(CONSUMO_ESTOURO);
		String fatorConsumoEstouro = (String) form.get(FATOR_CONSUMO_ESTOURO);
		String consumoBaixo = (String) form.get(CONSUMO_BAIXO);
		String percentualConsumoBaixo = (String) form.get(PERCENTUAL_CONSUMO_BAIXO);
		String fatorConsumoAlto = (String) form.get(FATOR_CONSUMO_ALTO);
		String habilitado = (String) form.get(HABILITADO);

		Integer numeroCiclos = (Integer) form.get(NUMERO_CICLOS);
		
		Integer numeroDiasFaturamento = (Integer) form.get(NUMERO_DIAS_FATURAMENTO);

		Collection ramosAtividades = (Collection) request.getSession().getAttribute(REQUEST_LISTA_RAMO_ATIVIDADE);

		String numeroVezesMediaViradaMedidor = (String) form.get(NUMERO_VEZES_MEDIA_VIRADA_MEDIDOR);
		String volumeViradaMedidor = (String) form.get(VOLUME_VIRADA_MEDIDOR);

		// Key, version, cycles and billing days are applied only when positive. Otherwise the
		// segment keeps its current value.
		if((chavePrimaria != null) && (chavePrimaria > 0)) {
			segmento.setChavePrimaria(chavePrimaria);
		}

		if((versao != null) && (versao > 0)) {
			segmento.setVersao(versao);
		}

		if((numeroCiclos != null) && (numeroCiclos > 0)) {
			segmento.setNumeroCiclos(numeroCiclos);
		}

		if((numeroDiasFaturamento != null) && (numeroDiasFaturamento > 0)) {
			segmento.setNumeroDiasFaturamento(numeroDiasFaturamento);
		}

		// A missing description becomes an empty string rather than null.
		if(descricao == null) {
			segmento.setDescricao("");
		} else {
			segmento.setDescricao(descricao);
		}
		if(descricaoAbreviada == null) {
			segmento.setDescricaoAbreviada("");
		} else {
			segmento.setDescricaoAbreviada(descricaoAbreviada);
		}
		// A missing or non-positive type or periodicity id clears the reference instead of keeping
		// the old one.
		if((idTipoSegmento != null) && (idTipoSegmento > 0)) {
			segmento.setTipoSegmento(fachada.obterTipoSegmento(idTipoSegmento));
		} else {
			segmento.setTipoSegmento(null);
		}

		if((idPeriodicidade != null) && (idPeriodicidade > 0)) {
			segmento.setPeriodicidade(fachada.obterPeriodicidade(idPeriodicidade));
		} else {
			segmento.setPeriodicidade(null);
		}

		// Empty text maps to null. Non-empty text must parse as BigDecimal, for example "1.5", or
		// a NumberFormatException is thrown.
		if(StringUtils.isEmpty(consumoEstouro)) {
			segmento.setConsumoEstouro(null);
		} else {
			segmento.setConsumoEstouro(new BigDecimal(consumoEstouro));
		}

		if(StringUtils.isEmpty(fatorConsumoEstouro)) {
			segmento.setFatorConsumoEstouro(null);
		} else {
			segmento.setFatorConsumoEstouro(new BigDecimal(fatorConsumoEstouro));
		}

		if(StringUtils.isEmpty(consumoBaixo)) {
			segmento.setConsumoBaixo(null);
		} else {
			segmento.setConsumoBaixo(new BigDecimal(consumoBaixo));
		}

		if(StringUtils.isEmpty(percentualConsumoBaixo)) {
			segmento.setPercentualConsumoBaixo(null);
		} else {
			segmento.setPercentualConsumoBaixo(new BigDecimal(percentualConsumoBaixo));
		}

		if(StringUtils.isEmpty(consumoAlto)) {
			segmento.setConsumoAlto(null);
		} else {
			segmento.setConsumoAlto(new BigDecimal(consumoAlto));
		}

		if(StringUtils.isEmpty(fatorConsumoAlto)) {
			segmento.setFatorConsumoAlto(null);
		} else {
			segmento.setFatorConsumoAlto(new BigDecimal(fatorConsumoAlto));
		}

		// Absent text keeps the current flag. Boolean.valueOf gives true only for "true" in any
		// letter case, so any other text disables.
		if(!StringUtils.isEmpty(habilitado)) {
			segmento.setHabilitado(Boolean.valueOf(habilitado));
		}

		// The contents are replaced inside the segment's existing collection. When no list is in
		// the session the stored activities stay untouched.
		if(ramosAtividades != null) {
			segmento.getRamosAtividades().clear();
			segmento.getRamosAtividades().addAll(ramosAtividades);
		}

		if (StringUtils.isEmpty(volumeViradaMedidor)) {

			segmento.setVolumeViradaMedidor(null);
		} else {
			segmento.setVolumeViradaMedidor(new BigDecimal(volumeViradaMedidor));
		}

		if (StringUtils.isEmpty(numeroVezesMediaViradaMedidor)) {

			segmento.setNumeroVezesMediaViradaMedidor(null);
		} else {
			segmento.setNumeroVezesMediaViradaMedidor(new BigDecimal(numeroVezesMediaViradaMedidor));
		}
	}

	/**
	 * Obter filtro form.
	 *
	 * @param form
	 *            the form
	 * @return the map
	 */
	private Map<String, Object> obterFiltroForm(DynaActionForm form) {

		// Only positive ids and non-empty strings become criteria, so an empty form yields an
		// empty map.
		Map filtro = new HashMap();

		Long chavePrimaria = (Long) form.get(CHAVE_PRIMARIA);
		if(chavePrimaria != null && chavePrimaria > 0) {
			filtro.put(CHAVE_PRIMARIA, chavePrimaria);
		}

		String descricao = (String) form.get(DESCRICAO);
		if(!StringUtils.isEmpty(descricao)) {
			filtro.put(DESCRICAO, descricao);
		}

		Long idTipoSegmento = (Long) form.get(ID_TIPO_SEGMENTO);
		if((idTipoSegmento != null) && (idTipoSegmento > 0)) {
			filtro.put(ID_TIPO_SEGMENTO, idTipoSegmento);
		}

		String habilitado = (String) form.get(HABILITADO);
		if(!StringUtils.isEmpty(habilitado)) {
			// Any text other than "true", ignoring case, filters for disabled segments.
			filtro.put(HABILITADO, Boolean.valueOf(habilitado));
		}

		return filtro;
	}

}
