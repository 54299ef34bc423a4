/*
 * Tests the scheduled stoppage actions: searching contracts by client or by number, showing and
 * including stoppages for a contract's points, and registering supply failures. It also calls
 * Fachada.controlarParadasProgramadas directly to set up or change stored stoppages without a
 * request. contrato() creates a client, a property, a contract and two consumption points, and
 * stores the point keys in pontos. requisicao and controlar then send those keys as the selected
 * points, so contrato() must be called before either. The stoppage type travels as idTipoParada
 * and the dates as one semicolon-separated string. controlarParadasProgramadas returns an int pair
 * that several tests compare exactly.
 */
package br.com.dalvero.ggas.web.contrato.programacao;

import static br.com.dalvero.ggas.util.ServidorTeste.adicionarToken;
import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.programacao.ParadaProgramada;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;
import br.com.dalvero.ggas.util.ServidorTeste;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

@SuppressWarnings("unchecked")
public class ParadaProgramadaActionTest {

	private static final String PESQUISA = "/jsp/contrato/programacao/pesquisaParadaProgramada.jsp";

	private static final String MANUTENCAO = "/jsp/contrato/programacao/manutencaoParadaProgramada.jsp";

	/**
	 * Static, so it carries over between test instances. It is seeded from nanoTime modulo
	 * 100000000 and incremented for each contract, so contract numbers within one run never
	 * repeat.
	 */
	private static int numero = (int) (System.nanoTime() % 100000000);

	private final MockHttpSession sessao = new MockHttpSession();

	private final ServiceLocator servico = ServiceLocator.getInstancia();

	private final ControladorNegocio controlador = servico.getControladorNegocio("controladorContrato");

	private final Fachada fachada = Fachada.getInstancia();

	/**
	 * Keys of the two points of the most recent contrato() call. It is reassigned on every call,
	 * and one test replaces it with a mixed pair.
	 */
	private Long[] pontos;

	/** Contrato ativo de um cliente novo com dois pontos de consumo (chaves em pontos). */
	private Contrato contrato() throws Exception {

		Cliente cliente = (Cliente) servico.getBeanPorID(Cliente.BEAN_ID_CLIENTE);
		cliente.setNome("Cliente da parada");
		controlador.inserir(cliente);
		Imovel imovel = (Imovel) servico.getBeanPorID(Imovel.BEAN_ID_IMOVEL);
		imovel.setNome("Imóvel da parada");
		controlador.inserir(imovel);
		Contrato contrato = (Contrato) servico.getBeanPorID(Contrato.BEAN_ID_CONTRATO);
		contrato.setNumero(++numero);
		contrato.setClienteAssinatura(cliente);
		contrato.setSituacaoContrato(fachada.obterEntidadeConteudo(601));
		controlador.inserir(contrato);
		pontos = new Long[2];
		for (int i = 0; i < 2; i++) {
			PontoConsumo ponto = (PontoConsumo) servico.getBeanPorID(PontoConsumo.BEAN_ID_PONTO_CONSUMO);
			ponto.setDescricao("Ponto " + i);
			ponto.setImovel(imovel);
			// The controller returns the generated key, which is stored as this point's entry in
			// pontos.
			pontos[i] = controlador.inserir(ponto);
			ContratoPontoConsumo contratoPonto = (ContratoPontoConsumo) servico.getBeanPorID(ContratoPontoConsumo.BEAN_ID_CONTRATO_PONTO_CONSUMO);
			contratoPonto.setContrato(contrato);
			contratoPonto.setPontoConsumo(ponto);
			controlador.inserir(contratoPonto);
		}
		return contrato;
	}

	/**
	 * Shadows ServidorTeste.requisicao, which is why that method is called qualified. Every point
	 * in pontos is added as a repeated chavesPrimarias value, so a null pontos (contrato() not yet
	 * called) throws NullPointerException.
	 */
	private MockHttpServletRequest requisicao(String metodo, String idTipoParada, String datas) throws Exception {

		MockHttpServletRequest request = ServidorTeste.requisicao(metodo, sessao);
		request.addParameter("idTipoParada", idTipoParada);
		request.addParameter("datasProgramadas", datas);
		for (Long ponto : pontos) {
			request.addParameter("chavesPrimarias", ponto.toString());
		}
		return request;
	}

	/**
	 * Calls Fachada directly for the current points with flag "true", an empty comment and empty
	 * pressure arrays, so no token or request is involved.
	 */
	private int[] controlar(Long idTipoParada, String... datas) throws Exception {

		return fachada.controlarParadasProgramadas(pontos, datas, null, null, "true", "", idTipoParada, new String[0], new String[0], new Long[0],
						new Long[0]);
	}

