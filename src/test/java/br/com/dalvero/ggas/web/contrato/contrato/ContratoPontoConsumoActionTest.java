package br.com.dalvero.ggas.web.contrato.contrato;

import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.contrato.contrato.ContratoCliente;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class ContratoPontoConsumoActionTest {

	private final Fachada fachada = Fachada.getInstancia();

	private final MockHttpSession sessao = new MockHttpSession();

	private final Map<Long, PontoConsumoContratoVO> vos = new HashMap<Long, PontoConsumoContratoVO>();

	/** a é a referência; b e c são do mesmo segmento; d, de outro, já tem os seus dados. */
	private PontoConsumo a, b, c, d;

	private ContratoCliente responsavel;

	private ContratoPontoConsumoItemFaturamentoVO item = new ContratoPontoConsumoItemFaturamentoVO();

	private ModalidadeConsumoFaturamentoVO modalidade = new ModalidadeConsumoFaturamentoVO();

	private ContratoPontoConsumoModalidadeQDC qdc;

	private static <T extends EntidadeNegocio> T salvo(T entidade) throws Exception {

		ServiceLocator.getInstancia().getControladorNegocio("controladorContrato").inserir(entidade);
		return entidade;
	}

	private static Segmento segmento() throws Exception {

		Segmento segmento = (Segmento) ServiceLocator.getInstancia().getBeanPorID(Segmento.BEAN_ID_SEGMENTO);
		segmento.setDescricao("Segmento de cópia");
		return salvo(segmento);
	}

	private static PontoConsumo ponto(Segmento segmento) throws Exception {

		PontoConsumo ponto = (PontoConsumo) ServiceLocator.getInstancia().getBeanPorID(PontoConsumo.BEAN_ID_PONTO_CONSUMO);
		ponto.setSegmento(segmento);
		return salvo(ponto);
	}

	private PontoConsumoContratoVO adicionarVO(PontoConsumo ponto) {

		PontoConsumoContratoVO vo = new PontoConsumoContratoVO();
		vos.put(ponto.getChavePrimaria(), vo);
		return vo;
	}

	/** A sessão como as telas de contrato a deixam, com o contrato do ponto a já gravado. */
	@Before
	public void prepararSessao() throws Exception {

		Segmento segmento = segmento();
		a = ponto(segmento);
		b = ponto(segmento);
		c = ponto(segmento);
		d = ponto(segmento());
		ImovelPontoConsumoVO imovel = new ImovelPontoConsumoVO();
		imovel.setListaPontoConsumo(Arrays.asList(a, b));
		ImovelPontoConsumoVO outroImovel = new ImovelPontoConsumoVO();
		outroImovel.setListaPontoConsumo(Arrays.asList(c, d));
		sessao.setAttribute("listaImovelPontoConsumoSelecionadoVO", Arrays.asList(imovel, outroImovel));

		ContratoPontoConsumo contrato = fachada.criarContratoPontoConsumo();
		contrato.setPontoConsumo(a);
		contrato.setMedidaPressao(new BigDecimal("5.50"));
		ContratoPontoConsumoModalidade modalidadeContrato = fachada.criarContratoPontoConsumoModalidade();
		modalidadeContrato.setContratoPontoConsumo(contrato);
		contrato.getListaContratoPontoConsumoModalidade().add(modalidadeContrato);
		qdc = fachada.criarContratoPontoConsumoModalidadeQDC();
		qdc.setContratoPontoConsumoModalidade(primeiro(fachada.obterContratoPontoConsumo(salvo(contrato).getChavePrimaria())
						.getListaContratoPontoConsumoModalidade()));

		responsavel = fachada.criarContratoCliente();
		responsavel.setPontoConsumo(a);
		item.setNumeroDiaVencimento(10);
		modalidade.getListaCompromissoTakeOrPayVO().add(new CompromissoTakeOrPayVO());
		modalidade.getListaContratoPontoConsumoModalidadeQDC().add(qdc);
		PontoConsumoContratoVO referencia = adicionarVO(a);
		referencia.getAbaResponsabilidades().put("responsaveis", Arrays.asList(responsavel));
		referencia.getAbaFaturamento().put("itemFatura", Arrays.asList(item));
		referencia.getAbaModalidade().put("modalidades", new HashSet<Object>(Arrays.asList(modalidade)));
		adicionarVO(d);
		sessao.setAttribute("listaPontoConsumoContratoVO", vos);
	}

	@SuppressWarnings("unchecked")
	private static <T> T primeiro(Object colecao) {

		return ((Collection<T>) colecao).iterator().next();
	}

	private MockHttpServletRequest exibirPopup(long idPontoConsumo) throws Exception {

		MockHttpServletRequest request = requisicao("exibirCopiaDadosPontoConsumoPopup", sessao);
		request.addParameter("pIdPontoConsumo", String.valueOf(idPontoConsumo));
		assertEquals(idPontoConsumo == a.getChavePrimaria() ? "/jsp/contrato/contrato/copiaDadosPontoConsumoPopup.jsp" : "/jsp/comum/erro.jsp",
						enviar(request));
		return request;
	}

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
			assertEquals(Arrays.asList(0L, ponto), Arrays.asList(responsavelCopia.getChavePrimaria(), responsavelCopia.getPontoConsumo()));
			ContratoPontoConsumoItemFaturamentoVO itemCopia = primeiro(vo.getAbaFaturamento().get("itemFatura"));
			assertNotSame(item, itemCopia);
			assertEquals(Integer.valueOf(10), itemCopia.getNumeroDiaVencimento());
			ModalidadeConsumoFaturamentoVO modalidadeCopia = primeiro(vo.getAbaModalidade().get("modalidades"));
			assertNotSame(modalidade, modalidadeCopia);
			assertNotSame(primeiro(modalidade.getListaCompromissoTakeOrPayVO()), primeiro(modalidadeCopia.getListaCompromissoTakeOrPayVO()));
			ContratoPontoConsumoModalidadeQDC qdcCopia = primeiro(modalidadeCopia.getListaContratoPontoConsumoModalidadeQDC());
			assertNotSame(qdc, qdcCopia);
			ContratoPontoConsumo contratoCopia = qdcCopia.getContratoPontoConsumoModalidade().getContratoPontoConsumo();
			assertEquals(Arrays.asList(0L, ponto, new BigDecimal("5.50"), 1), Arrays.asList(contratoCopia.getChavePrimaria(), contratoCopia
							.getPontoConsumo(), contratoCopia.getMedidaPressao(), contratoCopia.getListaContratoPontoConsumoModalidade().size()));
		}
		assertEquals(a, qdc.getContratoPontoConsumoModalidade().getContratoPontoConsumo().getPontoConsumo());
		ContratoPontoConsumoItemFaturamentoVO itemD = primeiro(vos.get(d.getChavePrimaria()).getAbaFaturamento().get("itemFatura"));
		assertEquals(Integer.valueOf(10), itemD.getNumeroDiaVencimento());
	}

	@Test
	public void recusaReferenciaDesconhecidaEAgrupaSoComMaisPontosQueMarcados() throws Exception {

		assertEquals("ERRO_NEGOCIO", chaveMensagem(exibirPopup(999999999L), true));

		Map<String, Object> faturamentoD = vos.get(d.getChavePrimaria()).getAbaFaturamento();
		copiar(b.getChavePrimaria(), 0, 0);
		assertSame(faturamentoD, vos.get(d.getChavePrimaria()).getAbaFaturamento());
	}
}
