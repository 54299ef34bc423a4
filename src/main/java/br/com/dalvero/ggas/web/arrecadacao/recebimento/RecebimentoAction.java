/*
 * Serves the Struts screens for receipts: searching, including, detailing, altering and reversing
 * them, plus downloading a PDF discharge receipt. Each public dispatch method reads properties of
 * the DynaActionForm, works through the inherited `fachada` facade, puts combo lists and results
 * into request attributes, and then either forwards to "sucesso" or calls pesquisarRecebimento so
 * the search screen is shown again. incluirRecebimento leaves the selected invoice keys and the
 * created receipt keys in the session, and gerarRelatorioReciboQuitacao reads them and then
 * removes them. The display methods exibirInclusaoRecebimento and exibirAlteracaoRecebimento call
 * saveToken, which incluirRecebimento and alterarRecebimento then check with validarToken, so each
 * of those screens has to be opened before it is submitted.
 */
package br.com.dalvero.ggas.web.arrecadacao.recebimento;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorContratoConvenio;
import br.com.dalvero.ggas.arrecadacao.avisobancario.AvisoBancario;
import br.com.dalvero.ggas.arrecadacao.recebimento.Recebimento;
import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.faturamento.FaturaGeral;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.parametrosistema.ParametroSistema;
import br.com.dalvero.ggas.util.Constantes;
import br.com.dalvero.ggas.util.DispatchAction;
import br.com.dalvero.ggas.util.Util;
import br.com.dalvero.ggas.web.faturamento.fatura.FaturaVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.joda.time.DateTime;

/**
 * Classe responsável pelas telas relacionadas aos recebimentos.
 * 
 */
public class RecebimentoAction extends DispatchAction {

	/**
	 * Field labels passed to Util.converterCampoStringParaData along with the document-date and
	 * receipt-date range values that prepararFiltro parses.
	 */
	private static final String INTERVALO_EMISSAO_DOCUMENTOS = "Intervalo de Emissão de Documentos"; 
	private static final String INTERVALO_EMISSAO_RECEBIMENTOS = "Intervalo de Emissão de Recebimentos";
	
	/**
	 * Most of the keys below do double duty as DynaActionForm property names and as keys of the
	 * filter map or request attributes, so renaming one has to match the form definition and the
	 * pages.
	 */
	private static final String CHAVE_PRIMARIA = "chavePrimaria";

	/**
	 * Holds the receipts ticked on the search list; estornarRecebimento reads it, and
	 * pesquisarRecebimento clears it before every search.
	 */
	private static final String CHAVES_PRIMARIAS = "chavesPrimarias";

	private static final String ID_RECEBIMENTO_SITUACAO = "idRecebimentoSituacao";

	private static final String ID_CLIENTE = "idCliente";

	private static final String ID_PONTO_CONSUMO = "idPontoConsumo";

	private static final String ID_TIPO_DOCUMENTO = "idTipoDocumento";
	
	private static final String ID_ARRECADADOR = "idArrecadador";

	private static final String DESCRICAO_ARRECADADOR = "descricaoArrecadador";

	private static final String DESCRICAO_AVISO_BANCARIO = "descricaoAvisoBancario";

	private static final String ID_FORMA_ARRECADACAO = "idFormaArrecadacao";

	private static final String DESCRICAO_FORMA_ARRECADACAO = "descricaoFormaArrecadacao";

	private static final String OBSERVACAO = "observacao";

	private static final String ID_IMOVEL = "idImovel";

	/**
	 * The form holds these periods as MMyyyy text, and prepararFiltro reorders them to yyyyMM
	 * before they go into the filter.
	 */
	private static final String ANO_MES_CONTABIL_INICIAL = "anoMesContabilInicial";

	private static final String ANO_MES_CONTABIL_FINAL = "anoMesContabilFinal";

	private static final String VALOR_RECEBIMENTO = "valorRecebimento";

	private static final String DATA_RECEBIMENTO_INICIAL = "dataRecebimentoInicial";

	private static final String DATA_RECEBIMENTO_FINAL = "dataRecebimentoFinal";

	/**
	 * Receipt date typed on the inclusion and alteration screens as dd/MM/yyyy. It is separate
	 * from the search range properties.
	 */
	private static final String DATA_RECEBIMENTO_INCLUSAO = "dataRecebimentoInclusao";

	private static final String LISTA_RECEBIMENTO = "listaRecebimento";

	private static final String LISTA_ARRECADADOR = "listaArrecadador";

	private static final String LISTA_RECEBIMENTO_SITUACAO = "listaRecebimentoSituacao";

	private static final String LISTA_TIPO_DOCUMENTO = "listaTipoDocumento";

	private static final String LISTA_FATURA = "listaFatura";

	private static final String LISTA_CONTRATO_PONTO_CONSUMOS = "listaContratoPontoConsumos";

	/**
	 * Used both as a form property (invoices picked on the inclusion screen) and as a session key
	 * that carries them on to gerarRelatorioReciboQuitacao.
	 */
	private static final String CHAVES_PRIMARIAS_FATURAS = "chavesPrimariasFaturas";

	private static final String LISTA_FORMA_ARRECADACAO = "listaFormaArrecadacao";

	/**
	 * Display-only client properties filled by popularForm and popularFormAlteracao; the two
	 * ALTERACAO variants below are written only by the alteration screen.
	 */
	private static final String DESCRICAO_CLIENTE_NOME_COMPLETO = "nomeCompletoCliente";

	private static final String DESCRICAO_CLIENTE_CPF_CNPJ = "detalhamentoClienteCpfCnpj";

	private static final String DESCRICAO_CLIENTE_ENDERECO = "enderecoFormatadoCliente";

	private static final String DESCRICAO_CLIENTE_EMAIL = "emailCliente";

	private static final String DESCRICAO_CLIENTE_CPF_CNPJ_ALTERACAO = "documentoFormatadoTexto";

	private static final String DESCRICAO_CLIENTE_EMAIL_ALTERACAO = "emailClienteTexto";

	private static final String DOCUMENTO_NUMERO = "documentoNumero";

	private static final String DOCUMENTO_CICLO_REFERENCIA = "documentoCicloReferencia";

	private static final String DOCUMENTO_VALOR = "documentoValor";

	private static final String DOCUMENTO_DATA_EMISSAO = "documentoDataEmissao";

	private static final String DOCUMENTO_VENCIMENTO = "documentoVencimento";

	private static final String DOCUMENTO_TIPO = "documentoTipo";

	/**
	 * Code of the system parameter whose text value is parsed with Integer.valueOf and used as the
	 * accounting reference of new receipts.
	 */
	private static final String PARAMETRO_REFERENCIA_CONTABIL = "REFERENCIA_CONTABIL";

	/**
	 * Bounds of the document-date range, put into the filter only when typed.
	 */
	private static final String DATA_DOCUMENTO_INICIAL = "dataDocumentoInicial";

	private static final String DATA_DOCUMENTO_FINAL = "dataDocumentoFinal";
	