	@Test
	public void pesquisaContratosComSeusPontosERetiraUmDaLista() throws Exception {

		Contrato contrato = contrato();
		Contrato outro = contrato();
		MockHttpServletRequest request = ServidorTeste.requisicao("pesquisarPontosConsumoParadaProgramada", sessao);
		request.addParameter("idTipoParada", "72");
		// Searching by the first contract's client finds only that contract, because outro was
		// signed by a different new client.
		request.addParameter("idCliente", String.valueOf(contrato.getClienteAssinatura().getChavePrimaria()));
		assertEquals(PESQUISA, enviar(request));
		assertEquals("Parada Não Programada", request.getAttribute("tipoParadaDescricao"));
		Collection<Contrato> contratos = (Collection<Contrato>) request.getAttribute("listaContratos");
		assertEquals(Collections.singletonList(contrato), contratos);
		assertEquals(2, contratos.iterator().next().getListaContratoPontoConsumo().size());

		request = ServidorTeste.requisicao("pesquisarPontosConsumoParadaProgramada", sessao);
		request.addParameter("idTipoParada", "72");
		request.addParameter("numeroContrato", outro.getNumero().toString());
		enviar(request);
		assertEquals(Collections.singletonList(outro), request.getAttribute("listaContratos"));

		request = ServidorTeste.requisicao("removerClientePesquisaParadaProgramada", sessao);
		request.addParameter("idTipoParada", "71");
		request.addParameter("idContrato", String.valueOf(contrato.getChavePrimaria()));
		// chavesContratos carries both listed contracts. Removing idContrato leaves only outro on
		// the page.
		request.addParameter("chavesContratos", String.valueOf(contrato.getChavePrimaria()), String.valueOf(outro.getChavePrimaria()));
		assertEquals(PESQUISA, enviar(request));
		assertEquals(Collections.singleton(outro), request.getAttribute("listaContratos"));
	}

	@Test
	public void programaParadasComMenorPressaoEMostraAsDeNovo() throws Exception {

		contrato();
		MockHttpServletRequest request = requisicao("exibirManutencaoParadaProgramada", "71", "");
		assertEquals(MANUTENCAO, enviar(request));
		assertEquals(2, ((Collection<?>) request.getAttribute("listaContratoPonto")).size());
		// The maintenance page offers three pressure units.
		assertEquals(3, ((Collection<?>) request.getAttribute("listaUnidadePressao")).size());

		request = requisicao("incluirParadaProgramada", "71", "01/03/2030;02/03/2030;03/03/2030");
		// The pressure 1,5 with unit 621 applies only to the date 02/03/2030 on the second point.
		request.addParameter("pressoes", "1,5");
		request.addParameter("datasPressao", "02/03/2030");
		request.addParameter("unidades", "621");
		request.addParameter("chavesPontoConsumoParada", pontos[1].toString());
		// The same request fails without a token and succeeds after adicionarToken is called on
		// it.
		assertEquals("/jsp/comum/erro.jsp", enviar(request));
		assertEquals("ERRO_TOKEN_INVALIDO", chaveMensagem(request, true));
		adicionarToken(request);
		assertEquals(PESQUISA, enviar(request));
		assertEquals("SUCESSO_INCLUSAO_PARADA_PROGRAMADA", chaveMensagem(request, false));

		request = requisicao("exibirManutencaoParadaProgramada", "71", "");
		enviar(request);
		Collection<String> comPressao = new HashSet<String>();
		for (ParadaProgramadaVO parada : (Collection<ParadaProgramadaVO>) request.getAttribute("paradasProgramadas")) {
			if (parada.getMenorPressao() != null) {
				// Concatenates date, point key, pressure and unit. A single entry proves that
				// exactly one (date, point) pair received the pressure; the pressure comes back as
				// 1,50000000.
				comPressao.add(parada.getDataParada() + parada.getPontoConsumo().getChavePrimaria() + parada.getMenorPressao() + parada.getUnidadeMenorPressao());
			}
		}
		assertEquals(Collections.singleton("02/03/2030" + pontos[1] + "1,50000000621"), comPressao);
		// Three dates times two points gives six stoppages.
		assertEquals(6, ((Collection<?>) request.getAttribute("paradasProgramadas")).size());
	}

