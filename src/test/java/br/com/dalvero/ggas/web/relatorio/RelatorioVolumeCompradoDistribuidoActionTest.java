/*
 * Checks the bought-versus-distributed volume report: the filter screen, the PDF output, the
 * per-day sums from ControladorRelatorio and the rejection of a malformed date. criarDados writes
 * data for one fixed day once for the whole class through a Hibernate session. It adds a city gate
 * measurement, two segments with three points, consumption on that day and the next, and three
 * invoices, one of them without a point. The tests read these rows back through the web actions or
 * straight from the controller, so every expected total follows from the seeded values.
 */
package br.com.dalvero.ggas.web.relatorio;

import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;
import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;
import br.com.dalvero.ggas.relatorio.ControladorRelatorio;
import br.com.dalvero.ggas.util.ServiceLocator;
import br.com.dalvero.ggas.web.relatorio.volumeCompradoDistribuido.SegmentoMedidoFaturaVO;
import br.com.dalvero.ggas.web.relatorio.volumeCompradoDistribuido.VolumeCompradoDistribuidoVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** Dados em 14/05/1991, dia que os outros testes não usam. */
public class RelatorioVolumeCompradoDistribuidoActionTest {

	private static final ServiceLocator SERVICO = ServiceLocator.getInstancia();

	private final MockHttpSession sessao = new MockHttpSession();

	/**
	 * Open only while criarDados runs, so salvar works only inside that transaction.
	 */
	private static Session banco;

	private static Object salvar(String idBean, Object... propriedades) throws Exception {

		Object entidade = SERVICO.getBeanPorID(idBean);
		for (int i = 0; i < propriedades.length; i += 2) {
			// Pairs are property name and value set through PropertyUtils; values keep their Java
			// types, such as Integer 5000 or BigDecimal 100.5.
			org.apache.commons.beanutils.PropertyUtils.setProperty(entidade, (String) propriedades[i], propriedades[i + 1]);
		}
		// Saved straight through the Hibernate session rather than a business controller.
		banco.save(entidade);
		return entidade;
	}

	private static Date data(String texto) throws Exception {

		return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(texto);
	}

	private static String texto(BigDecimal valor) {

		// stripTrailingZeros alone turns 120 into 1.2E+2, so toPlainString follows: 120 gives
		// "120" and 150.50 gives "150.5".
		return valor.stripTrailingZeros().toPlainString();
	}

	@BeforeClass
	public static void criarDados() throws Exception {

		// The transaction is committed and the session closed before any test runs, so the
		// report's own queries can see the rows.
		banco = ((SessionFactory) SERVICO.getBeanPorID("sessionFactory")).openSession();
		banco.beginTransaction();
		Object cityGate = salvar(CityGate.BEAN_ID_CITY_GATE, "descricao", "Gate Relatorio");
		salvar(CityGateMedicao.BEAN_ID_CITY_GATE_MEDICAO, "cityGate", cityGate, "dataMedicao", data("14/05/1991 10:00"), "medidaVolumeSupridora", 5000,
						"medidaVolumeDistribuidora", 4800);
		Object comercial = salvar(Segmento.BEAN_ID_SEGMENTO, "descricao", "Comercial Relatorio");
		Object industrial = salvar(Segmento.BEAN_ID_SEGMENTO, "descricao", "Industrial Relatorio");
		Object loja = salvar(PontoConsumo.BEAN_ID_PONTO_CONSUMO, "segmento", comercial);
		Object padaria = salvar(PontoConsumo.BEAN_ID_PONTO_CONSUMO, "segmento", comercial);
		Object fabrica = salvar(PontoConsumo.BEAN_ID_PONTO_CONSUMO, "segmento", industrial);
		salvar(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO, "pontoConsumo", loja, "dataLeitura", data("14/05/1991 08:00"), "consumo", new BigDecimal("100.5"));
		salvar(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO, "pontoConsumo", padaria, "dataLeitura", data("14/05/1991 23:00"), "consumo", new BigDecimal("50"));
		salvar(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO, "pontoConsumo", fabrica, "dataLeitura", data("14/05/1991 12:00"), "consumo", new BigDecimal("30"));
		// The 999 read on the following day must stay out of the seeded day's sums.
		salvar(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO, "pontoConsumo", fabrica, "dataLeitura", data("15/05/1991 12:00"), "consumo", new BigDecimal("999"));
		salvar(Fatura.BEAN_ID_FATURA, "pontoConsumo", loja, "dataEmissao", data("14/05/1991 09:00"), "volume", new BigDecimal("120"));
		salvar(Fatura.BEAN_ID_FATURA, "pontoConsumo", fabrica, "dataEmissao", data("14/05/1991 18:00"), "volume", new BigDecimal("40"));
		// An invoice with no point counts in volumeFaturado but in no segment: 120 + 40 + 10 = 170
		// overall against 120 + 40 = 160 across segments.
		salvar(Fatura.BEAN_ID_FATURA, "dataEmissao", data("14/05/1991 18:00"), "volume", new BigDecimal("10"));
		banco.getTransaction().commit();
		banco.close();
	}