	/**
	 * Método responsável por exibir a tela de
	 * pesquisar recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward exibirPesquisaRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		// The three combos are reloaded on every display because pesquisarRecebimento and several
		// other actions end here after putting their results in the request.
		request.setAttribute(LISTA_ARRECADADOR, fachada.listarArrecadadorExistenteDescricao());

		request.setAttribute(LISTA_RECEBIMENTO_SITUACAO, fachada.listarRecebimentoSituacaoExistente());

		request.setAttribute(LISTA_TIPO_DOCUMENTO, fachada.listarTipoDocumentoRecebimento());

		// A "startYear:currentYear" string built by intervaloAnosAteDataAtual and exposed to the
		// page.
		request.setAttribute("intervaloAnosAteDataAtual",intervaloAnosAteDataAtual());

		Long idImovel = (Long) ((DynaActionForm) form).get(ID_IMOVEL);

		// When a property is chosen, its consumption points that have a contract are listed so the
		// user can pick one of them.
		if(idImovel != null && idImovel > 0) {
			request.setAttribute(LISTA_CONTRATO_PONTO_CONSUMOS, fachada.consultarPontoConsumoPorImovelComContrato(idImovel));
		}

		return mapping.findForward("sucesso");
	}

	/**
	 * Método responsável por pesquisar o recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	@SuppressWarnings({"unchecked"})
	public ActionForward pesquisarRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		DynaActionForm dynaForm = (DynaActionForm) form;

		// Clears the previous checkbox selection, so keys ticked before this search do not stay in
		// the form.
		dynaForm.set(CHAVES_PRIMARIAS, null);

		Long idPontoConsumo = (Long) dynaForm.get(ID_PONTO_CONSUMO);
		Long idImovel = (Long) dynaForm.get(ID_IMOVEL);

		// A property chosen without a point (null, zero or negative) only loads that property's
		// points and drops any old result list. The user must pick a point before a search runs.
		if(idImovel != null && idImovel > 0 && (idPontoConsumo == null || idPontoConsumo.intValue() < 1)) {
			request.setAttribute(LISTA_CONTRATO_PONTO_CONSUMOS, fachada.consultarPontoConsumoPorImovelComContrato(idImovel));
			request.removeAttribute(LISTA_RECEBIMENTO);
		} else {

			Map<String, Object> filtro = new HashMap<String, Object>();
			prepararFiltro(filtro, dynaForm);
			// The facade validates the assembled filter before the query, so an invalid
			// combination stops here and nothing is listed.
			fachada.validarFiltroPesquisaRecebimento(filtro);
			Collection<Recebimento> recebimentos = fachada.consultarRecebimento(filtro);
			Collection<RecebimentoVO> vos = new ArrayList<RecebimentoVO>();

			for (Recebimento recebimento : recebimentos) {
				RecebimentoVO vo = new RecebimentoVO();				
				vo.setRecebimento(recebimento);

				// Receipts with a FaturaGeral get the balance of its current invoice. The others
				// are added without a balance.
				if(recebimento.getFaturaGeral() != null) {					
					vo.setSaldo(fachada.calcularSaldoFatura(recebimento.getFaturaGeral().getFaturaAtual()));
				}
				vos.add(vo);
			}
			
			request.setAttribute(LISTA_RECEBIMENTO, vos);
		}

		request.setAttribute("intervaloAnosAteDataAtual",intervaloAnosAteDataAtual());

		// Delegating back to the display method reloads the combos and the contract points, then
		// forwards to "sucesso".
		return exibirPesquisaRecebimento(mapping, form, request, response);
	}

	/**
	 * Preparar filtro.
	 * 
	 * @param filtro - {@link Map}
	 * @param form - {@link DynaActionForm}
	 * @throws Exception - {@link Exception}
	 */
	private void prepararFiltro(Map<String, Object> filtro, DynaActionForm form) throws Exception{
		
		// Only ids greater than zero become filter entries; null or zero leaves the key out of the
		// map entirely.
		Long idArrecadador = (Long) form.get(ID_ARRECADADOR);
		if(idArrecadador != null && idArrecadador > 0) {
			filtro.put(ID_ARRECADADOR, idArrecadador);
		}

		String anoMesInicial = (String) form.get(ANO_MES_CONTABIL_INICIAL);
		// Reorders MMyyyy into yyyyMM: for "032019", substring(2, 6) is "2019" and substring(0, 2)
		// is "03", giving "201903". The value needs at least six characters.
		if(!anoMesInicial.isEmpty()) {
			filtro.put(ANO_MES_CONTABIL_INICIAL, anoMesInicial.substring(2, 6).concat(anoMesInicial.substring(0, 2)));
		}

		String anoMesFinal = (String) form.get(ANO_MES_CONTABIL_FINAL);
		if(!anoMesFinal.isEmpty()) {
			filtro.put(ANO_MES_CONTABIL_FINAL, anoMesFinal.substring(2, 6).concat(anoMesFinal.substring(0, 2)));
		}

		String dataRecebimentoInicial = (String) form.get(DATA_RECEBIMENTO_INICIAL);
		String dataRecebimentoFinal = (String) form.get(DATA_RECEBIMENTO_FINAL);

		// StringUtils.isEmpty treats both null and "" as empty, so blank dates add no key. Filled
		// dates are parsed as dd/MM/yyyy into Date objects.
		if (!StringUtils.isEmpty(dataRecebimentoInicial)) {
			filtro.put(DATA_RECEBIMENTO_INICIAL,
					Util.converterCampoStringParaData(INTERVALO_EMISSAO_RECEBIMENTOS, dataRecebimentoInicial, "dd/MM/yyyy"));
		}

		if (!StringUtils.isEmpty(dataRecebimentoFinal)) {
			filtro.put(DATA_RECEBIMENTO_FINAL,
					Util.converterCampoStringParaData(INTERVALO_EMISSAO_RECEBIMENTOS, dataRecebimentoFinal, "dd/MM/yyyy"));
		}

		String dataDocumentoInicial = (String) form.get(DATA_DOCUMENTO_INICIAL);

		if (!StringUtils.isEmpty(dataDocumentoInicial)) {
			filtro.put(DATA_DOCUMENTO_INICIAL,
					Util.converterCampoStringParaData(INTERVALO_EMISSAO_DOCUMENTOS, dataDocumentoInicial, "dd/MM/yyyy"));
		}

		String dataDocumentoFinal = (String) form.get(DATA_DOCUMENTO_FINAL);

		if (!StringUtils.isEmpty(dataDocumentoFinal)) {
			filtro.put(DATA_DOCUMENTO_FINAL,
					Util.converterCampoStringParaData(INTERVALO_EMISSAO_DOCUMENTOS, dataDocumentoFinal, "dd/MM/yyyy"));
		}

		Long idRecebimentoSituacao = (Long) form.get(ID_RECEBIMENTO_SITUACAO);
		if(idRecebimentoSituacao != null && idRecebimentoSituacao > 0) {
			filtro.put(ID_RECEBIMENTO_SITUACAO, idRecebimentoSituacao);
		}

		Long idTipoDocumento = (Long) form.get(ID_TIPO_DOCUMENTO);
		if(idTipoDocumento != null && idTipoDocumento > 0) {
			filtro.put(ID_TIPO_DOCUMENTO, idTipoDocumento);
		}

		Long idCliente = (Long) form.get(ID_CLIENTE);
		if(idCliente != null && idCliente > 0) {
			filtro.put(ID_CLIENTE, idCliente);
		}

		Long idPontoConsumo = (Long) form.get(ID_PONTO_CONSUMO);
		if(idPontoConsumo != null && idPontoConsumo > 0) {
			filtro.put(ID_PONTO_CONSUMO, idPontoConsumo);
		}
	}

