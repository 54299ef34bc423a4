/*
 * Exercises the receipt screens end to end through ServidorTeste. Before each test, a client with
 * two stored invoices of 100.00 each is created, together with a collector whose agreement type is
 * the collection form. The tests then include, search, detail, alter, reverse and print receipts
 * with requests that share one MockHttpSession. Balances are checked through
 * Fachada.calcularSaldoFatura, messages through chaveMensagem, and PDFs by the text of their first
 * page. Submissions carry the Struts transaction token copied from the session, and a repeated
 * token is expected to be refused.
 */
package br.com.dalvero.ggas.web.arrecadacao.recebimento;

import static br.com.dalvero.ggas.util.ServidorTeste.adicionarToken;
import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorContratoConvenio;
import br.com.dalvero.ggas.arrecadacao.Banco;
import br.com.dalvero.ggas.arrecadacao.recebimento.Recebimento;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.faturamento.DocumentoCobranca;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;
import br.com.dalvero.ggas.util.Util;
import br.com.dalvero.ggas.web.faturamento.fatura.FaturaVO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.apache.struts.action.DynaActionForm;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

public class RecebimentoActionTest {

	private static final String PAGINA = "/jsp/arrecadacao/recebimento/";

	private final MockHttpSession sessao = new MockHttpSession();

	private final Fachada fachada = Fachada.getInstancia();

	private final Fatura[] faturas = new Fatura[2];

	private Arrecadador arrecadador;

	private EntidadeConteudo forma;

	private Cliente cliente;

	/**
	 * Persists any business entity through the receipt controller and returns the same object, so
	 * the call can be nested inside the setter that needs a stored entity.
	 */
	private EntidadeNegocio inserir(EntidadeNegocio entidade) throws Exception {

		ServiceLocator.getInstancia().getControladorNegocio("controladorRecebimento").inserir(entidade);
		return entidade;
	}

	/**
	 * Returns a new bean by its Spring id; the caller casts it.
	 */
	private static Object novo(String bean) {

		return ServiceLocator.getInstancia().getBeanPorID(bean);
	}

	@Before
	public void criarClienteComDuasFaturas() throws Exception {

		// The request is not used. The call only starts the shared ActionServlet through
		// ServidorTeste, before any bean is taken from ServiceLocator.
		requisicao("exibirPesquisaRecebimento", sessao);
		Banco banco = (Banco) novo("banco");
		banco.setNome("Banco do Recebimento");
		arrecadador = (Arrecadador) novo("arrecadador");
		// The bank is stored before it is set on the collector, and the form before it becomes the
		// agreement type, because each is referenced by another entity that is inserted
		// afterwards.
		arrecadador.setBanco((Banco) inserir(banco));
		inserir(arrecadador);
		forma = (EntidadeConteudo) novo("entidadeConteudo");
		forma.setDescricao("Guich\u00ea");
		ArrecadadorContratoConvenio convenio = (ArrecadadorContratoConvenio) novo("arrecadadorContratoConvenio");
		convenio.setArrecadador(arrecadador);
		convenio.setTipoConvenio((EntidadeConteudo) inserir(forma));
		inserir(convenio);
		cliente = (Cliente) novo("cliente");
		cliente.setNome("Cliente do Recebimento");
		inserir(cliente);
		// Creates two invoices of 100.00, issued and due today, with document type 511. Tests
		// refer to them as faturas[0] and faturas[1].
		for (int i = 0; i < faturas.length; i++) {
			faturas[i] = (Fatura) novo("fatura");
			faturas[i].setCliente(cliente);
			faturas[i].setValorTotal(new BigDecimal("100.00"));
			faturas[i].setDataEmissao(new Date());
			faturas[i].setDataVencimento(new Date());
			faturas[i].setTipoDocumento(fachada.obterEntidadeConteudo(511));
			inserir(faturas[i]);
		}
	}