	@Test
	public void exibeOFiltro() throws Exception {

		assertEquals("/jsp/relatorio/volumeCompradoDistribuido.jsp", enviar(requisicao("exibirRelatorioVolumeCompradoDistribuido", sessao)));
	}

	@Test
	public void geraOPdfComOsFiltros() throws Exception {

		MockHttpServletRequest request = requisicao("gerarRelatorioVolumeCompradoDistribuido", sessao);
		request.addParameter("dataEmissaoInicial", "14/05/1991");
		request.addParameter("dataEmissaoFinal", "14/05/1991");
		// exibirFiltros set to true puts the Período line into the PDF.
		request.addParameter("exibirFiltros", "true");
		request.addParameter("formatoImpressao", "PDF");
		MockHttpServletResponse response = new MockHttpServletResponse();
		enviar(request, response);
		assertEquals("application/pdf", response.getContentType());
		assertTrue(response.getHeader("Content-Disposition").endsWith("relatorioVolumeCompradoDistribuido.pdf"));
		// Only page 1 is read; 180,50 is the measured total 100.5 + 50 + 30, printed with a comma
		// decimal mark.
		String texto = new PdfTextExtractor(new PdfReader(response.getContentAsByteArray())).getTextFromPage(1);
		for (String trecho : new String[] {"Período: 14/05/1991 a 14/05/1991", "14/05/1991", "Gate Relatorio", "Comercial Relatorio", "Industrial Relatorio", "180,50"}) {
			assertTrue(trecho, texto.contains(trecho));
		}
	}

	@Test
	public void somaOsVolumesDoDiaPorSegmento() throws Exception {

		Map<String, Object> filtro = new HashMap<String, Object>();
		filtro.put("dataEmissaoInicial", data("14/05/1991 00:00"));
		filtro.put("dataEmissaoFinal", data("15/05/1991 23:59"));
		ControladorRelatorio controlador = (ControladorRelatorio) SERVICO.getControladorNegocio(ControladorRelatorio.BEAN_ID_CONTROLADOR_RELATORIO);
		// The range reaches into the following day, yet only one day comes back.
		List<VolumeCompradoDistribuidoVO> dias = new ArrayList<VolumeCompradoDistribuidoVO>(controlador.consultarVolumeCompradoDistribuido(filtro));
		assertEquals(1, dias.size());
		VolumeCompradoDistribuidoVO dia = dias.get(0);
		assertEquals(data("14/05/1991 00:00"), dia.getData());
		// The day carries the seeded city gate measurement, with 4800 distributed.
		assertEquals(4800, (int) dia.getListaCityGateMedicao().iterator().next().getMedidaVolumeDistribuidora());
		assertEquals("170", texto(dia.getVolumeFaturado()));
		List<String> segmentos = new ArrayList<String>();
		for (SegmentoMedidoFaturaVO segmento : dia.getSegmentoMedidoFaturado().values()) {
			segmentos.add(segmento.getSegmento().getDescricao() + " " + texto(segmento.getMedido()) + " " + texto(segmento.getFaturado()));
		}
		// Comercial sums loja and padaria, 100.5 + 50 = 150.5 measured and 120 invoiced;
		// Industrial has fabrica's 30 measured that day and 40 invoiced.
		assertEquals("[Comercial Relatorio 150.5 120, Industrial Relatorio 30 40]", segmentos.toString());
		assertEquals("180.5 160", texto(dia.getTotalMedido()) + " " + texto(dia.getTotalFaturado()));

		// sem data inicial, o período fica aberto desse lado e termina no dia
		filtro.remove("dataEmissaoInicial");
		filtro.put("dataEmissaoFinal", data("14/05/1991 23:59"));
		dias = new ArrayList<VolumeCompradoDistribuidoVO>(controlador.consultarVolumeCompradoDistribuido(filtro));
		// With the start left open, days from other data may come first, so only the last day is
		// checked.
		assertEquals(data("14/05/1991 00:00"), dias.get(dias.size() - 1).getData());
	}

	@Test
	public void recusaDataMalFormada() throws Exception {

		MockHttpServletRequest request = requisicao("gerarRelatorioVolumeCompradoDistribuido", sessao);
		// A 31st of February does not pass as a valid date and ends on the error page with the
		// format key.
		request.addParameter("dataEmissaoInicial", "31/02/1991");
		request.addParameter("formatoImpressao", "PDF");
		assertEquals("/jsp/comum/erro.jsp", enviar(request));
		assertEquals("ERRO_FORMATO_INVALIDO", chaveMensagem(request, true));
	}
}