	/**
	 * Método responsável por exibir a tela de
	 * incluir recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward exibirInclusaoRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		// Stores the token that incluirRecebimento later checks with validarToken.
		saveToken(request);

		request.setAttribute("intervaloAnosAteDataAtual",intervaloAnosAteDataAtual());

		// Removes leftovers from an earlier inclusion so the new screen does not trigger the
		// discharge report for receipts that were already reported.
		request.getSession().removeAttribute(CHAVES_PRIMARIAS_FATURAS);

		request.getSession().removeAttribute("chavesRecebimentos");

		request.removeAttribute("gerarRelatorioReciboQuitacao");

		return mapping.findForward("sucesso");
	}

	/**
	 * Método responsável por exibir intervalo de anos ate a data atual.
	 * 
	 * @return action - {@link String}
	 * @throws GGASException - {@link GGASException}
	 */
	private String intervaloAnosAteDataAtual() throws GGASException {

		// The parameter is stored as text and parsed with Integer.valueOf. A non-numeric value
		// throws NumberFormatException.
		String quantidadeAnos = (String) fachada.obterValorDoParametroPorCodigo("QUANTIDADE_ANOS_CALENDARIO");

		DateTime agora = new DateTime();
		// Joda DateTime subtracts whole years from the current instant. With a parameter of 10 and
		// a current year Y, the result is "(Y-10):Y".
		DateTime anoInicial = agora.minusYears(Integer.valueOf(quantidadeAnos));

		return String.valueOf(anoInicial.getYear()) + ":" + String.valueOf(agora.getYear());

	}

	/**
	 * Método responsável por exibir a tela de faturas
	 * a receber.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	@SuppressWarnings("unchecked")
	public ActionForward exibirFaturasRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long idCliente = (Long) dynaForm.get(ID_CLIENTE);
		Long idPontoConsumo = (Long) dynaForm.get(ID_PONTO_CONSUMO);
		Long idImovel = (Long) dynaForm.get(ID_IMOVEL);

		Collection<Fatura> faturas = null;

		// Same rule as the search: a property without a chosen point only lists its contract
		// points, and no invoices are fetched.
		if(idImovel != null && idImovel > 0 && (idPontoConsumo == null || idPontoConsumo.intValue() < 1)) {
			request.setAttribute(LISTA_CONTRATO_PONTO_CONSUMOS, fachada.consultarPontoConsumoPorImovelComContrato(idImovel));
			request.removeAttribute(LISTA_RECEBIMENTO);
		} else {

			// Ambos parâmetros preenchidos
			if(idImovel != null && idImovel > 0) {
				request.setAttribute(LISTA_CONTRATO_PONTO_CONSUMOS, fachada.consultarPontoConsumoPorImovelComContrato(idImovel));
			}

			// Fetches the open invoices for the given client and point; either id may be null
			// here, because none of them is checked in this branch.
			faturas = fachada.consultarFaturasAbertasClientePontoConsumo(idCliente, idPontoConsumo, false);

			Collection<?> arrecadadores = fachada.listarArrecadadorExistenteDescricao();

			Collection<FaturaVO> vos = new ArrayList<FaturaVO>();

			for (Fatura fatura : faturas) {
				FaturaVO vo = new FaturaVO();
				vo.setFatura(fatura);

				// Each invoice is wrapped with its balance from the facade so the page can show
				// the amount still to be paid.
				vo.setSaldo(fachada.calcularSaldoFatura(fatura));

				vos.add(vo);
			}

			request.setAttribute(LISTA_FATURA, vos);
			// The collector list is set only in this branch; the points-only branch leaves the
			// collector combo without data.
			request.setAttribute(LISTA_ARRECADADOR, arrecadadores);
		}

		request.setAttribute("intervaloAnosAteDataAtual",intervaloAnosAteDataAtual());

		return mapping.findForward("sucesso");
	}

	/**
	 * Método responsável por calcular saldo fatura.
	 * 
	 * @param fatura - {@link Fatura}
	 * @throws GGASException - {@link GGASException}
	 */
	public void calcularSaldoFatura(Fatura fatura) throws GGASException {

		// Overwrites the invoice's total with conciliated balance minus the amount already
		// received, e.g. 100.00 conciliated and 30.00 received gives 70.00. When the facade
		// returns null for the received amount, the invoice is left unchanged.
		BigDecimal valorRecebido = fachada.obterValorRecebimentoPelaFatura(fatura.getChavePrimaria());
		if(valorRecebido != null) {
			fatura.setValorTotal(fatura.getValorSaldoConciliado().subtract(valorRecebido));
		}
	}

