/*
 * Tests the audit table screens through ServidorTeste. It covers listing tables, restricting the
 * list to one table, choosing which columns of SEGMENTO are audited, and refusing an unknown table
 * key. Requests within a test share one session. Most tests start with tabelaSegmento, which finds
 * SEGMENTO among the listed tables.
 */
package br.com.dalvero.ggas.web.auditoria;

import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.cadastro.imovel.Coluna;
import br.com.dalvero.ggas.cadastro.imovel.Tabela;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class AuditoriaActionTest {

	private final MockHttpSession sessao = new MockHttpSession();

	/**
	 * Opens the table list and returns the entry named SEGMENTO. It fails the test with an
	 * AssertionError when that table is absent, so later steps always have its key.
	 */
	@SuppressWarnings("unchecked")
	private Tabela tabelaSegmento() throws Exception {

		MockHttpServletRequest request = requisicao("exibirTabelas", sessao);
		assertEquals("/jsp/auditoria/tabelas.jsp", enviar(request));
		for (Tabela tabela : (Collection<Tabela>) request.getAttribute("listaTabelas")) {
			if("SEGMENTO".equals(tabela.getNome())) {
				return tabela;
			}
		}
		throw new AssertionError("tabela SEGMENTO não listada");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void listaTodasOuSoATabelaEscolhida() throws Exception {

		Tabela segmento = tabelaSegmento();
		MockHttpServletRequest request = requisicao("exibirTabelasSelecionadas", sessao);
		// idTabela -1 lists every table. More than ten are expected, and a distinct-name count
		// equal to the size shows that no table is listed twice.
		request.addParameter("idTabela", "-1");
		enviar(request);
		Collection<Tabela> tabelas = (Collection<Tabela>) request.getAttribute("listaTabelasSelecionadas");
		assertTrue(tabelas.size() > 10);
		assertEquals(tabelas.size(), tabelas.stream().map(Tabela::getNome).distinct().count());

		request = requisicao("exibirTabelasSelecionadas", sessao);
		request.addParameter("idTabela", String.valueOf(segmento.getChavePrimaria()));
		assertEquals("/jsp/auditoria/tabelas.jsp", enviar(request));
		assertEquals(1, ((Collection<?>) request.getAttribute("listaTabelasSelecionadas")).size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void escolheAsColunasAuditadas() throws Exception {

		Tabela segmento = tabelaSegmento();
		MockHttpServletRequest request = requisicao("exibirAlterarTabela", sessao);
		request.addParameter("chavePrimaria", String.valueOf(segmento.getChavePrimaria()));
		assertEquals("/jsp/auditoria/alterarTabela.jsp", enviar(request));
		List<Coluna> colunas = new ArrayList<Coluna>((Collection<Coluna>) request.getAttribute("listaColunasTabelaSelecionada"));
		// The column described as ramosAtividades must not be offered for auditing. The form must
		// name the chosen table.
		assertTrue(colunas.stream().noneMatch(coluna -> "ramosAtividades".equals(coluna.getDescricao())));
		assertEquals("SEGMENTO", ((org.apache.struts.action.DynaActionForm) request.getAttribute("auditoriaForm")).get("nomeTabelaSelecionada"));

		request = requisicao("alterarTabela", sessao);
		request.addParameter("chavePrimaria", String.valueOf(segmento.getChavePrimaria()));
		request.addParameter("idTabela", String.valueOf(segmento.getChavePrimaria()));
		// Only the first listed column is sent as auditavel. The details screen must then show
		// exactly that column as audited and every other column as not audited.
		request.addParameter("auditavel", String.valueOf(colunas.get(0).getChavePrimaria()));
		assertEquals("/jsp/auditoria/tabelas.jsp", enviar(request));
		assertEquals("MENSAGEM_OPERACAO_REALIZADA_COM_SUCESSO", chaveMensagem(request, false));

		request = requisicao("exibirDetalhesTabela", sessao);
		request.addParameter("chavePrimaria", String.valueOf(segmento.getChavePrimaria()));
		assertEquals("/jsp/auditoria/detalhesTabela.jsp", enviar(request));
		for (Coluna coluna : (Collection<Coluna>) request.getAttribute("listaColunasTabelaSelecionada")) {
			assertEquals(coluna.getChavePrimaria() == colunas.get(0).getChavePrimaria(), coluna.isAuditavel());
		}
	}

	@Test
	public void recusaTabelaDesconhecida() throws Exception {

		MockHttpServletRequest request = requisicao("alterarTabela", sessao);
		// Key 999999 is used as a key that no table has. The action forwards to the common error
		// page with the entity-not-found key.
		request.addParameter("chavePrimaria", "999999");
		assertEquals("/jsp/comum/erro.jsp", enviar(request));
		assertEquals("ERRO_NEGOCIO_ENTIDADE_NAO_ENCONTRADA", chaveMensagem(request, true));
	}
}
