/*
 * Drives the segment registration screens end to end through ServidorTeste. Each test builds mock
 * requests that share one MockHttpSession and sends them with enviar. It then checks the JSP path
 * returned, request attributes, the message key, and the data reloaded through Fachada. The list
 * of activity branches is edited over several requests before inserirSegmento or atualizarSegmento
 * saves it, so the form is always displayed first in the same session. Requests that change data
 * get a token from adicionarToken, and requests sent without one are expected to fail. Each
 * segment description carries a random UUID so that searching by description finds only the
 * segment just inserted.
 */
package br.com.dalvero.ggas.web.cadastro.segmento;

import static br.com.dalvero.ggas.util.ServidorTeste.adicionarToken;
import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.RamoAtividade;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class SegmentoActionTest {

	/**
	 * Search page returned by exibirPesquisaSegmento and pesquisarSegmentos, and also by
	 * atualizarSegmento and removerSegmento on success.
	 */
	private static final String PESQUISA = "/jsp/cadastro/segmento/pesquisaSegmento.jsp";

	/**
	 * JUnit creates a new instance per test method, so each test starts with a fresh session and
	 * cannot see another test's branch list.
	 */
	private final MockHttpSession sessao = new MockHttpSession();

	private final Fachada fachada = Fachada.getInstancia();

	/**
	 * Reads parametros as name/value pairs: pedido("x", "a", "1", "b", "2") adds a=1 and b=2. An
	 * odd count throws ArrayIndexOutOfBoundsException on the last name, and a repeated name adds
	 * another value instead of replacing the first.
	 */
	private MockHttpServletRequest pedido(String metodo, String... parametros) throws Exception {

		MockHttpServletRequest request = requisicao(metodo, sessao);
		for (int i = 0; i < parametros.length; i += 2) {
			request.addParameter(parametros[i], parametros[i + 1]);
		}
		return request;
	}

	/**
	 * Adds or removes one activity branch with a token and a fixed periodicidade, asserting that
	 * the branch list page comes back. Callers pass index -1 to add and 0 to remove the first
	 * entry. The request is returned so callers can read listaRamoAtividades from it.
	 */
	private MockHttpServletRequest ramo(String metodo, String indice, String descricao) throws Exception {

		MockHttpServletRequest request = pedido(metodo, "indexLista", indice, "descricaoRamoAtividade", descricao, "periodicidadeRamoAtividade", "310");
		adicionarToken(request);
		assertEquals("/jsp/cadastro/segmento/ramosAtividade.jsp", enviar(request));
		return request;
	}

	/**
	 * Posts the segment form with a fixed abbreviation, type 302 and periodicidade 311. An empty
	 * chave is used for insertion and the existing key for an update. The resulting page is not
	 * checked here, so each caller asserts its own outcome.
	 */
	private MockHttpServletRequest salvar(String metodo, String descricao, String chave) throws Exception {

		MockHttpServletRequest request = pedido(metodo, "chavePrimaria", chave, "descricao", descricao, "descricaoAbreviada", "AB",
						"idTipoSegmento", "302", "periodicidade", "311");
		adicionarToken(request);
		enviar(request);
		return request;
	}

	/**
	 * Runs the whole insertion flow: open the form, add each branch, save, and assert the success
	 * key. It then looks the segment up by its unique description and requires exactly one match,
	 * so leftovers from other tests cannot be returned by mistake.
	 */
	private Segmento inserir(String... ramos) throws Exception {

		String descricao = "Seg " + UUID.randomUUID();
		assertEquals("/jsp/cadastro/segmento/inclusaoSegmento.jsp", enviar(pedido("exibirInsercaoSegmento")));
		for (String ramo : ramos) {
			ramo("adicionarRamoAtividade", "-1", ramo);
		}
		MockHttpServletRequest request = salvar("inserirSegmento", descricao, "");
		assertEquals("SUCESSO_ENTIDADE_INCLUIDA", chaveMensagem(request, false));
		Collection<Segmento> segmentos = fachada.consultarSegmento(Map.of("descricao", descricao));
		assertEquals(1, segmentos.size());
		return segmentos.iterator().next();
	}

	/**
	 * A TreeSet makes comparisons ignore order and duplicates; for example, Padaria and Hotel
	 * become [Hotel, Padaria].
	 */
	private static TreeSet<String> descricoes(Collection<RamoAtividade> ramos) {

		return ramos.stream().map(RamoAtividade::getDescricao).collect(Collectors.toCollection(TreeSet::new));
	}

	@Test
	public void pesquisaPorDescricaoTipoEHabilitado() throws Exception {

		Segmento segmento = inserir();
		// A second segment with the same type gives the description search below more than one
		// candidate to filter out.
		inserir();
		MockHttpServletRequest request = pedido("exibirPesquisaSegmento");
		assertEquals(PESQUISA, enviar(request));
		// The type list must hold exactly these three descriptions, in this order.
		assertEquals(List.of("Comercial", "Industrial", "Residencial"), ((Collection<EntidadeConteudo>) request.getAttribute("listaTipoSegmento"))
						.stream().map(EntidadeConteudo::getDescricao).collect(Collectors.toList()));

		request = pedido("pesquisarSegmentos", "idTipoSegmento", "302", "habilitado", "true");
		assertEquals(PESQUISA, enviar(request));
		assertTrue(((Collection<?>) request.getAttribute("listaSegmento")).contains(segmento));
		// Filtering by a type other than 302, the type salvar always sends, must leave this
		// segment out.
		request = pedido("pesquisarSegmentos", "idTipoSegmento", "301");
		enviar(request);
		assertFalse(((Collection<?>) request.getAttribute("listaSegmento")).contains(segmento));
		request = pedido("pesquisarSegmentos", "descricao", segmento.getDescricao());
		enviar(request);
		// Filtering by the unique description must give a list containing only this segment.
		assertEquals(List.of(segmento), request.getAttribute("listaSegmento"));
	}

	@Test
	public void insereComRamosEDetalha() throws Exception {

		Segmento segmento = inserir("Padaria", "Hotel");
		assertEquals(new TreeSet<>(List.of("Hotel", "Padaria")), descricoes(segmento.getRamosAtividades()));
		assertEquals(302L, segmento.getTipoSegmento().getChavePrimaria());

		MockHttpServletRequest request = pedido("exibirDetalhamentoSegmento", "chavePrimaria", String.valueOf(segmento.getChavePrimaria()));
		assertEquals("/jsp/cadastro/segmento/detalhamentoSegmento.jsp", enviar(request));
		// The detail page must list both branches added during insertion.
		assertEquals(2, ((Collection<?>) request.getAttribute("listaRamoAtividades")).size());
	}

	@Test
	public void alteraOSegmentoESeusRamos() throws Exception {

		Segmento segmento = inserir("Padaria", "Hotel");
		String chave = String.valueOf(segmento.getChavePrimaria());
		assertEquals("/jsp/cadastro/segmento/atualizacaoSegmento.jsp", enviar(pedido("exibirAtualizacaoSegmento", "chavePrimaria", chave)));
		// Removing index 0 leaves one of the two branches. Which one survives depends on list
		// order, so the check below reads its description from the returned list instead of fixing
		// it.
		List<RamoAtividade> ramos = (List<RamoAtividade>) ramo("removerRamoAtividade", "0", "").getAttribute("listaRamoAtividades");
		assertEquals(1, ramos.size());
		ramo("adicionarRamoAtividade", "-1", "Oficina");
		String descricao = "Seg " + UUID.randomUUID();
		assertEquals(PESQUISA, enviar(salvar("atualizarSegmento", descricao, chave)));

		segmento = fachada.buscarSegmentoChave(segmento.getChavePrimaria());
		assertEquals(descricao, segmento.getDescricao());
		// The survivor plus Oficina shows that the removal and the addition, both made only in the
		// session, were saved together with the new description.
		assertEquals(new TreeSet<>(List.of(ramos.get(0).getDescricao(), "Oficina")), descricoes(segmento.getRamosAtividades()));
	}

	@Test
	public void removeOsSegmentosEscolhidos() throws Exception {

		String chave = String.valueOf(inserir("Padaria").getChavePrimaria());
		MockHttpServletRequest request = pedido("exibirRemocaoSegmento", "chavesPrimarias", chave);
		assertEquals("/jsp/cadastro/segmento/remocaoSegmento.jsp", enviar(request));
		assertEquals(1, ((Collection<?>) request.getAttribute("listaSegmento")).size());
		request = pedido("removerSegmento", "chavesPrimarias", chave);
		adicionarToken(request);
		assertEquals(PESQUISA, enviar(request));
		assertEquals("SUCESSO_ENTIDADE_EXCLUIDA", chaveMensagem(request, false));
		assertTrue(fachada.consultarSegmento(Map.of("chavePrimaria", Long.valueOf(chave))).isEmpty());
	}

	/**
	 * Expects the generic error page, then checks the first ActionMessage under Globals.ERROR_KEY:
	 * its key and its first value, which holds the list of missing fields, or null when the
	 * message has no values.
	 */
	private static void assertErro(MockHttpServletRequest request, String chave, String campos) throws Exception {

		assertEquals("/jsp/comum/erro.jsp", enviar(request));
		ActionMessage mensagem = (ActionMessage) ((ActionMessages) request.getAttribute(Globals.ERROR_KEY)).get().next();
		assertEquals(chave, mensagem.getKey());
		assertEquals(campos, mensagem.getValues().length == 0 ? null : mensagem.getValues()[0]);
	}

	@Test
	public void recusaCamposFaltandoSemTokenESemSelecao() throws Exception {

		// Opening the insertion form first prepares the session for inserirSegmento. The missing
		// fields are expected in exactly the order listed.
		enviar(pedido("exibirInsercaoSegmento"));
		MockHttpServletRequest request = pedido("inserirSegmento", "descricao", "X");
		adicionarToken(request);
		assertErro(request, "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", "Descrição abreviada, Tipo de segmento, Periodicidade");
		request = pedido("adicionarRamoAtividade", "indexLista", "-1");
		adicionarToken(request);
		assertErro(request, "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", "Descrição do ramo de atividade, Periodicidade do ramo de atividade");
		// Without a token, branch removal is rejected before any field is checked.
		assertErro(pedido("removerRamoAtividade"), "ERRO_TOKEN_INVALIDO", null);
		assertErro(pedido("exibirRemocaoSegmento"), "ERRO_NEGOCIO_NENHUM_REGISTRO_SELECIONADO", null);
	}

	@Test
	public void naoRemoveSegmentoEmUso() throws Exception {

		Segmento segmento = inserir("Padaria");
		// Linking a new consumption point to the segment gives the segment a reference that blocks
		// its deletion.
		ServiceLocator locator = ServiceLocator.getInstancia();
		PontoConsumo ponto = (PontoConsumo) locator.getBeanPorID(PontoConsumo.BEAN_ID_PONTO_CONSUMO);
		ponto.setSegmento(segmento);
		locator.getControladorNegocio("controladorCadastro").inserir(ponto);
		MockHttpServletRequest request = pedido("removerSegmento", "chavesPrimarias", String.valueOf(segmento.getChavePrimaria()));
		adicionarToken(request);
		assertErro(request, "ERRO_INTEGRIDADE_RELACIONAL", null);
		// The branch is still present, so the refused deletion left the segment's data in place.
		assertEquals(1, fachada.listarRamoAtividadePorSegmento(segmento.getChavePrimaria()).size());
	}
}
