package br.com.dalvero.ggas.util;

import br.com.dalvero.ggas.controleacesso.stub.UsuarioLogadoFilter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Sobe o ActionServlet real sobre src/main/webapp, com a configuração do web.xml e o banco em
 * memória, e envia a ele pedidos /metodo.do pelo mesmo filtro de usuário da aplicação.
 */
public final class ServidorTeste {

	private static MockServletContext contexto;

	private static ActionServlet servlet;

	private ServidorTeste() {

	}

	private static synchronized ActionServlet getServlet() throws Exception {

		if(servlet == null) {
			contexto = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
			String webXml = new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/web.xml")), "UTF-8");
			Matcher configuracao = Pattern.compile("<param-name>config</param-name>\\s*<param-value>([^<]+)").matcher(webXml);
			configuracao.find();
			MockServletConfig config = new MockServletConfig(contexto, "action");
			config.addInitParameter("config", configuracao.group(1));
			servlet = new ActionServlet();
			servlet.init(config);
		}
		return servlet;
	}

	public static MockHttpServletRequest requisicao(String metodo, MockHttpSession sessao) throws Exception {

		getServlet();
		MockHttpServletRequest request = new MockHttpServletRequest(contexto, "POST", "/" + metodo + ".do");
		request.setServletPath("/" + metodo + ".do");
		request.setSession(sessao);
		return request;
	}

	/**
	 * Envia o pedido; devolve a página para a qual a ação encaminhou (ou a resposta, pelo response).
	 */
	public static String enviar(MockHttpServletRequest request, MockHttpServletResponse response) throws Exception {

		ActionServlet acao = getServlet();
		new UsuarioLogadoFilter().doFilter(request, response, (rq, rs) -> acao.service(rq, rs));
		return response.getForwardedUrl();
	}

	public static String enviar(MockHttpServletRequest request) throws Exception {

		return enviar(request, new MockHttpServletResponse());
	}

	/**
	 * Põe no pedido o token gravado na sessão quando a tela foi exibida.
	 */
	public static void adicionarToken(MockHttpServletRequest request) {

		request.addParameter("org.apache.struts.taglib.html.TOKEN", (String) request.getSession().getAttribute(Globals.TRANSACTION_TOKEN_KEY));
	}

	/**
	 * @return a chave da primeira mensagem de erro (ou de sucesso, com erro = false) no pedido
	 */
	public static String chaveMensagem(MockHttpServletRequest request, boolean erro) {

		ActionMessages mensagens = (ActionMessages) request.getAttribute(erro ? Globals.ERROR_KEY : Globals.MESSAGE_KEY);
		Iterator<?> itens = mensagens == null ? null : mensagens.get();
		return itens == null || !itens.hasNext() ? null : ((ActionMessage) itens.next()).getKey();
	}
}