	/**
	 * Método responsável por exibir o detalhamento
	 * de um recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward exibirDetalhamentoRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long chavePrimaria = (Long) dynaForm.get(CHAVE_PRIMARIA);

		Recebimento recebimento = fachada.obterRecebimento(chavePrimaria);

		// The negotiated credits and debits are listed before the null check, so they are
		// requested even when no receipt is found for the key.
		request.setAttribute("listaCreditoDebitoNegociado", fachada.listarCreditoDebitoNegociadoPorRecebimento(chavePrimaria));

		if(recebimento != null) {
			// Fills the read-only detail properties; when the key matches no receipt, the form
			// keeps whatever values it had before.
			popularForm(dynaForm, recebimento);
		}

		return mapping.findForward("sucesso");
	}

	/**
	 * Popular form.
	 * 
	 * @param form - {@link DynaActionForm}
	 * @param recebimento - {@link Recebimento}
	 * @throws GGASException - {@link GGASException}
	 */
	private void popularForm(DynaActionForm form, Recebimento recebimento) throws GGASException {

		form.set(CHAVE_PRIMARIA, recebimento.getChavePrimaria());
		Cliente cliente;

		if(recebimento.getCliente() != null) {
			// The client is reloaded with "enderecos" before its main address is read below,
			// instead of using the instance held by the receipt.
			cliente = fachada.obterCliente(recebimento.getCliente().getChavePrimaria(), "enderecos");

			// Dado do cliente
			form.set(DESCRICAO_CLIENTE_NOME_COMPLETO, cliente.getNome());
			// CPF takes precedence over CNPJ. When both are null or empty, the document property
			// is not written.
			if(cliente.getCpf() != null && !cliente.getCpf().equals("")) {
				form.set(DESCRICAO_CLIENTE_CPF_CNPJ, cliente.getCpfFormatado());
			} else if(cliente.getCnpj() != null && !cliente.getCnpj().equals("")) {
				form.set(DESCRICAO_CLIENTE_CPF_CNPJ, cliente.getCnpjFormatado());
			}
			form.set(DESCRICAO_CLIENTE_EMAIL, cliente.getEmailPrincipal());

			if(cliente.getEnderecoPrincipal() != null) {
				form.set(DESCRICAO_CLIENTE_ENDERECO, cliente.getEnderecoPrincipal().getEnderecoFormatado());
			}
		}

		// The receipt's bank notice is dereferenced without a check, so every receipt shown here
		// must have one. Its realized date is what gets displayed.
		AvisoBancario avisoBancario = fachada.obterAvisoBancario(recebimento.getAvisoBancario().getChavePrimaria());

		form.set(DESCRICAO_AVISO_BANCARIO, avisoBancario.getDataRealizadaFormatada());

		Arrecadador arrecadador = fachada.obterArrecadador(avisoBancario.getArrecadador().getChavePrimaria());
		form.set(ID_ARRECADADOR, arrecadador.getChavePrimaria());

		// A collector is named after its bank when it has one, and otherwise after its linked
		// client.
		if(arrecadador.getBanco() != null) {
			form.set(DESCRICAO_ARRECADADOR, fachada.obterBanco(arrecadador.getBanco().getChavePrimaria()).getNome());
		} else {
			form.set(DESCRICAO_ARRECADADOR, fachada.obterCliente(arrecadador.getCliente().getChavePrimaria()).getNome());
		}

		form.set(DATA_RECEBIMENTO_INCLUSAO, Util.converterDataParaStringSemHora(recebimento.getDataRecebimento(), "dd/MM/yyyy"));

		EntidadeConteudo conteudo = fachada.obterEntidadeConteudo(recebimento.getFormaArrecadacao().getChavePrimaria());

		form.set(ID_FORMA_ARRECADACAO, conteudo.getChavePrimaria());
		form.set(DESCRICAO_FORMA_ARRECADACAO, conteudo.getDescricao());

		form.set(VALOR_RECEBIMENTO, recebimento.getValorRecebimentoFormatado());

		// Document data comes from the billing item when there is one, otherwise from the current
		// invoice of the receipt's FaturaGeral. With neither, the document properties are not
		// written.
		if(recebimento.getDocumentoCobrancaItem() != null) {
			DocumentoCobrancaItem item = fachada.obterDocumentoCobrancaItem(recebimento.getDocumentoCobrancaItem().getChavePrimaria());

			// Exibir dados do documento de cobrança
			form.set(DOCUMENTO_NUMERO, "" + item.getChavePrimaria());

			if(item.getFaturaGeral() != null && item.getFaturaGeral().getFaturaAtual() != null) {
				form.set(DOCUMENTO_CICLO_REFERENCIA, item.getFaturaGeral().getFaturaAtual().getCicloReferenciaFormatado());
			} else {
				// An item whose FaturaGeral or current invoice is missing shows an empty cycle
				// rather than failing.
				form.set(DOCUMENTO_CICLO_REFERENCIA, "");
			}

			form.set(DOCUMENTO_VALOR,
							Util.converterCampoCurrencyParaString("Valor (R$)", item.getValor(), Constantes.LOCALE_PADRAO));
			form.set(DOCUMENTO_DATA_EMISSAO, Util.converterDataParaStringSemHora(
							item.getDocumentoCobranca().getDataEmissao(), "dd/MM/yyyy"));
			form.set(DOCUMENTO_VENCIMENTO, Util.converterDataParaStringSemHora(
							item.getDocumentoCobranca().getDataVencimento(), "dd/MM/yyyy"));
			form.set(DOCUMENTO_TIPO, fachada.obterTipoDocumento(item.getDocumentoCobranca().getTipoDocumento().getChavePrimaria())
							.getDescricao());
		} else {
			if(recebimento.getFaturaGeral() != null) {
				FaturaGeral geral = fachada.obterFaturaGeral(recebimento.getFaturaGeral().getChavePrimaria());
				// Exibir dados do documento de cobrança
				form.set(DOCUMENTO_NUMERO, "" + geral.getChavePrimaria());

				Fatura fatura = fachada.obterFatura(geral.getFaturaAtual().getChavePrimaria());

				form.set(DOCUMENTO_CICLO_REFERENCIA, fatura.getCicloReferenciaFormatado());

				// The document value shown here is the invoice's conciliated balance, whereas
				// popularFormAlteracao shows the formatted total.
				form.set(DOCUMENTO_VALOR, Util.converterCampoCurrencyParaString("", fatura.getValorSaldoConciliado(), Constantes.LOCALE_PADRAO));

				form.set(DOCUMENTO_DATA_EMISSAO,
								Util.converterDataParaStringSemHora(fatura.getDataEmissao(), "dd/MM/yyyy"));
				form.set(DOCUMENTO_VENCIMENTO,
								Util.converterDataParaStringSemHora(fatura.getDataVencimento(), "dd/MM/yyyy"));
				form.set(DOCUMENTO_TIPO, fachada.obterTipoDocumento(fatura.getTipoDocumento().getChavePrimaria()).getDescricao());
			}
		}

		if(recebimento.getObservacao() != null) {
			form.set(OBSERVACAO, recebimento.getObservacao());
		}
	}

