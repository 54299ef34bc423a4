/*
 * Exercises the PCS maintenance actions for city gates and for an Imovel's PCS and Z factor,
 * reading a month's rows back from request attributes after each save. requisicao builds a request
 * on the shared session. linhas sends it and copies the named row list. manter posts one group of
 * parallel parameters per row and returns the message key. manterImovel, linhasImovel and
 * linhasCityGate fix the field names and ids for each case. Dates are built from ANO, last year,
 * so January of ANO is fully past while ANO + 2 lies in the future.
 */
package br.com.dalvero.ggas.web.medicao.consumo;

import static br.com.dalvero.ggas.util.ServidorTeste.adicionarToken;
import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.medicao.ControladorMedicao;
import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;
import br.com.dalvero.ggas.util.ServiceLocator;
import br.com.dalvero.ggas.util.ServidorTeste;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.joda.time.DateTime;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class PCSActionTest {

	/**
	 * Last year, so every day of its January has passed; ANO + 1, the current year, is what the
	 * year lists offer first.
	 */
	private static final int ANO = new DateTime().getYear() - 1;

	/**
	 * Suffix for January of ANO in dd/MM/yyyy: "02" + JAN is day 2 of that month.
	 */
	private static final String JAN = "/01/" + ANO;

	private static final String PAGINA = "/jsp/medicao/consumo/";

	/**
	 * Column order of a city gate row; each row string given to manter holds one value per column
	 * in this order.
	 */
	private static final String[] CAMPOS_CITY_GATE = {"dataMedicao", "supridora", "distribuidora", "fixo", "volumeSupridora", "volumeDistribuidora"};

	private final MockHttpSession sessao = new MockHttpSession();

	@SuppressWarnings("unchecked")
	private <T extends EntidadeNegocio> T inserir(String beanId, Consumer<T> preencher) throws Exception {

		T entidade = (T) ServiceLocator.getInstancia().getBeanPorID(beanId);
		preencher.accept(entidade);
		((ControladorNegocio) ServiceLocator.getInstancia().getControladorNegocio(ControladorMedicao.BEAN_ID_CONTROLADOR_MEDICAO)).inserir(entidade);
		return entidade;
	}

	private MockHttpServletRequest requisicao(String metodo, Object... parametros) throws Exception {

		MockHttpServletRequest request = ServidorTeste.requisicao(metodo, sessao);
		// Parameters come as name, value pairs, with each value sent through String.valueOf.
		for (int i = 0; i < parametros.length; i += 2) {
			request.addParameter((String) parametros[i], String.valueOf(parametros[i + 1]));
		}
		return request;
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> linhas(String metodo, String lista, Object... parametros) throws Exception {

		MockHttpServletRequest request = requisicao(metodo, parametros);
		// The expected page follows from the action name: methods containing CityGate forward to
		// the city gate screen, all others to the Imovel screen.
		assertEquals(PAGINA + (metodo.contains("CityGate") ? "manutencaoPCSCityGate.jsp" : "manutencaoPCSZImovel.jsp"), enviar(request));
		// Copies the attribute so callers can index it; if the attribute is missing, the ArrayList
		// constructor throws NullPointerException.
		return new ArrayList<T>((Collection<T>) request.getAttribute(lista));
	}

	private String manter(String metodo, String id, long chave, String[] campos, String... linhas) throws Exception {

		MockHttpServletRequest request = requisicao(metodo, id, chave);
		adicionarToken(request);
		for (String linha : linhas) {
			// The -1 limit keeps trailing empty values, so the row "02" + JAN + ";9500;;;;" still
			// splits into six values; the default split would drop its four trailing empties and
			// the loop would run past the array.
			String[] valores = linha.split(";", -1);
			for (int i = 0; i < campos.length; i++) {
				request.addParameter(campos[i], valores[i]);
			}
			// These two flags are added once per row, so each parameter name gathers a list
			// parallel to the column values.
			request.addParameter("habilitado", "true");
			request.addParameter("permiteAlteracaoFatorZ", "true");
		}
		enviar(request);
		// Returns the key the save left, read with false as for a success message.
		return chaveMensagem(request, false);
	}

	private String manterImovel(Imovel imovel, String... linhas) throws Exception {

		// Imovel rows have three columns; an empty last value leaves that day's Z factor blank.
		return manter("manterPCSZImovel", "idImovel", imovel.getChavePrimaria(), new String[] {"dataVigencia", "medidaPCS", "fatorZ"}, linhas);
	}

	private List<ImovelPCSZVO> linhasImovel(Imovel imovel, int ano, int mes) throws Exception {

		return linhas("exibirManutencaoPCSZImovel", "listaImovelPCSZVO", "idImovel", imovel.getChavePrimaria(), "ano", ano, "mes", mes);
	}

	private List<CityGateMedicaoVO> linhasCityGate(long id, int mes) throws Exception {

		return linhas("exibirDadosPCSCityGate", "listaCityGateMedicaoVO", "idCityGate", id, "ano", ANO, "mes", mes);
	}

	@Test
	public void mantemOPCSDeUmMesDoCityGate() throws Exception {

		long id = inserir(CityGate.BEAN_ID_CITY_GATE, (CityGate c) -> c.setDescricao("City gate PCS")).getChavePrimaria();
		// A new gate with no measurements still offers only the current year.
		assertEquals(Collections.singletonList(ANO + 1), linhas("exibirManutencaoPCSCityGate", "listaAnosDisponiveisCityGateMedicao", "idCityGate", id));
		List<CityGateMedicaoVO> linhas = linhasCityGate(id, 1);
		// Month 1 gives one row per day, 31 in all, and row 1 holds day 2.
		assertEquals("31 02" + JAN, linhas.size() + " " + linhas.get(1).getDataFormatada());

		// Day 2 sets supridora to 9500 in the second column and day 5 sets volumeDistribuidora to
		// 1200 in the sixth; they come back on rows 1 and 4.
		manter("manterPCSCityGate", "idCityGate", id, CAMPOS_CITY_GATE, "02" + JAN + ";9500;;;;", "05" + JAN + ";;;;;1200");
		linhas = linhasCityGate(id, 1);
		assertEquals("31 9500 1200", linhas.size() + " " + linhas.get(1).getValorSupridora() + " " + linhas.get(4).getVolumeDistribuidora());
		// Month 0 returns only the 2 saved days instead of a calendar month.
		assertEquals(2, linhasCityGate(id, 0).size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void mantemOPCSEZDeUmMesDoImovel() throws Exception {

		Imovel imovel = inserir(Imovel.BEAN_ID_IMOVEL, i -> i.setNome("Imovel PCSZ " + System.nanoTime()));
		assertEquals(PAGINA + "pesquisaPCSZImovel.jsp", enviar(requisicao("exibirPesquisaManutencaoPCSZImovel")));
		// Searches by matricula and by part of the name: substring(6) drops "Imovel" and keeps "
		// PCSZ" plus the number, lower-cased; each search must return just this Imovel.
		for (Object[] filtro : new Object[][] {{"matricula", imovel.getChavePrimaria()}, {"nome", imovel.getNome().substring(6).toLowerCase()}}) {
			MockHttpServletRequest request = requisicao("pesquisarImovelManutencaoPCSZ", filtro);
			enviar(request);
			assertEquals(Collections.singletonList(imovel), request.getAttribute("listaImoveis"));
		}
		MockHttpServletRequest request = requisicao("recarregarManutencaoPCSZImovel", "idImovel", imovel.getChavePrimaria());
		assertEquals(PAGINA + "manutencaoPCSZImovel.jsp", enviar(request));
		assertEquals(imovel, request.getAttribute("imovel"));
		assertEquals(String.valueOf(ANO + 1), ((List<String>) request.getAttribute("listaAnos")).get(0));

		List<ImovelPCSZVO> linhas = linhasImovel(imovel, ANO, 1);
		// All 31 January rows allow editing, the last one included.
		assertTrue(linhas.size() == 31 && linhas.get(30).isHabilitado() && linhas.get(30).isPermiteAlteracaoFatorZ());
		// Z values use a comma as the decimal mark and come back as the same text.
		assertEquals("SUCESSO_IMOVEL_PCS_Z_ATUALIZADO", manterImovel(imovel, "02" + JAN + ";9400;0,99812", "03" + JAN + ";9410;"));
		linhas = linhasImovel(imovel, ANO, 1);
		assertEquals("9400 0,99812 9410", linhas.get(1).getMedidaPCS() + " " + linhas.get(1).getFatorZ() + " " + linhas.get(2).getMedidaPCS());
		// As for city gates, month 0 returns just the two saved days.
		assertEquals(2, linhasImovel(imovel, 0, 0).size());
	}

	@Test
	public void recusaDataFuturaAlertaDiaJaApuradoEGuardaZSoSemCorretor() throws Exception {

		Imovel imovel = inserir(Imovel.BEAN_ID_IMOVEL, i -> i.setNome("Imovel apurado"));
		PontoConsumo ponto = inserir(PontoConsumo.BEAN_ID_PONTO_CONSUMO, p -> p.setImovel(imovel));
		inserir(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO, (HistoricoConsumo h) -> {
			h.setPontoConsumo(ponto);
			h.setDataLeitura(new DateTime(ANO, 1, 10, 0, 0).toDate());
		});
		// With consumption read on day 10 of January of ANO, a day in ANO + 2 is shown disabled,
		// and saving it stores nothing.
		assertFalse(linhasImovel(imovel, ANO + 2, 1).get(0).isHabilitado());
		manterImovel(imovel, "01/01/" + (ANO + 2) + ";9400;");
		assertTrue(linhasImovel(imovel, 0, 0).isEmpty());

		// Saving day 10, the read day, returns the consistency-run key, while day 11 saves
		// normally; the city gate save for day 5 returns the same key.
		assertEquals("NECESSARIO_PROCESSAR_CONSISTENCIA_LEITURA", manterImovel(imovel, "10" + JAN + ";9400;"));
		assertEquals("SUCESSO_IMOVEL_PCS_Z_ATUALIZADO", manterImovel(imovel, "11" + JAN + ";9400;0,998"));
		long id = inserir(CityGate.BEAN_ID_CITY_GATE, (CityGate c) -> c.setDescricao("City gate apurado")).getChavePrimaria();
		assertEquals("NECESSARIO_PROCESSAR_CONSISTENCIA_LEITURA", manter("manterPCSCityGate", "idCityGate", id, CAMPOS_CITY_GATE, "05" + JAN + ";;;;;"));

		// Row 10 is day 11, which holds the Z saved above.
		assertEquals("0,998", linhasImovel(imovel, ANO, 1).get(10).getFatorZ());
		VazaoCorretor corretor = inserir(VazaoCorretor.BEAN_ID_VAZAO_CORRETOR, v -> { });
		// Once a corrector is installed on the point, a new save leaves the day 11 row with no Z
		// and marks it as not allowing Z changes.
		inserir(InstalacaoMedidor.BEAN_ID_INSTALACAO_MEDIDOR, (InstalacaoMedidor i) -> {
			i.setPontoConsumo(ponto);
			i.setVazaoCorretor(corretor);
		});
		manterImovel(imovel, "11" + JAN + ";9400;0,997");
		ImovelPCSZVO linha = linhasImovel(imovel, ANO, 1).get(10);
		assertEquals("null false", linha.getFatorZ() + " " + linha.isPermiteAlteracaoFatorZ());
	}
}
