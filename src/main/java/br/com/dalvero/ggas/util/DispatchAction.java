package br.com.dalvero.ggas.util;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.controleacesso.Operacao;
import br.com.dalvero.ggas.controleacesso.Usuario;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.MappingDispatchAction;
import org.apache.struts.util.MessageResources;

/**
 * Base das ações: cada método tem o seu caminho /metodo.do. Guarda a fachada e os auxiliares de
 * mensagens, token, auditoria, usuário, operação, paginação e relatórios.
 */
public class DispatchAction extends MappingDispatchAction {

	public static final String ATRIBUTO_USUARIO_LOGADO = "usuarioLogado";

	public static final String ERRO_TOKEN_INVALIDO = "ERRO_TOKEN_INVALIDO";

	public static final String PAGINA = "pagina";

	public static final String TOTAL_PAGINAS = "totalPaginas";

	public static final int TAMANHO_PAGINA = 15;

	protected Fachada fachada = Fachada.getInstancia();

	protected boolean isPostBack(HttpServletRequest request) {

		return "true".equals(request.getParameter("postBack"));
	}

	/**
	 * Recusa o pedido que não traz o token gravado quando a tela foi exibida; o token continua
	 * valendo para os próximos pedidos da mesma tela.
	 */
	protected void validarToken(HttpServletRequest request) throws GGASException {

		if(!isTokenValid(request)) {
			throw new NegocioException(ERRO_TOKEN_INVALIDO);
		}
	}

	protected Usuario obterUsuario(HttpServletRequest request) {

		return (Usuario) request.getSession().getAttribute(ATRIBUTO_USUARIO_LOGADO);
	}

	/**
	 * @return a operação cadastrada para o caminho da ação do pedido, ou null
	 */
	protected Operacao obterOperacao(HttpServletRequest request) throws GGASException {

		return fachada.obterOperacaoPorAcao(request.getServletPath());
	}

	protected DadosAuditoria getDadosAuditoria(HttpServletRequest request) throws GGASException {

		DadosAuditoria dadosAuditoria = new DadosAuditoria();
		dadosAuditoria.setUsuario(obterUsuario(request));
		dadosAuditoria.setOperacao(obterOperacao(request));
		dadosAuditoria.setIp(request.getRemoteAddr());
		return dadosAuditoria;
	}

	protected void exibirMensagem(HttpServletRequest request, String chave, Object... parametros) {

		adicionarMensagem(request, Globals.MESSAGE_KEY, chave, parametros);
	}

	protected void exibirMensagemComParametros(HttpServletRequest request, String chave, Object[] parametros) {

		adicionarMensagem(request, Globals.MESSAGE_KEY, chave, parametros);
	}

	protected void exibirMensagemAlterta(HttpServletRequest request, String chave, Object... parametros) {

		adicionarMensagem(request, Globals.MESSAGE_KEY, chave, parametros);
	}

	protected void exibirMensagemErro(HttpServletRequest request, String chave, Object... parametros) {

		adicionarMensagem(request, Globals.ERROR_KEY, chave, parametros);
	}

	private void adicionarMensagem(HttpServletRequest request, String atributo, String chave, Object[] parametros) {

		adicionarMensagem(request, getResources(request), atributo, chave, parametros);
	}

	/**
	 * Guarda a mensagem no request; um parâmetro que é chave do arquivo de mensagens (um rótulo),
	 * ou lista de chaves separadas por ", " (campos obrigatórios), entra pelo seu texto, e uma
	 * chave que não está no arquivo é mostrada como texto.
	 */
	static void adicionarMensagem(HttpServletRequest request, MessageResources recursos, String atributo, String chave, Object[] parametros) {

		Object[] valores = parametros == null ? new Object[0] : parametros.clone();
		for (int i = 0; i < valores.length; i++) {
			if(valores[i] instanceof String) {
				String[] partes = ((String) valores[i]).split(", ");
				for (int j = 0; j < partes.length; j++) {
					partes[j] = recursos.isPresent(partes[j]) ? recursos.getMessage(partes[j]) : partes[j];
				}
				valores[i] = String.join(", ", partes);
			}
		}
		ActionMessages mensagens = (ActionMessages) request.getAttribute(atributo);
		if(mensagens == null) {
			mensagens = new ActionMessages();
		}
		boolean chaveDoArquivo = chave != null && recursos.isPresent(chave);
		mensagens.add(ActionMessages.GLOBAL_MESSAGE, chaveDoArquivo ? new ActionMessage(chave, valores) : new ActionMessage(chave, false));
		request.setAttribute(atributo, mensagens);
	}

	protected void adicionarFiltroPaginacao(HttpServletRequest request, Map<String, Object> filtro) {

		filtro.put(PAGINA, Math.max(1, NumberUtils.toInt(request.getParameter(PAGINA), 1)));
	}

	/**
	 * @return a página do filtro (15 itens), com a página e o total de páginas no request
	 */
	protected Collection<?> criarColecaoPaginada(HttpServletRequest request, Map<String, Object> filtro, Collection<?> colecao) {

		List<?> lista = new ArrayList<Object>(colecao);
		int totalPaginas = Math.max(1, (lista.size() + TAMANHO_PAGINA - 1) / TAMANHO_PAGINA);
		Object pagina = filtro.get(PAGINA);
		int numero = Math.min(totalPaginas, pagina instanceof Integer ? (Integer) pagina : 1);
		request.setAttribute(PAGINA, numero);
		request.setAttribute(TOTAL_PAGINAS, totalPaginas);
		return lista.subList((numero - 1) * TAMANHO_PAGINA, Math.min(lista.size(), numero * TAMANHO_PAGINA));
	}

	protected String obterContentTypeRelatorio(RelatorioUtil.FormatoImpressao formatoImpressao) {

		return "application/" + formatoImpressao.name().toLowerCase();
	}

	protected String obterFormatoRelatorio(RelatorioUtil.FormatoImpressao formatoImpressao) {

		return "." + formatoImpressao.name().toLowerCase();
	}
}