	/**
	 * Método responsável por incluir recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward incluirRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		// Checks the token saved by exibirInclusaoRecebimento before anything is read or stored.
		validarToken(request);

		DadosAuditoria dadosAuditoria = getDadosAuditoria(request);

		DynaActionForm dynaForm = (DynaActionForm) form;

		// popular
		Recebimento recebimento = fachada.criarRecebimento();
		// Keys of the invoices ticked on the inclusion screen, passed with the receipt so the
		// facade can tie the receipt to them.
		Long[] chavesPrimariasFaturas = (Long[]) dynaForm.get(CHAVES_PRIMARIAS_FATURAS);

		// Validates the form and fills the new receipt and its bank notice. A validation error
		// stops the action before the insert and before the token reset below.
		popularRecebimento(recebimento, dynaForm, request);

		// The facade returns the keys of the receipts it created; these are what the discharge
		// report later looks up.
		Long[] chavesRecebimentos = fachada.inserirRecebimento(recebimento, chavesPrimariasFaturas, dadosAuditoria);

		// The token is spent only by a stored inclusion: a repeated submission is refused, while
		// a rejected one can be corrected and sent again from the same page.
		resetToken(request);

		// Only an inclusion that had invoices and produced receipts leaves keys in the session and
		// raises the request flag that leads to gerarRelatorioReciboQuitacao.
		if(chavesPrimariasFaturas != null && chavesRecebimentos != null) {
			request.getSession().setAttribute(CHAVES_PRIMARIAS_FATURAS, chavesPrimariasFaturas);
			request.getSession().setAttribute("chavesRecebimentos", chavesRecebimentos);
			request.setAttribute("gerarRelatorioReciboQuitacao", true); 
		}

		super.exibirMensagem(request, "SUCESSO_ENTIDADE_INCLUIDA", "RECEBIMENTO");

		// The search range is set to today's date on both ends, so the screen shown next lists
		// receipts dated today.
		dynaForm.set(DATA_RECEBIMENTO_INICIAL, Util.converterDataParaStringSemHora(Calendar.getInstance().getTime(), "dd/MM/yyyy"));
		dynaForm.set(DATA_RECEBIMENTO_FINAL, Util.converterDataParaStringSemHora(Calendar.getInstance().getTime(), "dd/MM/yyyy"));

		return pesquisarRecebimento(mapping, dynaForm, request, response);
	}

	/**
	 * Método responsável por gerar o relatorio
	 * ao incluir recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	@SuppressWarnings("unchecked")
	public ActionForward gerarRelatorioReciboQuitacao(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		// Reads the keys that incluirRecebimento left in the session. Without a prior inclusion
		// both arrays are null and no report is built.
		Long[] chavesPrimariasFaturas = (Long[]) request.getSession().getAttribute(CHAVES_PRIMARIAS_FATURAS);
		Long[] chavesRecebimentos = (Long[]) request.getSession().getAttribute("chavesRecebimentos");

		Map<String, Object> filtro = new HashMap<String, Object>();
		// Filters by the exact created receipt keys rather than by form criteria.
		filtro.put(CHAVES_PRIMARIAS, chavesRecebimentos);

		Collection<Recebimento> recebimentos = fachada.consultarRecebimento(filtro);

		byte[] relatorio = null;

		if(recebimentos != null && chavesPrimariasFaturas != null) {
			relatorio = fachada.gerarRelatorioReciboQuitacao(recebimentos, chavesPrimariasFaturas);
		}

		if(relatorio != null) {
			// Streams the PDF as an attachment, setting the length from the byte array so the
			// browser knows the size.
			ServletOutputStream outputStream = response.getOutputStream();

			response.setContentType("application/pdf");
			response.setContentLength(relatorio.length);
			response.addHeader("Content-Disposition", "attachment; filename=relatorioReciboQuitacao.pdf");
			outputStream.write(relatorio, 0, relatorio.length);
			outputStream.flush();
			outputStream.close();
		}

		// The session keys and the flag are removed whether or not a report was produced, so one
		// inclusion yields at most one report.
		request.getSession().removeAttribute(CHAVES_PRIMARIAS_FATURAS);
		request.getSession().removeAttribute("chavesRecebimentos");
		request.removeAttribute("gerarRelatorioReciboQuitacao");

		// Returning null tells Struts that the response has already been handled and no forward is
		// followed.
		return null;
	}

	/**
	 * Popular recebimento.
	 * 
	 * @param recebimento - {@link Recebimento}
	 * @param form - {@link DynaActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @throws Exception - {@link Exception}
	 */
	private void popularRecebimento(Recebimento recebimento, DynaActionForm form, HttpServletRequest request) throws Exception{

		Long idArrecadador = (Long) form.get(ID_ARRECADADOR);

		Long idFormaArrecadacao = (Long) form.get(ID_FORMA_ARRECADACAO);

		String dataRecebimentoInclusao = (String) form.get(DATA_RECEBIMENTO_INCLUSAO);

		String valorRecebimento = (String) form.get(VALOR_RECEBIMENTO);

		// validar campos
		fachada.validarDadosRecebimento(idArrecadador, idFormaArrecadacao, dataRecebimentoInclusao, valorRecebimento);

		String observacao = (String) form.get(OBSERVACAO);
		// An empty amount leaves the value at zero. A filled one is parsed with the "#,###.####"
		// pattern, which allows grouping and up to four decimals.
		BigDecimal valor = BigDecimal.ZERO;
		if(!StringUtils.isEmpty(valorRecebimento)) {
			valor = Util.converterCampoStringParaValorBigDecimal(valorRecebimento, "#,###.####");
		}

		// The same reference is stored on the receipt as is and is also turned into the bank
		// notice's accounting month further below.
		Integer referenciaContabil = Integer.valueOf(((String) fachada.obterValorDoParametroPorCodigo(PARAMETRO_REFERENCIA_CONTABIL)));

		Long idPontoConsumo = (Long) form.get(ID_PONTO_CONSUMO);

		PontoConsumo consumo = null;

		if(idPontoConsumo != null && idPontoConsumo > 0) {
			consumo = fachada.obterPontoConsumo(idPontoConsumo, "quadraFace.quadra.setorComercial");
		}

		Long idCliente = (Long) form.get(ID_CLIENTE);
		Cliente cliente = null;
		if(idCliente != null && idCliente > 0) {
			cliente = fachada.obterCliente(idCliente, "enderecos");
		}

		// Each inclusion builds a new bank notice for its receipt. The notice's fields are filled
		// only when a collector is chosen.
		AvisoBancario bancario = fachada.criarAvisoBancario();
		Arrecadador arrecadador = null;

		if(idArrecadador != null && idArrecadador > 0) {
			arrecadador = fachada.obterArrecadador(idArrecadador);
			bancario.setArrecadador(arrecadador);
			// The new notice records the whole receipt value as realized, calculated and informed
			// collection, with zero refunds and nothing yet accounted. Both planned and realized
			// dates are the current moment.
			bancario.setIndicadorCreditoDebito(true);
			bancario.setValorContabilizado(BigDecimal.ZERO);
			bancario.setValorRealizado(valor);
			bancario.setDataPrevista(new Date());
			bancario.setDataRealizada(new Date());
			bancario.setValorArrecadacaoCalculado(valor);
			bancario.setValorDevolucaoCalculado(BigDecimal.ZERO);
			bancario.setValorArrecadacaoInformado(valor);
			bancario.setValorDevolucaoInformado(BigDecimal.ZERO);
			bancario.setHabilitado(true);

			if(idFormaArrecadacao != null && idFormaArrecadacao > 0) {
				recebimento.setFormaArrecadacao(fachada.obterEntidadeConteudo(idFormaArrecadacao));

				// When the collector has agreements, the account of the first one returned by the
				// facade becomes the notice's bank account.
				Collection<ArrecadadorContratoConvenio> contas = fachada.consultarACConvenioPorArrecadador(idArrecadador, null);
				if(contas != null && !contas.isEmpty()) {
					bancario.setContaBancaria(contas.iterator().next().getContaConvenio());
				}
			}
		}

		// Sequence and dates need both a typed date and a collector. Without a collector the
		// receipt keeps no receipt date from this method.
		if(!StringUtils.isEmpty(dataRecebimentoInclusao) && arrecadador != null) {
			Date date = Util.converterCampoStringParaData("Data do Recebimento", dataRecebimentoInclusao, "dd/MM/yyyy");
			Integer sequencial = fachada.obterUltimoSequencialAvisoBancario(arrecadador, date);

			// Next sequence rule: null becomes 0, 0 stays 0, and a positive last value n becomes n
			// + 1, e.g. 4 gives 5.
			if(sequencial == null) {
				sequencial = 0;
			} else if(sequencial > 0) {
				sequencial++;
			}

			bancario.setNumeroSequencial(sequencial);
			// The notice's accounting month is derived from the reference parameter and the typed
			// receipt date.
			bancario.setAnoMesContabil(fachada.obterAnoMesContabil(referenciaContabil, date));

			bancario.setDataLancamento(date);

			recebimento.setDataRecebimento(date);
		}

		recebimento.setDadosAuditoria(getDadosAuditoria(request));
		recebimento.setAvisoBancario(bancario);
		recebimento.setAnoMesContabil(referenciaContabil);
		// New receipts start unsettled and are linked to the bank notice built above.
		recebimento.setBaixado(false);
		recebimento.setCliente(cliente);
		recebimento.setPontoConsumo(consumo);
		recebimento.setObservacao(observacao);
		recebimento.setValorRecebimento(valor);

		// Fields not known at inclusion are set to null explicitly, including the receipt's
		// FaturaGeral and situation.
		bancario.setNumeroDocumento(null);// do arrecadador
		bancario.setArrecadadorMovimento(null);
		recebimento.setLocalidade(null);
		recebimento.setFaturaGeral(null);
		recebimento.setRecebimentoSituacao(null);
	}

