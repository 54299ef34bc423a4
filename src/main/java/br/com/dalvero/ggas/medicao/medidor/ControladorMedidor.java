/*
 * Business contract for the meter area. It maps association type codes to meter or flow corrector,
 * validates and records install, substitution, removal and activation of devices on a consumption
 * point, and lists devices free to install plus the content lists used by the forms. Callers pass
 * form data in maps keyed by field names, and the insert method runs validarDadosAssociacao
 * itself.
 */
package br.com.dalvero.ggas.medicao.medidor;

import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;

import java.util.Collection;
import java.util.Map;

/**
 * Regras de negócio de Medidor.
 */
public interface ControladorMedidor extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_MEDIDOR = "controladorMedidor";

	boolean isAssociacaoPontoConsumoMedidor(Integer tipoAssociacao) throws GGASException;

	boolean isAssociacaoPontoConsumoCorretorVazao(Integer tipoAssociacao) throws GGASException;

	Map<Integer, String> obterTiposAssociacoes() throws GGASException;

	/**
	 * Throws when a required field is missing, or when the operation does not match whether the
	 * point already has a device of the chosen type.
	 */
	void validarDadosAssociacao(Map<String, Object> dados) throws GGASException;

	void inserirAssociacaoPontoConsumoMedidorCorretorVazao(Map<String, Object> dados) throws GGASException;

	OperacaoMedidor obterOperacaoMedidor(long chavePrimaria) throws GGASException;

	/**
	 * Returns the point's open installation, or null when it has none.
	 */
	InstalacaoMedidor obterInstalacaoMedidorPontoConsumo(long chavePontoConsumo) throws GGASException;

	Collection<EntidadeConteudo> listarMedidorLocalInstalacao() throws GGASException;

	Collection<EntidadeConteudo> listarMedidorProtecao() throws GGASException;

	Collection<EntidadeConteudo> listarMotivoOperacaoMedidor() throws GGASException;

	Collection<Medidor> consultarMedidorDisponivel(Map<String, Object> filtro) throws GGASException;

	Collection<EntidadeConteudo> listarTipoMedidor() throws GGASException;

	Collection<EntidadeConteudo> listarMarcaMedidor() throws GGASException;

	Collection<EntidadeConteudo> listarModeloMedidor() throws GGASException;

	Collection<VazaoCorretor> consultarVazaoCorretorDisponivel(Map<String, Object> filtro) throws GGASException;

	Collection<EntidadeConteudo> listarMarcaVazaoCorretor() throws GGASException;

	Collection<EntidadeConteudo> listarModeloVazaoCorretor() throws GGASException;
}
