/*
 * Declares the scheduled-stop service: validating a stop type, finding contracts, and recording or
 * previewing stops for sets of points of consumption and dates. The implementation checks the type
 * with validarTipoParada before it writes stops. It raises ERRO_TIPO_PARADA_INVALIDO when the id
 * is null or belongs to a class other than CLASSE_TIPO_PARADA.
 */
package br.com.dalvero.ggas.contrato.programacao;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.controleacesso.Usuario;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.web.contrato.programacao.ParadaProgramadaVO;

import java.util.Collection;
import java.util.Map;

/**
 * Regras de negócio de ParadaProgramada.
 */
public interface ControladorParadaProgramada extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_PARADA_PROGRAMADA = "controladorParadaProgramada";

	/**
	 * Message key carried by the NegocioException that validarTipoParada throws.
	 */
	String ERRO_TIPO_PARADA_INVALIDO = "ERRO_TIPO_PARADA_INVALIDO";

	/**
	 * Classe (EntidadeConteudo.entidadeClasse) dos tipos de parada 71 a 74 dos dados de referência.
	 */
	long CLASSE_TIPO_PARADA = 600L;

	EntidadeConteudo validarTipoParada(Long idTipoParada) throws GGASException;

	Collection<Contrato> consultarContratoParadaProgramada(Map<String, Object> filtro) throws GGASException;

	Collection<Contrato> consultarContratos(Map<String, Object> filtro) throws GGASException;

	/**
	 * The pressure arrays are parallel: entry i of pressoes, unidades and chavesPontoConsumoParada
	 * belongs to the date text in datasPressao[i]. Returns two counts: dates with at least one new
	 * stop, and dates already stopped at every point.
	 */
	int[] controlarParadasProgramadas(Long[] chavesPrimarias, String[] datas, Usuario usuario, DadosAuditoria dadosAuditoria, String indicadorSolicitante, String comentario, Long idTipoParada, String[] pressoes, String[] datasPressao, Long[] unidades, Long[] chavesPontoConsumoParada) throws GGASException;

	/**
	 * Preview only: one VO per point and date that has no stop of the type yet, with nothing
	 * written.
	 */
	Collection<ParadaProgramadaVO> manterParadasProgramadas(Long[] chavesPrimarias, String[] datas, Usuario usuario, DadosAuditoria dadosAuditoria, String indicadorSolicitante, String comentario, Long idTipoParada) throws GGASException;

	Collection<ParadaProgramada> consultarParadarProgramadasEmComum(Long[] chavesPontoConsumo, Long idTipoParada) throws GGASException;

	Collection<ParadaProgramada> listarParadasNaoRepetidas(Collection<ParadaProgramada> paradas) throws GGASException;
}