	/**
	 * Opens the inclusion screen first so that a fresh token sits in the session, then posts it
	 * with the form fields. The value is a Brazilian-format string such as "150,00", and the date
	 * is written as dd/MM/yyyy. Each invoice in pagas adds one chavesPrimariasFaturas value, and
	 * none at all may be given. The request is returned so callers can read its attributes and
	 * messages.
	 */
	private MockHttpServletRequest incluir(String valor, Date data, Fatura... pagas) throws Exception {

		enviar(requisicao("exibirInclusaoRecebimento", sessao));
		MockHttpServletRequest request = requisicao("incluirRecebimento", sessao);
		adicionarToken(request);
		// A test that sets cliente to null makes the form omit idCliente entirely.
		if (cliente != null) {
			request.addParameter("idCliente", String.valueOf(cliente.getChavePrimaria()));
		}
		request.addParameter("idArrecadador", String.valueOf(arrecadador.getChavePrimaria()));
		request.addParameter("idFormaArrecadacao", String.valueOf(forma.getChavePrimaria()));
		request.addParameter("dataRecebimentoInclusao", Util.converterDataParaStringSemHora(data, "dd/MM/yyyy"));
		request.addParameter("valorRecebimento", valor);
		for (Fatura fatura : pagas) {
			request.addParameter("chavesPrimariasFaturas", String.valueOf(fatura.getChavePrimaria()));
		}
		enviar(request);
		return request;
	}

	private MockHttpServletRequest enviarChave(String metodo, Long chave) throws Exception {

		MockHttpServletRequest request = requisicao(metodo, sessao);
		// Reversal actions read the key as chavesPrimarias and all other actions as chavePrimaria;
		// the choice is made by the action name's prefix.
		request.addParameter(metodo.startsWith("estornar") ? "chavesPrimarias" : "chavePrimaria", String.valueOf(chave));
		enviar(request);
		return request;
	}

	/**
	 * O pedido de alteração com os campos do formulário da tela de alteração e o novo valor.
	 */
	private MockHttpServletRequest pedidoAlteracao(MockHttpServletRequest exibicao, String valorRecebimento) throws Exception {

		// Fields are copied from the recebimentoForm that the display request left as an
		// attribute, so the change request carries what the screen holds, with only the value
		// replaced. String.valueOf writes a missing field as "null".
		MockHttpServletRequest alteracao = requisicao("alterarRecebimento", sessao);
		adicionarToken(alteracao);
		for (String campo : new String[] {"chavePrimaria", "idCliente", "idArrecadador", "idFormaArrecadacao", "dataRecebimentoInclusao"}) {
			alteracao.addParameter(campo, String.valueOf(((DynaActionForm) exibicao.getAttribute("recebimentoForm")).get(campo)));
		}
		alteracao.addParameter("valorRecebimento", valorRecebimento);
		return alteracao;
	}

