/*
 * Backs the Struts screens for registering collector movements. The display method puts the
 * collector and collection-form lists into request attributes. The processing method writes the
 * uploaded return file into the configured upload directory. It then schedules a process carrying
 * the selected collector's agent code, the movement type key and the stored file path. Processing
 * ends by calling the display method, so the lists are reloaded and the same forward is used
 * whether or not a file was sent.
 */
package br.com.dalvero.ggas.web.arrecadacao;

import br.com.dalvero.ggas.batch.Processo;
import br.com.dalvero.ggas.controleacesso.Operacao;
import br.com.dalvero.ggas.util.DispatchAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

/**
 * Classe responsável pelas telas de registro do movimento dos arrecadadores.
 */
public class RegistrarMovimentoArrecadadorAction extends DispatchAction {

	/**
	 * Code of the system parameter holding the upload directory; its value is concatenated
	 * directly with the file name, so it must end with a path separator.
	 */
	private static final String DIRETORIO_ARQUIVOS_UPLOAD = "DIRETORIO_ARQUIVOS_UPLOAD";

	/**
	 * Fills both select lists before forwarding to "sucesso"; also reused as the return path of
	 * the processing method.
	 */
	public ActionForward exibirRegistrarMovimentoArrecadadores(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		
		request.setAttribute("listaGrupoArrecadador", fachada.listarArrecadadorExistente());
		request.setAttribute("listaTipoMovimento", fachada.listarFormaArrecadacao());
		
		return mapping.findForward("sucesso");
	}
	
	/**
	 * Grava o arquivo de retorno enviado no diretório de upload e agenda um processo
	 * para registrá-lo com os parâmetros informados.
	 */
	public ActionForward processarRegistrarMovimentoArrecadadores(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		DynaActionForm dynaForm = (DynaActionForm) form; 
		Long idGrupoArrecadador = (Long) dynaForm.get("idGrupoArrecadador");
		Long idTipoMovimento = (Long) dynaForm.get("idTipoMovimento");
		String cpfCnpj = null;
		String nome = null;
		FormFile arquivo = (FormFile) dynaForm.get("arquivo");
		Map<String, Serializable> parametros = new HashMap<>();
		Map<String, Serializable> mapaDadosSistema = null;
		String diretorioUpload = (String) fachada.obterValorDoParametroPorCodigo(DIRETORIO_ARQUIVOS_UPLOAD);

		// A null, zero or negative id counts as not selected, and the key is then simply absent
		// from the parameter map.
		if(idGrupoArrecadador != null && idGrupoArrecadador > 0) {
			parametros.put("agenteArrecadador", String.valueOf(fachada.obterArrecadador(idGrupoArrecadador).getCodigoAgente()));
		}
		if(idTipoMovimento != null && idTipoMovimento > 0) {
			parametros.put("tipoMovimento", String.valueOf(fachada.obterTipoConvenio(idTipoMovimento).getChavePrimaria()));
		}
		// The file is the only required input: without it no process is scheduled and only an
		// error message is set, while the two ids stay optional.
		if(arquivo != null && !StringUtils.isEmpty(arquivo.getFileName())) {
			// apenas o nome do arquivo, sem caminho, para não gravar fora do diretório de upload
			String nomeArquivo = new File(arquivo.getFileName()).getName();
			// The stream is closed even if the write fails, and a file already stored under the
			// same name is overwritten.
			try (FileOutputStream saida = new FileOutputStream(diretorioUpload + nomeArquivo)) {
				saida.write(arquivo.getFileData());
			}
			parametros.put("arquivoRetorno", diretorioUpload + nomeArquivo);
			
			Operacao operacao = super.obterOperacao(request);
			Processo processo = fachada.criarProcesso();
			// The process starts at submission time and is stored enabled, with periodicity and
			// situation set to 0.
			processo.setDataInicioAgendamento(Calendar.getInstance().getTime());
			processo.setHabilitado(true);

			processo.setOperacao(operacao);
			processo.setDescricao(operacao.getDescricao());
			processo.setPeriodicidade(0);
			processo.setSituacao(0);

			processo.setUsuario(super.obterUsuario(request));
			processo.setParametros(parametros);
			processo.setDiaNaoUtil(true);
			processo.setDadosAuditoria(getDadosAuditoria(request));

			// Reached only after the file was written, so a failed write throws before anything is
			// scheduled.
			fachada.inserirProcesso(processo);
			super.exibirMensagem(request, "SUCESSO_ENVIO_ARQUIVO_RETORNO");
		}else {
			super.exibirMensagemErro(request, "ERRO_ARQUIVO_NAO_SELECIONADO");
		}
		
		return this.exibirRegistrarMovimentoArrecadadores(mapping, form, request, response);
	}
	

}