	@Test
	public void registraFalhaDeFornecimentoSemToken() throws Exception {

		contrato();
		// Type 74 through incluirParadaFalhaFornecimento succeeds without a token.
		MockHttpServletRequest request = requisicao("incluirParadaFalhaFornecimento", "74", "10/04/2030");
		assertEquals(PESQUISA, enviar(request));
		assertEquals("SUCESSO_INCLUSAO_PARADA_PROGRAMADA", chaveMensagem(request, false));
		// One date on two points gives two stored stoppages.
		assertEquals(2, fachada.consultarParadarProgramadasEmComum(pontos, 74L).size());
	}

	@Test
	public void atualizacaoMostraAsDatasDigitadasComAsGravadasSemGravar() throws Exception {

		contrato();
		// One stoppage per point is already saved for 05/05/2030.
		controlar(73L, "05/05/2030");
		MockHttpServletRequest request = requisicao("atualizarParadaProgramada", "73", "05/05/2030;06/05/2030");
		assertEquals(MANUTENCAO, enviar(request));
		Collection<String> datas = new ArrayList<String>();
		for (ParadaProgramadaVO parada : (Collection<ParadaProgramadaVO>) request.getAttribute("paradasProgramadas")) {
			datas.add(parada.getDataParada());
		}
		// The page lists the saved date and the newly typed date for both points, four entries in
		// this order, while the store still holds only the earlier two.
		assertEquals(Arrays.asList("05/05/2030", "05/05/2030", "06/05/2030", "06/05/2030"), datas);
		assertEquals(2, fachada.consultarParadarProgramadasEmComum(pontos, 73L).size());
	}

	@Test
	public void recusaTipoDesconhecidoContaExistentesERemoveDatasRetiradas() throws Exception {

		// Both an empty type and 601 are rejected with ERRO_TIPO_PARADA_INVALIDO.
		for (String tipo : new String[] {"", "601"}) {
			MockHttpServletRequest request = ServidorTeste.requisicao("exibirPesquisaParadaProgramada", sessao);
			request.addParameter("idTipoParada", tipo);
			assertEquals("/jsp/comum/erro.jsp", enviar(request));
			assertEquals("ERRO_TIPO_PARADA_INVALIDO", chaveMensagem(request, true));
		}
		contrato();
		// Two new dates on two points return {2, 0}. Replacing 01/06 with 03/06 then returns {1,
		// 1} and leaves dates 02 and 03 for both points.
		assertArrayEquals(new int[] {2, 0}, controlar(72L, "01/06/2030", "02/06/2030"));
		assertArrayEquals(new int[] {1, 1}, controlar(72L, "02/06/2030", "03/06/2030"));
		Collection<String> datas = new ArrayList<String>();
		for (ParadaProgramada parada : fachada.consultarParadarProgramadasEmComum(pontos, 72L)) {
			// %td formats the day of the month as two digits.
			datas.add(String.format("%td", parada.getDataParada()));
		}
		assertEquals(Arrays.asList("02", "02", "03", "03"), datas);
	}

	@Test
	public void alteraPressaoDaParadaExistenteEMantemAsDatasQueATelaNaoMostra() throws Exception {

		contrato();
		Long[] pontosA = pontos;
		controlar(71L, "10/03/2031", "20/03/2031");
		// With flag "false" and comment "alterada", a pressure of 2,5 with unit 621 is sent for
		// 10/03/2031 on the second point only, over two dates already stored; the call returns {0,
		// 2}.
		assertArrayEquals(new int[] {0, 2}, fachada.controlarParadasProgramadas(pontos, new String[] {"10/03/2031", "20/03/2031"}, null, null,
						"false", "alterada", 71L, new String[] {"2,5"}, new String[] {"10/03/2031"}, new Long[] {621L}, new Long[] {pontos[1]}));
		ParadaProgramada alterada = fachada.consultarParadarProgramadasEmComum(new Long[] {pontos[1]}, 71L).iterator().next();
		// compareTo ignores scale, so 2.5 matches however many decimals are stored.
		assertEquals(0, new BigDecimal("2.5").compareTo(alterada.getMenorPressao()));
		assertEquals("alterada", alterada.getComentario());

		contrato();
		// After a second contract is created, pontos mixes the first contract's first point with
		// the second contract's first point.
		pontos = new Long[] {pontosA[0], pontos[0]};
		controlar(71L, "01/08/2031");
		// The first point keeps its two March stoppages, which are absent from this call's dates,
		// and gains 01/08/2031, making three.
		assertEquals(3, fachada.consultarParadarProgramadasEmComum(new Long[] {pontosA[0]}, 71L).size());
	}
}
