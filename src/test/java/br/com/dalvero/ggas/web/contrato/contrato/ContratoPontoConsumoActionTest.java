/*
 * Tests copying one consumption point's contract data to other points of the same contract.
 * prepararSessao saves a contract with four points, and only point a gets a pressure, a modality
 * with a QDC, a billing item and a responsible client. It then opens the contract so that the
 * action puts a map of PontoConsumoContratoVO, keyed by point, into the session. copiar always
 * opens the popup for a before posting the copy, and the popup stores a in the session as
 * pontoConsumoReferenciaCopia. The tests check which points are offered, that copies are new
 * objects with key 0 attached to their target, and that a's own data keeps pointing to a.
 */
package br.com.dalvero.ggas.web.contrato.contrato;

import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoCliente;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoItemFaturamento;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class ContratoPontoConsumoActionTest {

	private final Fachada fachada = Fachada.getInstancia();

	private final MockHttpSession sessao = new MockHttpSession();

	/**
	 * Read once from the session in prepararSessao; later assertions read the results of copying
	 * through this same reference.
	 */
	private Map<Long, PontoConsumoContratoVO> vos;

	/** a é a referência; b e c são do mesmo segmento; d, de outro; a e b num imóvel, c e d noutro. */
	private PontoConsumo a, b, c, d;

	/**
	 * Objects belonging to the reference point a, captured so the tests can prove that copies are
	 * different instances and that the originals still belong to a.
	 */
	private ContratoCliente responsavel;

	private ContratoPontoConsumoItemFaturamentoVO item;

	private ModalidadeConsumoFaturamentoVO modalidade;

	private ContratoPontoConsumoModalidadeQDC qdc;

	/**
	 * Saves any entity through the contract controller and returns it, so an entity can be created
	 * and saved in one expression. Keys are read after this call, for example
	 * a.getChavePrimaria().
	 */
	private static <T extends EntidadeNegocio> T salvo(T entidade) throws Exception {

		ServiceLocator.getInstancia().getControladorNegocio("controladorContrato").inserir(entidade);
		return entidade;
	}

	/**
	 * Gets a new bean by id with an unchecked cast to the type the caller assigns. A wrong type
	 * fails with ClassCastException at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends EntidadeNegocio> T novo(String idBean) {

		return (T) ServiceLocator.getInstancia().getBeanPorID(idBean);
	}

	/**
	 * Every call saves a new segment. That is why d ends up in a different segment from a, b and c
	 * even though the descriptions match.
	 */
	private static Segmento segmento() throws Exception {

		Segmento segmento = novo(Segmento.BEAN_ID_SEGMENTO);
		segmento.setDescricao("Segmento de cópia");
		return salvo(segmento);
	}

	private static PontoConsumo ponto(Segmento segmento, Imovel imovel) throws Exception {

		PontoConsumo ponto = novo(PontoConsumo.BEAN_ID_PONTO_CONSUMO);
		ponto.setSegmento(segmento);
		ponto.setImovel(imovel);
		return salvo(ponto);
	}

	/**
	 * On the error page this returns the error message key instead of the page path, so one helper
	 * covers both success and failure checks.
	 */
	private String abrirContrato(Object numero) throws Exception {

		MockHttpServletRequest request = requisicao("exibirPontosConsumoContrato", sessao);
		request.addParameter("numeroContrato", String.valueOf(numero));
		String pagina = enviar(request);
		return pagina.endsWith("erro.jsp") ? chaveMensagem(request, true) : pagina;
	}

	/** Grava o contrato dos quatro pontos, com os dados do ponto a, e o abre pela tela do contrato. */
	@Before
	@SuppressWarnings("unchecked")
	public void prepararSessao() throws Exception {

		Segmento segmento = segmento();
		Imovel imovel = salvo(novo(Imovel.BEAN_ID_IMOVEL)), outroImovel = salvo(novo(Imovel.BEAN_ID_IMOVEL));
		a = ponto(segmento, imovel);
		b = ponto(segmento, imovel);
		c = ponto(segmento, outroImovel);
		d = ponto(segmento(), outroImovel);
		Contrato contrato = novo(Contrato.BEAN_ID_CONTRATO);
		// The number is taken from a's newly generated key. The cast to int truncates any key
		// beyond the int range.
		contrato.setNumero((int) a.getChavePrimaria());
		salvo(contrato);
		for (PontoConsumo ponto : Arrays.asList(a, b, c, d)) {
			ContratoPontoConsumo contratoPonto = fachada.criarContratoPontoConsumo();
			contratoPonto.setContrato(contrato);
			contratoPonto.setPontoConsumo(ponto);
			// Only a receives data. b, c and d start empty, which is why only a is reported as
			// preenchimentoConcluido below.
			if(ponto == a) {
				contratoPonto.setMedidaPressao(new BigDecimal("5.50"));
				ContratoPontoConsumoModalidade modalidadeContrato = fachada.criarContratoPontoConsumoModalidade();
				modalidadeContrato.setContratoPontoConsumo(contratoPonto);
				contratoPonto.getListaContratoPontoConsumoModalidade().add(modalidadeContrato);
				ContratoPontoConsumoModalidadeQDC qdcContrato = fachada.criarContratoPontoConsumoModalidadeQDC();
				qdcContrato.setContratoPontoConsumoModalidade(modalidadeContrato);
				modalidadeContrato.getListaContratoPontoConsumoModalidadeQDC().add(qdcContrato);
				ContratoPontoConsumoItemFaturamento itemContrato = fachada.criarContratoPontoConsumoItemVencimento();
				itemContrato.setContratoPontoConsumo(contratoPonto);
				itemContrato.setNumeroDiaVencimento(10);
				contratoPonto.getListaContratoPontoConsumoItemFaturamento().add(itemContrato);
			}
			salvo(contratoPonto);
		}
		ContratoCliente responsavelContrato = fachada.criarContratoCliente();
		responsavelContrato.setPontoConsumo(a);
		salvo(responsavelContrato);

		// Opening the contract is what fills the session attributes read below.
		assertEquals("/jsp/contrato/contrato/pontosConsumoContrato.jsp", abrirContrato(contrato.getNumero()));
		vos = (Map<Long, PontoConsumoContratoVO>) sessao.getAttribute("listaPontoConsumoContratoVO");
		PontoConsumoContratoVO referencia = vos.get(a.getChavePrimaria());
		responsavel = primeiro(referencia.getAbaResponsabilidades().get("responsaveis"));
		item = primeiro(referencia.getAbaFaturamento().get("itemFatura"));
		modalidade = primeiro(referencia.getAbaModalidade().get("modalidades"));
		// compromisso take or pay digitado na aba de modalidade: fica só na sessão
		modalidade.getListaCompromissoTakeOrPayVO().add(new CompromissoTakeOrPayVO());
		qdc = primeiro(modalidade.getListaContratoPontoConsumoModalidadeQDC());
	}

	/**
	 * Returns the first element of a collection passed as Object. An empty collection throws
	 * NoSuchElementException.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T primeiro(Object colecao) {

		return ((Collection<T>) colecao).iterator().next();
	}

	/**
	 * Only a, the reference point, may open the popup page; any other id must give the error page.
	 */
	private MockHttpServletRequest exibirPopup(long idPontoConsumo) throws Exception {

		MockHttpServletRequest request = requisicao("exibirCopiaDadosPontoConsumoPopup", sessao);
		request.addParameter("pIdPontoConsumo", String.valueOf(idPontoConsumo));
		assertEquals(idPontoConsumo == a.getChavePrimaria() ? "/jsp/contrato/contrato/copiaDadosPontoConsumoPopup.jsp" : "/jsp/comum/erro.jsp",
						enviar(request));
		return request;
	}

	/**
	 * Each id becomes one more value of the repeated arrayIdPontoConsumo parameter.
	 */
	private void copiar(long... ids) throws Exception {

		exibirPopup(a.getChavePrimaria());
		MockHttpServletRequest request = requisicao("copiarDadosPontoConsumo", sessao);
		for (long id : ids) {
			request.addParameter("arrayIdPontoConsumo", String.valueOf(id));
		}
		assertEquals("/jsp/contrato/contrato/dadosPontoConsumoCopiados.jsp", enviar(request));
	}

	@Test
	public void listaOsOutrosPontosDoMesmoSegmento() throws Exception {

		assertEquals(Arrays.asList(true, false), Arrays.asList(vos.get(a.getChavePrimaria()).isPreenchimentoConcluido(), vos.get(
						b.getChavePrimaria()).isPreenchimentoConcluido()));
		// The four points sit on two properties, which gives two entries.
		assertEquals(2, ((Collection<?>) sessao.getAttribute("listaImovelPontoConsumoSelecionadoVO")).size());
		// Exactly b and c are offered: they share a's segment, a itself is excluded, and d is
		// excluded because its segment differs. Whether a point shares a's property does not
		// matter, since c is on the other property.
		assertEquals(Arrays.asList(b, c), exibirPopup(a.getChavePrimaria()).getAttribute("listPontoConsumoParaCopia"));
		assertEquals(a, sessao.getAttribute("pontoConsumoReferenciaCopia"));
	}

	@Test
	public void copiaOsDadosDaReferenciaParaOsPontosMarcados() throws Exception {

		copiar(b.getChavePrimaria(), c.getChavePrimaria());

		for (PontoConsumo ponto : Arrays.asList(b, c)) {
			PontoConsumoContratoVO vo = vos.get(ponto.getChavePrimaria());
			assertTrue(vo.isPreenchimentoConcluido());
			ContratoCliente responsavelCopia = primeiro(vo.getAbaResponsabilidades().get("responsaveis"));
			assertNotSame(responsavel, responsavelCopia);
			// The copied responsible client has key 0 because it is not yet saved, and it points
			// to the target point rather than to a.
			assertEquals(Arrays.asList(0L, ponto), Arrays.asList(responsavelCopia.getChavePrimaria(), responsavelCopia.getPontoConsumo()));
			ContratoPontoConsumoItemFaturamentoVO itemCopia = primeiro(vo.getAbaFaturamento().get("itemFatura"));
			assertNotSame(item, itemCopia);
			assertEquals(Integer.valueOf(10), itemCopia.getNumeroDiaVencimento());
			ModalidadeConsumoFaturamentoVO modalidadeCopia = primeiro(vo.getAbaModalidade().get("modalidades"));
			assertNotSame(modalidade, modalidadeCopia);
			// Even the take-or-pay item that existed only in the session is copied as a new
			// object.
			assertNotSame(primeiro(modalidade.getListaCompromissoTakeOrPayVO()), primeiro(modalidadeCopia.getListaCompromissoTakeOrPayVO()));
			ContratoPontoConsumoModalidadeQDC qdcCopia = primeiro(modalidadeCopia.getListaContratoPontoConsumoModalidadeQDC());
			assertNotSame(qdc, qdcCopia);
			ContratoPontoConsumo contratoCopia = qdcCopia.getContratoPontoConsumoModalidade().getContratoPontoConsumo();
			// The copy's contract-point link is new (key 0), belongs to the target point, keeps
			// the 5.50 pressure and has exactly one modality.
			assertEquals(Arrays.asList(0L, ponto, new BigDecimal("5.50"), 1), Arrays.asList(contratoCopia.getChavePrimaria(), contratoCopia
							.getPontoConsumo(), contratoCopia.getMedidaPressao(), contratoCopia.getListaContratoPontoConsumoModalidade().size()));
		}
		// The original QDC still leads back to a, so copying did not move the reference's own
		// objects.
		assertEquals(a, qdc.getContratoPontoConsumoModalidade().getContratoPontoConsumo().getPontoConsumo());
		ContratoPontoConsumoItemFaturamentoVO itemD = primeiro(vos.get(d.getChavePrimaria()).getAbaFaturamento().get("itemFatura"));
		// d was not marked, yet after copying to b and c its billing item also shows due day 10.
		assertEquals(Integer.valueOf(10), itemD.getNumeroDiaVencimento());
	}

	@Test
	public void recusaContratoOuReferenciaDesconhecidosEAgrupaSoComMaisPontosQueMarcados() throws Exception {

		// An unknown reference point id produces ERRO_NEGOCIO.
		assertEquals("ERRO_NEGOCIO", chaveMensagem(exibirPopup(999999999L), true));

		Map<String, Object> faturamentoD = vos.get(d.getChavePrimaria()).getAbaFaturamento();
		// Here four ids are sent, two of them 0. d's billing tab map must stay the very same
		// object, unlike the two-id copy in the previous test, where d also received day 10.
		copiar(b.getChavePrimaria(), c.getChavePrimaria(), 0, 0);
		assertSame(faturamentoD, vos.get(d.getChavePrimaria()).getAbaFaturamento());

		// An unknown contract number is reported as not found, and an empty number as a missing
		// required field.
		assertEquals(Arrays.asList("ERRO_NEGOCIO_ENTIDADE_NAO_ENCONTRADA", "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS"), Arrays.asList(abrirContrato(999999999),
						abrirContrato("")));
	}
}