	/**
	 * Popular recebimento alteracao.
	 * 
	 * @param recebimento - {@link Recebimento}
	 * @param form - {@link DynaActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @throws Exception - {@link Exception}
	 */
	private void popularRecebimentoAlteracao(Recebimento recebimento, DynaActionForm form, HttpServletRequest request) throws Exception{

		Long idArrecadador = (Long) form.get(ID_ARRECADADOR);

		Long idFormaArrecadacao = (Long) form.get(ID_FORMA_ARRECADACAO);

		String dataRecebimentoInclusao = (String) form.get(DATA_RECEBIMENTO_INCLUSAO);
		String valorRecebimento = (String) form.get(VALOR_RECEBIMENTO);

		// validar campos
		fachada.validarDadosRecebimento(idArrecadador, idFormaArrecadacao, dataRecebimentoInclusao, valorRecebimento);

		BigDecimal valor = BigDecimal.ZERO;
		// The stored amount is replaced only when a value was typed.
		if(!StringUtils.isEmpty(valorRecebimento)) {
			valor = Util.converterCampoStringParaValorBigDecimal(valorRecebimento, "#,###.####");
			recebimento.setValorRecebimento(valor);
		}

		// Alteration edits the receipt's existing bank notice, loaded again from the facade,
		// instead of creating a new one.
		AvisoBancario bancario = fachada.obterAvisoBancario(recebimento.getAvisoBancario().getChavePrimaria());;
		Arrecadador arrecadador = null;

		if(idArrecadador != null && idArrecadador > 0) {
			arrecadador = fachada.obterArrecadador(idArrecadador);
			bancario.setArrecadador(arrecadador);

			// Only the realized amount and the calculated and informed collection amounts follow
			// the new value. Refunds and the accounted amount keep their stored values.
			bancario.setValorRealizado(valor);
			bancario.setValorArrecadacaoCalculado(valor);
			bancario.setValorArrecadacaoInformado(valor);

			if(idFormaArrecadacao != null && idFormaArrecadacao > 0) {
				recebimento.setFormaArrecadacao(fachada.obterEntidadeConteudo(idFormaArrecadacao));

				Collection<ArrecadadorContratoConvenio> contas = fachada.consultarACConvenioPorArrecadador(idArrecadador, null);
				if(contas != null && !contas.isEmpty()) {
					bancario.setContaBancaria(contas.iterator().next().getContaConvenio());
				}
			}
		}

		if(!StringUtils.isEmpty(dataRecebimentoInclusao) && arrecadador != null) {

			// The reference parameter is read only when a date and a collector allow the sequence
			// and accounting month to be recalculated.
			Integer referenciaContabil = Integer.valueOf(((String) fachada.obterValorDoParametroPorCodigo(PARAMETRO_REFERENCIA_CONTABIL)));

			Date date = Util.converterCampoStringParaData("Data do Recebimento", dataRecebimentoInclusao, "dd/MM/yyyy");

			Integer sequencial = fachada.obterUltimoSequencialAvisoBancario(arrecadador, date);

			// Same sequence rule as inclusion: null becomes 0, 0 stays 0, and a positive n becomes
			// n + 1.
			if(sequencial == null) {
				sequencial = 0;
			} else if(sequencial > 0) {
				sequencial++;
			}

			bancario.setNumeroSequencial(sequencial);
			bancario.setAnoMesContabil(fachada.obterAnoMesContabil(referenciaContabil, date));

			bancario.setDataLancamento(date);

			recebimento.setDataRecebimento(date);
		}

		// atualizar o recebimento
		recebimento.setAvisoBancario(bancario);

		// The receipt date is applied whenever it is typed, even when no collector was chosen
		// above.
		if(!StringUtils.isEmpty(dataRecebimentoInclusao)) {
			recebimento.setDataRecebimento(Util.converterCampoStringParaData("Data do Recebimento",dataRecebimentoInclusao,"dd/MM/yyyy"));
		}

		if(idFormaArrecadacao != null) {

			// The payment form is reloaded only when the receipt has none or the chosen key
			// differs from the current one.
			if(recebimento.getFormaArrecadacao() == null
							|| idFormaArrecadacao.compareTo(recebimento.getFormaArrecadacao().getChavePrimaria()) != 0) {
				recebimento.setFormaArrecadacao(fachada.obterEntidadeConteudo(idFormaArrecadacao));
			}
		}

		String observacao = (String) form.get(OBSERVACAO);

		// An empty observation keeps the stored text, so this screen cannot clear it.
		if(!StringUtils.isEmpty(observacao)) {
			recebimento.setObservacao(observacao);
		}

		Long idCliente = (Long) form.get(ID_CLIENTE);

		// A positive client id replaces the receipt's client; no value removes an existing client.
		if(idCliente != null && idCliente > 0) {
			recebimento.setCliente(fachada.obterCliente(idCliente));
		}

		recebimento.setDadosAuditoria(getDadosAuditoria(request));
	}

