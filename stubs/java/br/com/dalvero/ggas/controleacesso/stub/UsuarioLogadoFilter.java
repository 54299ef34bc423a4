// SUBSTITUTO (stand-in) da autenticação, que não faz parte deste programa: veja o README.
package br.com.dalvero.ggas.controleacesso.stub;

import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.controleacesso.Usuario;
import br.com.dalvero.ggas.util.DispatchAction;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * SUBSTITUTO da autenticação, que não faz parte deste programa: sem pedir senha, põe na sessão o
 * usuário de chave 1 dos dados de referência, como o usuário que fez o acesso.
 */
public class UsuarioLogadoFilter implements Filter {

	public static final long CHAVE_USUARIO = 1L;

	public void init(FilterConfig filterConfig) {

	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

		HttpSession sessao = ((HttpServletRequest) request).getSession();
		if(sessao.getAttribute(DispatchAction.ATRIBUTO_USUARIO_LOGADO) == null) {
			ServiceLocator servico = ServiceLocator.getInstancia();
			try {
				sessao.setAttribute(DispatchAction.ATRIBUTO_USUARIO_LOGADO, servico.getControladorNegocio("controladorGeral").obter(CHAVE_USUARIO,
								servico.getClassPorID(Usuario.BEAN_ID_USUARIO)));
			} catch(NegocioException e) {
				throw new ServletException(e);
			}
		}
		chain.doFilter(request, response);
	}

	public void destroy() {

	}
}
