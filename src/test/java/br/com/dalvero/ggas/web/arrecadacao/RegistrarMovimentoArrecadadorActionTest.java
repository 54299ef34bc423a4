/*
 * Drives the movement-registration screen through the real Struts servlet that ServidorTeste
 * starts. One test opens the display action and checks the listed collectors and movement types.
 * Another posts a hand-built multipart form, then checks the uploaded file on disk and the
 * scheduled process row, which it reads straight through Hibernate. A third posts without a file.
 * All requests in a test share the instance's MockHttpSession, so attributes one action puts in
 * the session are seen by the next.
 */
package br.com.dalvero.ggas.web.arrecadacao;

import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ControladorArrecadacao;
import br.com.dalvero.ggas.batch.Processo;
import br.com.dalvero.ggas.batch.impl.ProcessoImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class RegistrarMovimentoArrecadadorActionTest {

	private static final String PAGINA = "/jsp/arrecadacao/movimento/registrarMovimento.jsp";

	private final MockHttpSession sessao = new MockHttpSession();

	/**
	 * Takes a new collector bean from the service locator, sets its agent code and persists it
	 * through the collection controller. It therefore has a primary key before any request refers
	 * to it.
	 */
	private Arrecadador arrecadador(int codigoAgente) throws Exception {

		Arrecadador arrecadador = (Arrecadador) ServiceLocator.getInstancia().getBeanPorID(Arrecadador.BEAN_ID_ARRECADADOR);
		arrecadador.setCodigoAgente(codigoAgente);
		ServiceLocator.getInstancia().getControladorNegocio(ControladorArrecadacao.BEAN_ID_CONTROLADOR_ARRECADACAO).inserir(arrecadador);
		return arrecadador;
	}

	/** Formulário multipart como o navegador envia; sem arquivo quando nomeArquivo é null. */
	private MockHttpServletRequest envio(long idArrecadador, long idTipo, String nomeArquivo, String conteudo) throws Exception {

		// The body is written by hand with boundary "L". Each part is "--L", a Content-Disposition
		// header, a blank line, the value and a CRLF. The closing "--L--" is appended only once,
		// after all parts.
		MockHttpServletRequest request = requisicao("processarRegistrarMovimentoArrecadadores", sessao);
		String campo = "--L\r\nContent-Disposition: form-data; name=\"";
		String corpo = campo + "idGrupoArrecadador\"\r\n\r\n" + idArrecadador + "\r\n" + campo + "idTipoMovimento\"\r\n\r\n" + idTipo + "\r\n";
		// With nomeArquivo null the arquivo part is left out entirely, which is how
		// semArquivoMostraOErro sends a form with no file.
		if(nomeArquivo != null) {
			corpo += campo + "arquivo\"; filename=\"" + nomeArquivo + "\"\r\nContent-Type: text/plain\r\n\r\n" + conteudo + "\r\n";
		}
		request.setContent((corpo + "--L--\r\n").getBytes("UTF-8"));
		// The boundary named here must be the same "L" used in the body, or the multipart parser
		// finds no parts.
		request.setContentType("multipart/form-data; boundary=L");
		return request;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void exibeArrecadadoresEFormasDeArrecadacao() throws Exception {

		Arrecadador arrecadador = arrecadador(104);
		MockHttpServletRequest request = requisicao("exibirRegistrarMovimentoArrecadadores", sessao);
		assertEquals(PAGINA, enviar(request));
		// The inserted collector must appear among the listed ones. The movement types are
		// compared by primary key rather than by entity equality, and must be exactly 551 and 552
		// in that order.
		assertTrue(((Collection<?>) request.getAttribute("listaGrupoArrecadador")).contains(arrecadador));
		assertEquals(Arrays.asList(551L, 552L), ((Collection<EntidadeConteudo>) request.getAttribute("listaTipoMovimento")).stream()
						.map(EntidadeConteudo::getChavePrimaria).collect(Collectors.toList()));
	}

	@Test
	public void gravaOArquivoEAgendaOProcesso() throws Exception {

		Arrecadador arrecadador = arrecadador(237);
		// The file name carries the collector key, so each run writes its own file. The form sends
		// it under "pasta/", yet the file is read back from the upload directory plus nome alone.
		// For key 7 that is "retorno7.ret" directly under DIRETORIO_ARQUIVOS_UPLOAD.
		String nome = "retorno" + arrecadador.getChavePrimaria() + ".ret";
		MockHttpServletRequest request = envio(arrecadador.getChavePrimaria(), 552, "pasta/" + nome, "linha 1");
		assertEquals(PAGINA, enviar(request));
		assertEquals("SUCESSO_ENVIO_ARQUIVO_RETORNO", chaveMensagem(request, false));

		String caminho = Fachada.getInstancia().obterValorDoParametroPorCodigo("DIRETORIO_ARQUIVOS_UPLOAD") + nome;
		assertEquals("linha 1", new String(Files.readAllBytes(new File(caminho).toPath()), "UTF-8"));
		// The file is removed right after its content is checked, so a later run cannot read a
		// stale copy.
		new File(caminho).delete();
		// A separate Hibernate session is opened and closed by try-with-resources. The process is
		// found by having the full file path among its parameter values, and uniqueResult fails if
		// more than one process matches.
		try (Session sessaoBanco = ((SessionFactory) ServiceLocator.getInstancia().getBeanPorID("sessionFactory")).openSession()) {
			Processo processo = sessaoBanco.createQuery("select p from ProcessoImpl p join p.parametros v where v = :caminho", ProcessoImpl.class)
							.setParameter("caminho", caminho).uniqueResult();
			// The agent code 237 set on the collector and the movement type 552 from the form come
			// back as string parameters. The process is bound to the same .do action and to user
			// key 1.
			assertEquals("237", processo.getParametros().get("agenteArrecadador"));
			assertEquals("552", processo.getParametros().get("tipoMovimento"));
			assertEquals("/processarRegistrarMovimentoArrecadadores.do", processo.getOperacao().getAcao());
			assertEquals(1L, processo.getUsuario().getChavePrimaria());
			assertTrue(processo.getDataInicioAgendamento() != null && processo.isHabilitado());
		}
	}

	@Test
	public void semArquivoMostraOErro() throws Exception {

		// Both ids are -1 and there is no file part; the page and the no-file error key are all
		// that is asserted.
		MockHttpServletRequest request = envio(-1, -1, null, null);
		assertEquals(PAGINA, enviar(request));
		assertEquals("ERRO_ARQUIVO_NAO_SELECIONADO", chaveMensagem(request, true));
	}
}