	/**
	 * Método responsável por estornar recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward estornarRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		DadosAuditoria dadosAuditoria = getDadosAuditoria(request);

		Long[] chavesPrimarias = (Long[]) ((DynaActionForm) form).get(CHAVES_PRIMARIAS);

		// System parameter whose value is the key of the reversed situation, compared with each
		// receipt's situation key.
		ParametroSistema sistema = fachada.obterParametroPorCodigo("CODIGO_SITUACAO_RECEBIMENTO_ESTORNADO");

		// Every selected receipt is checked before any reversal, so one already reversed aborts
		// the whole batch. Null or non-positive keys are skipped by the check.
		for (Long chavePrimaria : chavesPrimarias) {
			if(chavePrimaria != null && chavePrimaria > 0
							&& fachada.obterRecebimento(chavePrimaria).getRecebimentoSituacao().getChavePrimaria() == Long.valueOf(sistema
											.getValor())) {
				throw new NegocioException("Algum(ns) do(s) Recebimento(s) escolhidos j\u00e1 foi(ram) Estornado(s). Revise as escolhas e tente novamente.");
			}
		}

		fachada.estornarRecebimento(chavesPrimarias, dadosAuditoria);

		// The old list is dropped; pesquisarRecebimento rebuilds it from the form filters and also
		// clears the selected keys.
		request.removeAttribute(LISTA_RECEBIMENTO);

		super.exibirMensagem(request, "SUCESSO_ENTIDADE_ESTORNADO");

		return pesquisarRecebimento(mapping, form, request, response);
	}

	/**
	 * Método responsável por exibir a tela de 
	 * alterar recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	@SuppressWarnings("unchecked")
	public ActionForward exibirAlteracaoRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		// Stores the token that alterarRecebimento later checks with validarToken.
		saveToken(request);

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long chavePrimaria = (Long) dynaForm.get(CHAVE_PRIMARIA);

		Recebimento recebimento = fachada.obterRecebimento(chavePrimaria);

		// A receipt already in the reversed situation cannot be opened for alteration, and a
		// NegocioException is raised instead.
		ParametroSistema sistema = fachada.obterParametroPorCodigo("CODIGO_SITUACAO_RECEBIMENTO_ESTORNADO");

		if(recebimento.getRecebimentoSituacao().getChavePrimaria() == Long.valueOf(sistema.getValor())) {
			throw new NegocioException("O recebimento escolhido j\u00e1 foi estornado. N\u00e3o \u00e9 poss\u00edvel alterar.");
		}

		if(recebimento != null) {
			// The point starts at 0, takes the form value when the form defines that property, and
			// falls back to the receipt's own point when it is still 0.
			Long idPontoConsumo = 0L;

			if(dynaForm.getMap().containsKey(ID_PONTO_CONSUMO)) {
				idPontoConsumo = (Long) dynaForm.get(ID_PONTO_CONSUMO);
			}

			if(idPontoConsumo == 0 && recebimento.getPontoConsumo() != null) {
				idPontoConsumo = recebimento.getPontoConsumo().getChavePrimaria();
			}

			Long idCliente = null;

			// The client follows the same steps as the point: form value first, then the receipt's
			// client, and the receipt object is given that client when the two differ. This
			// happens in memory before popularFormAlteracao reads it.
			if(dynaForm.getMap().containsKey(ID_CLIENTE)) {
				idCliente = (Long) dynaForm.get(ID_CLIENTE);
			}

			if(idCliente == 0 && recebimento.getCliente() != null) {
				idCliente = recebimento.getCliente().getChavePrimaria();
			}

			if(recebimento.getCliente() == null ? idCliente != 0 : recebimento.getCliente().getChavePrimaria() != idCliente) {
				recebimento.setCliente(fachada.obterCliente(idCliente));
			}

			Collection<ContratoPontoConsumo> contratos = null;

			// Contracts are looked up only for the receipt's own point, passed as a one-element
			// key array.
			if(recebimento.getPontoConsumo() != null) {
				Long[] chavesPontoConsumo = {0L};
				chavesPontoConsumo[0] = recebimento.getPontoConsumo().getChavePrimaria();
				contratos = fachada.consultarContratoPontoConsumoPorPontoConsumo(chavesPontoConsumo);
			}

			request.setAttribute(LISTA_CONTRATO_PONTO_CONSUMOS, contratos);

			// A null point key is replaced by the point of the first contract found.
			if(idPontoConsumo == null && contratos.size() > 0) {
				idPontoConsumo = (((ContratoPontoConsumo) contratos.toArray()[0]).getPontoConsumo().getChavePrimaria());
			}

			// Obter as faturas do recebimento
			Collection<Fatura> faturas = null;
			Map<String, Object> filtro = new HashMap<String, Object>();

			// The invoice key comes from the billing item's FaturaGeral first, then from the
			// receipt's own FaturaGeral. With neither, the filter stays empty and no invoice query
			// is made.
			if(recebimento.getDocumentoCobrancaItem() != null && recebimento.getDocumentoCobrancaItem().getFaturaGeral() != null) {
				Long chave = fachada.obterDocumentoCobrancaItem(recebimento.getDocumentoCobrancaItem().getChavePrimaria()).getFaturaGeral()
								.getFaturaAtual().getChavePrimaria();
				filtro.put(CHAVE_PRIMARIA, chave);
			} else {
				if(recebimento.getFaturaGeral() != null) {
					Long chave = fachada.obterFaturaGeral(recebimento.getFaturaGeral().getChavePrimaria()).getFaturaAtual().getChavePrimaria();
					filtro.put(CHAVE_PRIMARIA, chave);
				}
			}

			if(filtro.size() > 0) {
				faturas = fachada.consultarFatura(filtro);
			}

			Collection<FaturaVO> vos = new ArrayList<FaturaVO>();

			// The invoice list attribute is always set, as an empty list when no invoice was
			// found.
			if(faturas != null) {

				for (Fatura fatura : faturas) {
					FaturaVO vo = new FaturaVO();
					vo.setFatura(fatura);

					vo.setSaldo(fachada.calcularSaldoFatura(fatura));

					vos.add(vo);
				}
			}

			request.setAttribute(LISTA_FATURA, vos);

			request.setAttribute(LISTA_ARRECADADOR, fachada.listarArrecadadorExistenteDescricao());

			// Fills the editable properties, including ID_ARRECADADOR taken from the receipt's
			// bank notice.
			popularFormAlteracao(dynaForm, recebimento);
		}

		// Runs after popularFormAlteracao, so the payment form combo lists the agreement types of
		// the receipt's own collector.
		if(dynaForm.getMap().containsKey(ID_ARRECADADOR) && dynaForm.get(ID_ARRECADADOR) != null) {

			Long idArrecadador = (Long) dynaForm.get(ID_ARRECADADOR);

			// popular combo Forma Arrecadacao
			request.setAttribute(LISTA_FORMA_ARRECADACAO, fachada.obterTiposConvenioPorArrecadador(idArrecadador));
		}

		request.setAttribute("intervaloAnosAteDataAtual",intervaloAnosAteDataAtual());

		return mapping.findForward("sucesso");
	}

	/**
	 * Método responsável por alterar recebimento.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	public ActionForward alterarRecebimento(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		// Checks the token saved by exibirAlteracaoRecebimento.
		validarToken(request);

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long chavePrimaria = (Long) dynaForm.get(CHAVE_PRIMARIA);

		// Loads the receipt together with its billing item and FaturaGeral, which are both read
		// before and after the form values are applied.
		Recebimento recebimento = fachada.obterRecebimento(chavePrimaria, "documentoCobrancaItem",
						"faturaGeral");

		// The item's FaturaGeral, when it has one, is replaced with a fully loaded instance before
		// the form values are applied and the invoice key is read below.
		if(recebimento.getDocumentoCobrancaItem() != null && recebimento.getDocumentoCobrancaItem().getFaturaGeral() != null) {
			FaturaGeral geral = fachada.obterFaturaGeral(recebimento.getDocumentoCobrancaItem().getFaturaGeral().getChavePrimaria());
			recebimento.getDocumentoCobrancaItem().setFaturaGeral(geral);
		}

		// Validates and applies the form values to the loaded receipt and its bank notice; a
		// validation error stops the action before anything is saved.
		popularRecebimentoAlteracao(recebimento, dynaForm, request);

		// When neither the billing item nor the receipt has a FaturaGeral, the single invoice key
		// sent to alterarRecebimentos stays 0.
		Long[] chavesFaturas = {0L};
		if(recebimento.getDocumentoCobrancaItem() != null && recebimento.getDocumentoCobrancaItem().getFaturaGeral() != null) {
			// The billing item is reloaded to reach the key of its FaturaGeral's current invoice.
			chavesFaturas[0] = fachada.obterDocumentoCobrancaItem(recebimento.getDocumentoCobrancaItem().getChavePrimaria()).getFaturaGeral()
							.getFaturaAtual().getChavePrimaria();

		} else {
			if(recebimento.getFaturaGeral() != null) {
				chavesFaturas[0] = fachada.obterFaturaGeral(recebimento.getFaturaGeral().getChavePrimaria()).getFaturaAtual()
								.getChavePrimaria();

			}
		}

		// Saves the receipt and the invoice it is tied to in a single facade call.
		fachada.alterarRecebimentos(recebimento, chavesFaturas);

		// Puts the key back on the form before the search screen is shown again.
		dynaForm.set(CHAVE_PRIMARIA, chavePrimaria);

		super.exibirMensagem(request, "SUCESSO_ENTIDADE_ALTERADA", "RECEBIMENTO");

		// As after inclusion, the search range is set to today's date on both ends before the list
		// is shown again.
		dynaForm.set(DATA_RECEBIMENTO_INICIAL, Util.converterDataParaStringSemHora(Calendar.getInstance().getTime(), "dd/MM/yyyy"));
		dynaForm.set(DATA_RECEBIMENTO_FINAL, Util.converterDataParaStringSemHora(Calendar.getInstance().getTime(), "dd/MM/yyyy"));

		return pesquisarRecebimento(mapping, form, request, response);
	}

	/**
	 * Popular form alteracao.
	 * 
	 * @param form - {@link DynaActionForm}
	 * @param recebimento - {@link Recebimento}
	 * @throws GGASException - {@link GGASException}
	 */
	private void popularFormAlteracao(DynaActionForm form, Recebimento recebimento) throws GGASException {

		form.set(CHAVE_PRIMARIA, recebimento.getChavePrimaria());

		if(recebimento.getCliente() != null) {

			Cliente cliente = fachada.obterCliente(recebimento.getCliente().getChavePrimaria(), "enderecos");

			// Dado do cliente
			form.set(ID_CLIENTE, cliente.getChavePrimaria());
			form.set(DESCRICAO_CLIENTE_NOME_COMPLETO, cliente.getNome());

			if(cliente.getCpf() != null && !cliente.getCpf().equals("")) {
				// CPF takes precedence over CNPJ, written to the alteration-only properties; when
				// both are empty nothing is written.
				form.set(DESCRICAO_CLIENTE_CPF_CNPJ_ALTERACAO, cliente.getCpfFormatado());
			} else if(cliente.getCnpj() != null && !cliente.getCnpj().equals("")) {
				form.set(DESCRICAO_CLIENTE_CPF_CNPJ_ALTERACAO, cliente.getCnpjFormatado());
			}

			form.set(DESCRICAO_CLIENTE_EMAIL_ALTERACAO, cliente.getEmailPrincipal());

			if(cliente.getEnderecoPrincipal() != null) {
				form.set(DESCRICAO_CLIENTE_ENDERECO, cliente.getEnderecoPrincipal().getEnderecoFormatado());
			}
		}

		AvisoBancario bancario = fachada.obterAvisoBancario(recebimento.getAvisoBancario().getChavePrimaria());

		form.set(DESCRICAO_AVISO_BANCARIO, bancario.getDataRealizadaFormatada());

		Arrecadador arrecadador = fachada.obterArrecadador(bancario.getArrecadador().getChavePrimaria());
		form.set(ID_ARRECADADOR, arrecadador.getChavePrimaria());

		if(arrecadador.getBanco() != null) {
			form.set(DESCRICAO_ARRECADADOR, fachada.obterBanco(arrecadador.getBanco().getChavePrimaria()).getNome());
		} else {
			form.set(DESCRICAO_ARRECADADOR, fachada.obterCliente(arrecadador.getCliente().getChavePrimaria()).getNome());
		}

		form.set(DATA_RECEBIMENTO_INCLUSAO, Util.converterDataParaStringSemHora(recebimento.getDataRecebimento(), "dd/MM/yyyy"));

		// The payment form is dereferenced without a check, so the receipt must have one for this
		// screen to open.
		EntidadeConteudo conteudo = fachada.obterEntidadeConteudo(recebimento.getFormaArrecadacao().getChavePrimaria());

		form.set(ID_FORMA_ARRECADACAO, conteudo.getChavePrimaria());
		form.set(DESCRICAO_FORMA_ARRECADACAO, conteudo.getDescricao());
		form.set(VALOR_RECEBIMENTO, recebimento.getValorRecebimentoFormatado());

		if(recebimento.getDocumentoCobrancaItem() != null) {
			DocumentoCobrancaItem item = fachada.obterDocumentoCobrancaItem(recebimento.getDocumentoCobrancaItem().getChavePrimaria());

			// Exibir dados do documento de cobrança
			form.set(DOCUMENTO_NUMERO, "" + item.getChavePrimaria());

			if(item.getFaturaGeral() != null && item.getFaturaGeral().getFaturaAtual() != null) {
				form.set(DOCUMENTO_CICLO_REFERENCIA, item.getFaturaGeral().getFaturaAtual().getCicloReferenciaFormatado());
			} else {
				form.set(DOCUMENTO_CICLO_REFERENCIA, "");
			}

			// Here the item formats its own value, unlike the detail screen, which converts it
			// with the default locale.
			form.set(DOCUMENTO_VALOR, item.getValorFormatado());
			form.set(DOCUMENTO_DATA_EMISSAO, Util.converterDataParaStringSemHora(
							item.getDocumentoCobranca().getDataEmissao(), "dd/MM/yyyy"));
			form.set(DOCUMENTO_VENCIMENTO, Util.converterDataParaStringSemHora(
							item.getDocumentoCobranca().getDataVencimento(), "dd/MM/yyyy"));
			form.set(DOCUMENTO_TIPO, fachada.obterTipoDocumento(item.getDocumentoCobranca().getTipoDocumento().getChavePrimaria())
							.getDescricao());
		} else {
			if(recebimento.getFaturaGeral() != null) {

				FaturaGeral geral = fachada.obterFaturaGeral(recebimento.getFaturaGeral().getChavePrimaria());

				// Exibir dados do documento de cobrança
				form.set(DOCUMENTO_NUMERO, "" + geral.getChavePrimaria());

				Fatura fatura = fachada.obterFatura(geral.getFaturaAtual().getChavePrimaria());

				form.set(DOCUMENTO_CICLO_REFERENCIA, fatura.getCicloReferenciaFormatado());

				// The alteration screen shows the invoice's formatted total rather than its
				// conciliated balance.
				form.set(DOCUMENTO_VALOR, fatura.getValorTotalFormatado());

				form.set(DOCUMENTO_DATA_EMISSAO,
								Util.converterDataParaStringSemHora(fatura.getDataEmissao(), "dd/MM/yyyy"));
				form.set(DOCUMENTO_VENCIMENTO,
								Util.converterDataParaStringSemHora(fatura.getDataVencimento(), "dd/MM/yyyy"));
				form.set(DOCUMENTO_TIPO, fachada.obterTipoDocumento(fatura.getTipoDocumento().getChavePrimaria()).getDescricao());
			}
		}

		if(recebimento.getObservacao() != null) {
			form.set(OBSERVACAO, recebimento.getObservacao());
		}

		Long[] chavesFaturas = (Long[]) form.get(CHAVES_PRIMARIAS_FATURAS);

		if(chavesFaturas != null) {// faturas marcadas

		}

		// Tells the page which search panel to show: client when the receipt has one, otherwise
		// consumption point. With neither, the property is left as it was.
		String indicadorPesquisa = null;

		if(recebimento.getCliente() != null) {
			indicadorPesquisa = "indicadorPesquisaCliente";
		} else {
			if(recebimento.getPontoConsumo() != null) {
				indicadorPesquisa = "indicadorPesquisaImovel";
			}
		}

		if(indicadorPesquisa != null) {
			form.set("indicadorPesquisa", indicadorPesquisa);
		}
	}

