/*
 * Extends the generic controller operations for contracts. It looks up the contract link of one or
 * several consumption points, runs filtered queries by bean id, loads a contract-point link by
 * key, and creates unsaved instances of each contract child entity.
 */
package br.com.dalvero.ggas.contrato;

import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.contrato.contrato.ContratoCliente;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoItemFaturamento;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSAmostragem;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSIntervalo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPenalidade;

import java.util.Collection;
import java.util.Map;

/**
 * Regras de negócio de Contrato.
 */
public interface ControladorContrato extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_CONTRATO = "controladorContrato";

	/**
	 * The single-point lookup declares the broader GGASException, unlike the array form.
	 */
	ContratoPontoConsumo consultarContratoPontoConsumoPorPontoConsumo(long chavePontoConsumo) throws GGASException;

	/**
	 * Takes several point keys at once and returns a collection instead of a single link.
	 */
	Collection<ContratoPontoConsumo> consultarContratoPontoConsumoPorPontoConsumo(Long[] chavesPontoConsumo) throws NegocioException;

	Collection<?> consultar(String idBean, Map<String, Object> filtro);

	ContratoCliente criarContratoCliente();

	ContratoPontoConsumo criarContratoPontoConsumo();

	ContratoPontoConsumo obterContratoPontoConsumo(long chavePrimaria) throws NegocioException;

	ContratoPontoConsumoModalidade criarContratoPontoConsumoModalidade();

	ContratoPontoConsumoModalidadeQDC criarContratoPontoConsumoModalidadeQDC();

	ContratoPontoConsumoPenalidade criarContratoPontoConsumoPenalidade();

	/**
	 * Returns a ContratoPontoConsumoItemFaturamento, the type that holds numeroDiaVencimento.
	 */
	ContratoPontoConsumoItemFaturamento criarContratoPontoConsumoItemVencimento();

	ContratoPontoConsumoPCSAmostragem criarContratoPontoConsumoPCSAmostragem();

	ContratoPontoConsumoPCSIntervalo criarContratoPontoConsumoPCSIntervalo();
}
