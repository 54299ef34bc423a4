/*
 * Drives the Struts associacao actions end to end through ServidorTeste, checking the forwarded
 * JSP, request attributes, form fields and message keys after each call. inserir saves entities
 * through a business controller. criarPonto builds a CEP, an Imovel and a PontoConsumo, then
 * searches by that Imovel so the filter is kept in the shared session. associar and salvar add the
 * point and operation parameters that each association request carries. After a save, the tests
 * read the state back through Fachada with instalacao and through the popup searches with
 * disponiveis. criarPonto must run before associar, salvar or instalacao, since all three read
 * ponto.
 */
package br.com.dalvero.ggas.web.medicao.associacao;

import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.endereco.Cep;
import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.medidor.Medidor;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;
import br.com.dalvero.ggas.util.ServidorTeste;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.apache.struts.action.DynaActionForm;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class AssociacaoActionTest {

	private static final String PESQUISA = "/jsp/medicao/associacao/pesquisaAssociacao.jsp";

	private static final String ASSOCIACAO = "/jsp/medicao/associacao/associacao.jsp";

	private static final String ERRO = "/jsp/comum/erro.jsp";

	/**
	 * Parameter for the operation date, sent with each save; DIA, the first installation date, is
	 * checked again later as the installation start shown when the next operation opens.
	 */
	private static final String DATA = "dataMedidorCorretorVazao";

	private static final String DIA = "01/02/2024";

	private static final String MOTIVO = "medidorMotivoOperacao";

	/**
	 * Parameter naming the meter being installed; the tests send it only with tipoAssociacao 1,
	 * while tipo 2 calls send chaveCorretorVazaoAtual instead.
	 */
	private static final String MEDIDOR = "chaveMedidorAtual";

	/**
	 * One session per test instance, reused by every request, so the search filter stored by one
	 * request is still there for a later request sent with exibirDadosFiltro.
	 */
	private final MockHttpSession sessao = new MockHttpSession();

	/**
	 * Prefix unique to this instance, added to names and meter series; meter "A" gets serie + "A",
	 * and the popup searches filter by serie so the checks expect only the devices created here to
	 * come back.
	 */
	private final String serie = "S" + System.nanoTime();

	/**
	 * Set by criarPonto; associar, salvar and instalacao read its key and throw
	 * NullPointerException if it is still null.
	 */
	private PontoConsumo ponto;

	@SuppressWarnings("unchecked")
	private <T extends EntidadeNegocio> T inserir(String beanId, Consumer<T> preencher) throws Exception {

		// The cast to T is unchecked, so a T that does not match the bean id only fails where the
		// caller uses the result.
		T entidade = (T) ServiceLocator.getInstancia().getBeanPorID(beanId);
		preencher.accept(entidade);
		((ControladorNegocio) ServiceLocator.getInstancia().getControladorNegocio("controladorMedidor")).inserir(entidade);
		return entidade;
	}

	private MockHttpServletRequest enviarPedido(String metodo, String pagina, Object... parametros) throws Exception {

		MockHttpServletRequest request = ServidorTeste.requisicao(metodo, sessao);
		// parametros alternates name and value; an odd count throws ArrayIndexOutOfBoundsException
		// on the last name, and String.valueOf turns a null value into the text null.
		for (int i = 0; i < parametros.length; i += 2) {
			request.addParameter((String) parametros[i], String.valueOf(parametros[i + 1]));
		}
		// Fails unless the action forwards to the expected page, then returns the request so
		// callers can read the attributes and form left on it.
		assertEquals(pagina, enviar(request));
		return request;
	}

	private void criarPonto() throws Exception {

		Cep cep = inserir(Cep.BEAN_ID_CEP, (Cep c) -> {
			c.setLogradouro("Rua A");
			c.setBairro("Centro");
			c.setMunicipio("Recife");
			c.setUf("PE");
		});
		Imovel imovel = inserir(Imovel.BEAN_ID_IMOVEL, (Imovel i) -> i.setNome("Imovel " + serie));
		ponto = inserir(PontoConsumo.BEAN_ID_PONTO_CONSUMO, (PontoConsumo p) -> {
			p.setDescricao("Ponto " + serie);
			p.setImovel(imovel);
			p.setCep(cep);
			p.setDescricaoComplemento("Bloco B");
		});
		// This search stores the new Imovel as the session filter, which the first test relies on
		// when it searches again with only exibirDadosFiltro.
		enviarPedido("pesquisarAssociacao", PESQUISA, "idImovel", imovel.getChavePrimaria());
	}

	private Medidor medidor(String numero) throws Exception {

		return inserir(Medidor.BEAN_ID_MEDIDOR, (Medidor m) -> m.setNumeroSerie(serie + numero));
	}

	private MockHttpServletRequest associar(String metodo, String pagina, int tipo, int operacao, Object... parametros) throws Exception {

		// The point, type and operation come first, with exibirDadosFiltro always true, and the
		// caller's pairs follow; associar("exibirAssociacao", ASSOCIACAO, 1, 2) sends
		// idPontoConsumo, tipoAssociacao 1 and idOperacaoMedidor 2.
		return enviarPedido(metodo, pagina, Stream.concat(Stream.of("idPontoConsumo", ponto.getChavePrimaria(), "tipoAssociacao", tipo,
						"idOperacaoMedidor", operacao, "exibirDadosFiltro", true), Stream.of(parametros)).toArray());
	}

	private MockHttpServletRequest salvar(int tipo, int operacao, Object... parametros) throws Exception {

		// Expects a forward back to the search page, so it is used only where the save succeeds;
		// failing saves call associar with ERRO.
		return associar("salvarAssociacao", PESQUISA, tipo, operacao, parametros);
	}

	private static Object campo(MockHttpServletRequest request, String nome) {

		// Reads a field from the form the action left under associacaoForm; if that attribute is
		// missing, get throws NullPointerException.
		return ((DynaActionForm) request.getAttribute("associacaoForm")).get(nome);
	}

	private InstalacaoMedidor instalacao() throws Exception {

		// Returns the point's stored installation, or null once nothing is left, as at the end of
		// instalaSubstituiAtivaERetiraMedidor.
		return Fachada.getInstancia().obterInstalacaoMedidorPontoConsumo(ponto.getChavePrimaria());
	}

	private Collection<?> disponiveis(String metodo, String lista) throws Exception {

		return (Collection<?>) enviarPedido(metodo, "/jsp/medicao/associacao/pesquisaAparelhoPopup.jsp", "numeroSerie", serie).getAttribute(lista);
	}

	@Test
	public void pesquisaPontosPeloImovelEPeloClienteERestauraOFiltro() throws Exception {

		MockHttpServletRequest request = enviarPedido("exibirPesquisaAssociacao", PESQUISA);
		// Only the size of the type map is checked: two entries.
		assertEquals(2, ((Map<?, ?>) request.getAttribute("listaTipoAssociacao")).size());
		criarPonto();
		request = enviarPedido("pesquisarAssociacao", PESQUISA, "exibirDadosFiltro", true);
		// Sent with only exibirDadosFiltro, the search still finds the point because criarPonto
		// left the Imovel filter in the session; matriculaImovel holds that Imovel's key as text.
		assertEquals(List.of(ponto), request.getAttribute("listaPontoConsumoAssociacao"));
		assertEquals(String.valueOf(ponto.getImovel().getChavePrimaria()), campo(request, "matriculaImovel"));

		Cliente cliente = inserir(Cliente.BEAN_ID_CLIENTE, (Cliente c) -> c.setNome("Cliente " + serie));
		Contrato contrato = inserir(Contrato.BEAN_ID_CONTRATO, (Contrato c) -> c.setClienteAssinatura(cliente));
		inserir(ContratoPontoConsumo.BEAN_ID_CONTRATO_PONTO_CONSUMO, (ContratoPontoConsumo c) -> {
			c.setContrato(contrato);
			c.setPontoConsumo(ponto);
		});
		// Linking the point to a client through a contract lets the client search find it; the
		// next request restores this client filter and fills nomeCliente.
		enviarPedido("pesquisarAssociacao", PESQUISA, "idCliente", cliente.getChavePrimaria());
		request = enviarPedido("pesquisarAssociacao", PESQUISA, "exibirDadosFiltro", true);
		assertEquals(List.of(ponto), request.getAttribute("listaPontoConsumoAssociacao"));
		assertEquals("Cliente " + serie, campo(request, "nomeCliente"));
	}

	@Test
	public void instalaSubstituiAtivaERetiraMedidor() throws Exception {

		criarPonto();
		Medidor primeiro = medidor("A");
		Medidor segundo = medidor("B");
		MockHttpServletRequest request = associar("exibirAssociacao", ASSOCIACAO, 1, 1);
		assertEquals("Instalação - Ponto de Consumo x Medidor", request.getAttribute("tituloAssociacao"));
		assertEquals("dadosInstalacao", request.getAttribute("dados"));
		// The address is built from the CEP and the complement saved by criarPonto: logradouro,
		// complemento, bairro, then municipio/uf.
		assertEquals("Rua A, Bloco B, Centro, Recife/PE", campo(request, "enderecoPontoConsumo"));

		// After primeiro is installed with a reading, segundo is the only meter with this series
		// still offered by the popup, and the meter series search reaches the point.
		request = salvar(1, 1, MEDIDOR, primeiro.getChavePrimaria(), DATA, DIA, "leituraAtual", "10");
		assertEquals("SUCESSO_ASSOCIACAO_PONTO_CONSUMO_MEDIDOR_CORRETOR_VAZAO", chaveMensagem(request, false));
		assertEquals(primeiro, instalacao().getMedidor());
		assertEquals(List.of(segundo), disponiveis("pesquisarMedidorPopup", "listaMedidor"));
		request = enviarPedido("pesquisarAssociacao", PESQUISA, "numeroMedidor", primeiro.getNumeroSerie());
		assertEquals(List.of(ponto), request.getAttribute("listaPontoConsumoAssociacao"));

		// With operation 2 the screen shows the installed meter as chaveMedidorAnterior, DIA as
		// the installation start and a limit date later than today.
		request = associar("exibirAssociacao", ASSOCIACAO, 1, 2);
		assertEquals(primeiro.getChavePrimaria(), campo(request, "chaveMedidorAnterior"));
		assertEquals(DIA, request.getAttribute("dataInicioInstalacao"));
		assertTrue(new SimpleDateFormat("dd/MM/yyyy").parse((String) request.getAttribute("dataLimiteInstalacao")).after(new Date()));
		// After this save segundo is installed and primeiro is back in the popup list.
		salvar(1, 2, MEDIDOR, segundo.getChavePrimaria(), DATA, "01/03/2024", "leituraAtual", "0",
						"leituraAnterior", "55", MOTIVO, 416);
		assertEquals(segundo, instalacao().getMedidor());
		assertEquals(List.of(primeiro), disponiveis("pesquisarMedidorPopup", "listaMedidor"));

		// Operation 7 stores the sent leituraAtual, 3, as the activation reading; operation 5
		// afterwards leaves the point with no installation.
		salvar(1, 7, DATA, "02/03/2024", "leituraAtual", "3");
		assertEquals(3, instalacao().getLeituraAtivacao().intValue());
		salvar(1, 5, DATA, "01/04/2024", "leituraAnterior", "90", MOTIVO, 417);
		assertNull(instalacao());
	}

	@Test
	public void corretorDeVazaoFicaNoPontoQuandoOMedidorETrocadoESaiNaRetirada() throws Exception {

		criarPonto();
		// The corrector is saved directly and installed first with tipo 2, which takes
		// chaveCorretorVazaoAtual and an hour instead of a meter and a reading.
		VazaoCorretor corretor = inserir(VazaoCorretor.BEAN_ID_VAZAO_CORRETOR, (VazaoCorretor v) -> v.setNumeroSerie(serie + "C"));
		Medidor medidor = medidor("B");
		salvar(2, 1, "chaveCorretorVazaoAtual", corretor.getChavePrimaria(), DATA, DIA,
						"horaMedidorCorretorVazao", "10:00");
		// A meter is installed and then swapped on the same point; the checks below show that the
		// corrector stayed in the installation and so is not offered by the popup.
		salvar(1, 1, MEDIDOR, medidor("A").getChavePrimaria(), DATA, DIA, "leituraAtual", "1");
		salvar(1, 2, MEDIDOR, medidor.getChavePrimaria(), DATA, "01/03/2024", "leituraAtual", "0",
						"leituraAnterior", "5", MOTIVO, 416);
		assertEquals(corretor, instalacao().getVazaoCorretor());
		assertTrue(disponiveis("pesquisarCorretorVazaoPopup", "listaVazao").isEmpty());

		// Opening operation 5 for tipo 2 shows the corrector's series; saving it clears only the
		// corrector, keeps the swapped-in meter and makes the corrector available again.
		assertEquals(serie + "C", campo(associar("exibirAssociacao", ASSOCIACAO, 2, 5), "numeroSerieCorretorVazaoAnterior"));
		salvar(2, 5, DATA, "01/04/2024", MOTIVO, 417);
		assertNull(instalacao().getVazaoCorretor());
		assertEquals(medidor, instalacao().getMedidor());
		assertEquals(List.of(corretor), disponiveis("pesquisarCorretorVazaoPopup", "listaVazao"));
	}

	@Test
	public void recusaOperacaoQueNaoCabeNoPontoOuSemOsDadosDela() throws Exception {

		criarPonto();
		// Without idPontoConsumo the action forwards to the error page with the required-fields
		// key; chaveMensagem is read with true on error pages and false after successes.
		MockHttpServletRequest request = enviarPedido("exibirAssociacao", ERRO, "tipoAssociacao", 1, "idOperacaoMedidor", 1);
		assertEquals("ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", chaveMensagem(request, true));
		// Operation 5 on a point with nothing installed is refused before the screen opens.
		assertEquals("ERRO_NEGOCIO_PONTO_CONSUMO_SEM_APARELHO", chaveMensagem(associar("exibirAssociacao", ERRO, 1, 5), true));

		long medidor = medidor("A").getChavePrimaria();
		// Without leituraAtual the install fails, and instalacao confirms nothing was saved.
		request = associar("salvarAssociacao", ERRO, 1, 1, MEDIDOR, medidor, DATA, DIA);
		assertEquals("ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", chaveMensagem(request, true));
		assertNull(instalacao());
		salvar(1, 1, MEDIDOR, medidor, DATA, DIA, "leituraAtual", "1");
		// Repeating the install once a meter is in place gives the key for a point that already
		// has a device.
		request = associar("salvarAssociacao", ERRO, 1, 1, MEDIDOR, medidor, DATA, DIA, "leituraAtual", "1");
		assertEquals("ERRO_NEGOCIO_PONTO_CONSUMO_COM_APARELHO", chaveMensagem(request, true));
		// Operation 5 sent without a date is refused with the required-fields key.
		request = associar("salvarAssociacao", ERRO, 1, 5, "leituraAnterior", "9", MOTIVO, 417);
		assertEquals("ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", chaveMensagem(request, true));
	}
}