	/**
	 * Método responsável por imprimir o recibo
	 * de quitação.
	 * 
	 * @param mapping - {@link ActionMapping}
	 * @param form - {@link ActionForm}
	 * @param request - {@link HttpServletRequest}
	 * @param response - {@link HttpServletResponse}
	 * @return action - {@link ActionForward}
	 * @throws Exception - {@link Exception}
	 */
	@SuppressWarnings("unchecked")
	public ActionForward imprimirReciboQuitacao(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception{

		DynaActionForm dynaForm = (DynaActionForm) form;

		Long chavePrimaria = (Long) dynaForm.get(CHAVE_PRIMARIA);

		// The receipt is loaded with its FaturaGeral and client for the report.
		Recebimento recebimento = fachada.obterRecebimento(chavePrimaria, "faturaGeral", "cliente");

		List<Recebimento> recebimentos = new ArrayList<Recebimento>();

		if(recebimento != null) {
			recebimentos.add(recebimento);
		}

		// Only the current invoice of the receipt's FaturaGeral is passed to the report; without a
		// FaturaGeral the invoice keys stay null.
		Long idFaturaAtual = null;

		if(recebimento.getFaturaGeral() != null) {
			idFaturaAtual = recebimento.getFaturaGeral().getFaturaAtual().getChavePrimaria();
		}

		Long[] chavesFaturas = null;

		if(idFaturaAtual != null) {
			chavesFaturas = new Long[] {idFaturaAtual};
		}

		// Unlike gerarRelatorioReciboQuitacao, this prints a single stored receipt chosen by its
		// key, without using the session.
		byte[] relatorio = fachada.gerarRelatorioReciboQuitacao(recebimentos, chavesFaturas);

		if(relatorio != null) {
			ServletOutputStream outputStream = response.getOutputStream();

			response.setContentType("application/pdf");
			response.setContentLength(relatorio.length);
			response.addHeader("Content-Disposition", "attachment; filename=relatorioReciboQuitacao.pdf");
			outputStream.write(relatorio, 0, relatorio.length);
			outputStream.flush();
			outputStream.close();
			// The PDF has been written, so no forward is followed.
			return null;
		}

		// When the facade produced no report, the search screen is shown again instead.
		return pesquisarRecebimento(mapping, dynaForm, request, response);
	}

}
