/*
 * Declares registration operations for Segmento, RamoAtividade, Imovel, PontoConsumo, Cliente,
 * Funcionario and GrupoFaturamento. The insert, update and remove operations take a DadosAuditoria
 * so each change carries who made it. Several lookups are overloaded, and Java's overload rules,
 * not the method names, decide which one a call reaches.
 */
package br.com.dalvero.ggas.cadastro;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.RamoAtividade;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.util.Collection;
import java.util.Map;

import org.apache.struts.action.DynaActionForm;

/**
 * Regras de negócio de Cadastro.
 */
public interface ControladorCadastro extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_CADASTRO = "controladorCadastro";

	Segmento criarSegmento() throws GGASException;

	RamoAtividade criarRamoAtividade() throws GGASException;

	/**
	 * Takes the Struts 1 DynaActionForm itself, so callers pass the submitted form rather than a
	 * built Segmento.
	 */
	void validarDasosInclusaoSegmento(DynaActionForm formulario) throws GGASException;

	long inserirSegmentoRamoAtividade(Segmento segmento, DadosAuditoria dadosAuditoria) throws GGASException;

	void atualizarSegmento(Segmento segmento, DadosAuditoria dadosAuditoria) throws GGASException;

	Segmento buscarSegmentoChave(long chavePrimaria) throws GGASException;

	Collection<Segmento> consultarSegmento(Map<String, Object> filtro) throws GGASException;

	void validarRemoverSegmentos(Long[] chavesPrimarias) throws GGASException;

	void removerSegmentos(Long[] chavesPrimarias, DadosAuditoria dadosAuditoria) throws GGASException;

	Collection<EntidadeConteudo> listarTodosTipoSegmento() throws GGASException;

	EntidadeConteudo obterTipoSegmento(long chavePrimaria) throws GGASException;

	void validarDadosRamoAtividade(RamoAtividade ramoAtividade) throws GGASException;

	Collection<RamoAtividade> listarRamoAtividadePorSegmento(long idSegmento) throws GGASException;

	Collection<Imovel> consultarImoveis(Map<String, Object> filtro) throws GGASException;

	/**
	 * A call with one long argument and no strings resolves to this Long overload, not the long
	 * varargs one below, because Java tries boxing before varargs.
	 */
	Imovel buscarImovelPorChave(Long chavePrimaria) throws GGASException;

	Collection<PontoConsumo> listarPontoConsumoPorCliente(long chaveCliente) throws GGASException;

	Collection<PontoConsumo> listarPontosConsumo(Map<String, Object> filtro) throws GGASException;

	/**
	 * A call with only the key binds to the fixed-arity buscarPontoConsumoPorChave below, which
	 * throws NegocioException; this overload is reached only when strings follow the key.
	 */
	PontoConsumo buscarPontoConsumoPorChave(long chavePrimaria, String... propriedadesLazy) throws GGASException;

	/**
	 * obterCliente(id) alone binds to the long-only overload declared later, which throws
	 * NegocioException rather than GGASException.
	 */
	Cliente obterCliente(long chavePrimaria, String... propriedadesLazy) throws GGASException;

	/**
	 * Reached only when strings follow the key, since a bare long or Long argument selects
	 * buscarImovelPorChave(Long).
	 */
	Imovel buscarImovelPorChave(long chavePrimaria, String... propriedadesLazy) throws GGASException;

	Collection<Funcionario> consultarFuncionarios(Map<String, Object> filtro) throws GGASException;

	Collection<GrupoFaturamento> listarGruposFaturamentoRotas() throws GGASException;

	GrupoFaturamento obterGrupoFaturamento(Long chavePrimaria) throws GGASException;

	Collection<PontoConsumo> consultarPontoConsumoPorImovelComContrato(Long idImovel) throws NegocioException;

	Cliente obterCliente(long chavePrimaria) throws NegocioException;

	PontoConsumo obterPontoConsumo(long chavePrimaria, String... propriedadesLazy) throws NegocioException;

	Collection<PontoConsumo> consultarPontosConsumo(Map<String, Object> filtro) throws GGASException;

	PontoConsumo buscarPontoConsumoPorChave(long chavePrimaria) throws NegocioException;
}