	private String texto(MockHttpServletResponse response) throws Exception {

		// Fails unless the response is a PDF, then returns the text of page 1 only.
		assertEquals("application/pdf", response.getContentType());
		return new PdfTextExtractor(new PdfReader(response.getContentAsByteArray())).getTextFromPage(1);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void incluiSobreFaturasAbertasPesquisaEGeraReciboUmaVez() throws Exception {

		MockHttpServletRequest request = requisicao("exibirInclusaoRecebimento", sessao);
		assertEquals(PAGINA + "inclusaoRecebimento.jsp", enviar(request));
		request = requisicao("exibirFaturasRecebimento", sessao);
		request.addParameter("idCliente", String.valueOf(cliente.getChavePrimaria()));
		assertEquals(PAGINA + "inclusaoRecebimento.jsp", enviar(request));
		assertEquals(2, ((Collection<FaturaVO>) request.getAttribute("listaFatura")).size());
		assertEquals(forma, fachada.obterTiposConvenioPorArrecadador(arrecadador.getChavePrimaria()).iterator().next());

		// 150,00 over two invoices of 100.00 each pays off the first (balance 0) and leaves 50 on
		// the second.
		request = incluir("150,00", new Date(), faturas);
		assertEquals(Boolean.TRUE, request.getAttribute("gerarRelatorioReciboQuitacao"));
		Collection<RecebimentoVO> lista = (Collection<RecebimentoVO>) request.getAttribute("listaRecebimento");
		assertTrue(lista.size() >= 2);
		assertEquals(0, fachada.calcularSaldoFatura(faturas[0]).signum());
		assertEquals(0, new BigDecimal("50").compareTo(fachada.calcularSaldoFatura(faturas[1])));

		request = requisicao("exibirFaturasRecebimento", sessao);
		request.addParameter("idCliente", String.valueOf(cliente.getChavePrimaria()));
		enviar(request);
		// After inclusion, the first invoice offered for the client is faturas[1], the one that
		// still has a balance.
		assertEquals(faturas[1], ((Collection<FaturaVO>) request.getAttribute("listaFatura")).iterator().next().getFatura());

		MockHttpServletResponse response = new MockHttpServletResponse();
		// The receipt PDF shows the 150,00 paid, and chavesRecebimentos is gone from the session
		// once the report is produced.
		enviar(requisicao("gerarRelatorioReciboQuitacao", sessao), response);
		assertTrue(texto(response).contains("150,00"));
		assertNull(sessao.getAttribute("chavesRecebimentos"));
	}

	@Test
	public void detalhaAlteraEImprime() throws Exception {

		// Inclusion leaves the new receipt keys in the session as a Long[]. With one invoice paid,
		// the first key is its receipt.
		Long chave = ((Long[]) incluir("30,00", new Date(), faturas[0]).getSession().getAttribute("chavesRecebimentos"))[0];
		MockHttpServletRequest request = enviarChave("exibirDetalhamentoRecebimento", chave);
		DynaActionForm form = (DynaActionForm) request.getAttribute("recebimentoForm");
		assertEquals("Cliente do Recebimento", form.get("nomeCompletoCliente"));
		assertEquals("Banco do Recebimento", form.get("descricaoArrecadador"));
		assertEquals("Fatura", form.get("documentoTipo"));

		request = enviarChave("exibirAlteracaoRecebimento", chave);
		assertEquals("Guich\u00ea", ((EntidadeConteudo) ((Collection<?>) request.getAttribute("listaFormaArrecadacao")).iterator().next()).getDescricao());
		// Changing 30,00 to 60,00 on a 100.00 invoice leaves 40, so the new value replaces the old
		// one instead of adding to it.
		MockHttpServletRequest alteracao = pedidoAlteracao(request, "60,00");
		assertEquals(PAGINA + "pesquisaRecebimento.jsp", enviar(alteracao));
		assertEquals(0, new BigDecimal("40").compareTo(fachada.calcularSaldoFatura(faturas[0])));

		MockHttpServletResponse response = new MockHttpServletResponse();
		request = requisicao("imprimirReciboQuitacao", sessao);
		request.addParameter("chavePrimaria", String.valueOf(chave));
		enviar(request, response);
		assertTrue(texto(response).contains("60,00"));
	}

	@Test
	public void abreAlteracaoDeRecebimentoSemCliente() throws Exception {

		cliente = null;
		// With cliente null, incluir sends no idCliente, and the stored receipt has no client.
		Long chave = ((Long[]) incluir("30,00", new Date(), faturas[0]).getSession().getAttribute("chavesRecebimentos"))[0];
		assertNull(fachada.obterRecebimento(chave).getCliente());
		MockHttpServletRequest request = enviarChave("exibirAlteracaoRecebimento", chave);
		assertEquals(1, ((Collection<?>) request.getAttribute("listaFatura")).size());
		MockHttpServletRequest alteracao = pedidoAlteracao(request, "80,00");
		alteracao.addParameter("observacao", "Valor corrigido");
		assertEquals(PAGINA + "pesquisaRecebimento.jsp", enviar(alteracao));
		Recebimento recebimento = fachada.obterRecebimento(chave);
		assertEquals(0, new BigDecimal("80").compareTo(recebimento.getValorRecebimento()));
		assertEquals("Valor corrigido", recebimento.getObservacao());
		assertNull(recebimento.getCliente());
	}

	@Test
	public void inclusaoRecusadaPodeSerReenviadaMasNaoRepetida() throws Exception {

		// An empty value makes the first submission fail. Its parameters, token included, are then
		// resent twice with the value set to 30,00.
		MockHttpServletRequest recusada = incluir("", new Date(), faturas[0]);
		assertEquals("ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", chaveMensagem(recusada, true));
		MockHttpServletRequest[] envios = new MockHttpServletRequest[2];
		for (int i = 0; i < envios.length; i++) {
			envios[i] = requisicao("incluirRecebimento", sessao);
			envios[i].setParameters(recusada.getParameterMap());
			envios[i].setParameter("valorRecebimento", "30,00");
			enviar(envios[i]);
		}
		// The first resend succeeds, so the refused submission did not use up the token. The
		// second carries the same token and is refused. The balance of 100 - 30 = 70 shows only
		// one receipt was stored.
		assertEquals("SUCESSO_ENTIDADE_INCLUIDA", chaveMensagem(envios[0], false));
		assertEquals("ERRO_TOKEN_INVALIDO", chaveMensagem(envios[1], true));
		assertEquals(0, new BigDecimal("70").compareTo(fachada.calcularSaldoFatura(faturas[0])));
	}

	@Test
	public void alteraRecebimentoDeItemDeCobrancaSemFaturaGeral() throws Exception {

		Long chave = ((Long[]) incluir("30,00", new Date(), faturas[0]).getSession().getAttribute("chavesRecebimentos"))[0];
		// Attaches a billing-document item of document type 512 to an existing receipt and saves
		// it. The change screen still lists one invoice, and changing 30 to 60 leaves a balance of
		// 40.
		DocumentoCobranca documento = (DocumentoCobranca) novo("documentoCobranca");
		documento.setDataEmissao(new Date());
		documento.setDataVencimento(new Date());
		documento.setTipoDocumento(fachada.obterEntidadeConteudo(512));
		DocumentoCobrancaItem item = (DocumentoCobrancaItem) novo("documentoCobrancaItem");
		item.setDocumentoCobranca((DocumentoCobranca) inserir(documento));
		Recebimento recebimento = fachada.obterRecebimento(chave);
		recebimento.setDocumentoCobrancaItem((DocumentoCobrancaItem) inserir(item));
		ServiceLocator.getInstancia().getControladorNegocio("controladorRecebimento").atualizar(recebimento);

		MockHttpServletRequest request = enviarChave("exibirAlteracaoRecebimento", chave);
		assertEquals(1, ((Collection<?>) request.getAttribute("listaFatura")).size());
		MockHttpServletRequest alteracao = pedidoAlteracao(request, "60,00");
		assertEquals(PAGINA + "pesquisaRecebimento.jsp", enviar(alteracao));
		assertEquals(0, new BigDecimal("40").compareTo(fachada.calcularSaldoFatura(faturas[0])));
	}

	@Test
	public void estornoDevolveOSaldoERecusaSegundoEstornoEAlteracao() throws Exception {

		// Paying the full 100,00 brings the balance to 0. Reversing restores 100 and moves the
		// receipt's situation to key 502.
		Long chave = ((Long[]) incluir("100,00", new Date(), faturas[0]).getSession().getAttribute("chavesRecebimentos"))[0];
		assertEquals(0, fachada.calcularSaldoFatura(faturas[0]).signum());
		assertEquals("SUCESSO_ENTIDADE_ESTORNADO", chaveMensagem(enviarChave("estornarRecebimento", chave), false));
		assertEquals(0, new BigDecimal("100").compareTo(fachada.calcularSaldoFatura(faturas[0])));
		assertEquals(502, fachada.obterRecebimento(chave).getRecebimentoSituacao().getChavePrimaria());

		// A second reversal, and opening the change screen of a reversed receipt, each answer with
		// an error key containing the word. The case differs between the two checks because
		// contains is case sensitive.
		assertTrue(chaveMensagem(enviarChave("estornarRecebimento", chave), true).contains("Estornado"));
		assertTrue(chaveMensagem(enviarChave("exibirAlteracaoRecebimento", chave), true).contains("estornado"));
	}

	@Test
	public void recusaCamposFaltandoDataFuturaValorZeroEIntervaloInvertido() throws Exception {

		// No invoices are passed here. Each refusal has its own key: an empty value, a date one
		// day ahead, and a zero value.
		assertEquals("ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", chaveMensagem(incluir("", new Date()), true));
		assertEquals("ERRO_NEGOCIO_DATA_RECEBIMENTO_FUTURA", chaveMensagem(incluir("1,00", DateUtils.addDays(new Date(), 1)), true));
		assertEquals("ERRO_NEGOCIO_VALOR_RECEBIMENTO_INVALIDO", chaveMensagem(incluir("0,00", new Date()), true));

		MockHttpServletRequest request = requisicao("pesquisarRecebimento", sessao);
		// The initial month 02/2024 comes after the final month 01/2024, so the interval is
		// inverted. The search then forwards to the common error page.
		request.addParameter("anoMesContabilInicial", "022024");
		request.addParameter("anoMesContabilFinal", "012024");
		assertEquals("/jsp/comum/erro.jsp", enviar(request));
		assertEquals("ERRO_NEGOCIO_INTERVALO_INVALIDO", chaveMensagem(request, true));
	}
}
