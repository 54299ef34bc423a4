/*
 * Contract service that finds the current contract link of points of consumption and hands out new
 * contract-related entities. The lookups run HQL on the session from ControladorNegocioImpl; the
 * single-key method wraps its key in an array, calls the array method and keeps the first row.
 * Every criar method fetches a bean by its BEAN_ID constant from the ServiceLocator singleton and
 * casts it to the expected interface, so each id must map to a bean of that type.
 */
package br.com.dalvero.ggas.contrato.impl;

import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.contrato.ControladorContrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoCliente;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoItemFaturamento;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSAmostragem;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSIntervalo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPenalidade;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.Collection;
import java.util.Map;

class ControladorContratoImpl extends ControladorNegocioImpl implements ControladorContrato {

	@Override
	public Class<?> getClasseEntidade() {

		// Ties the generic base operations to the class registered under
		// Contrato.BEAN_ID_CONTRATO.
		return getClasse(Contrato.BEAN_ID_CONTRATO);
	}

	@Override
	public ContratoPontoConsumo consultarContratoPontoConsumoPorPontoConsumo(long chavePontoConsumo) throws GGASException {

		// Reuses the array query, whose rows come newest signature first, so the first row is the
		// current contract signed most recently; no match gives null rather than an exception.
		Collection<ContratoPontoConsumo> lista = consultarContratoPontoConsumoPorPontoConsumo(new Long[] {chavePontoConsumo});
		return lista.isEmpty() ? null : lista.iterator().next();
	}

	@Override
	public Collection<ContratoPontoConsumo> consultarContratoPontoConsumoPorPontoConsumo(Long[] chavesPontoConsumo) throws NegocioException {

		// Keeps rows whose contract is enabled and has no rescission date, or one after today; a
		// rescission dated today already counts as ended, since the test is strictly greater.
		// Example: two current contracts for point 7 come back with the later signature first.
		return getSession().createQuery("from ContratoPontoConsumoImpl cpc where cpc.contrato.habilitado = true and cpc.pontoConsumo.chavePrimaria in (:pontos)"
						+ " and (cpc.contrato.dataRecisao is null or cpc.contrato.dataRecisao > current_date()) order by cpc.contrato.dataAssinatura desc")
						.setParameterList("pontos", chavesPontoConsumo).list();
	}

	/**
	 * Delegates unchanged to the base class; the override adds no filter.
	 */
	@Override
	public Collection<?> consultar(String idBean, Map<String, Object> filtro) {

		return super.consultar(idBean, filtro);
	}

	/**
	 * Bean lookup by ContratoCliente.BEAN_ID_CONTRATO_CLIENTE; the cast throws ClassCastException
	 * if that id is bound to another type.
	 */
	@Override
	public ContratoCliente criarContratoCliente() {

		return (ContratoCliente) ServiceLocator.getInstancia().getBeanPorID(ContratoCliente.BEAN_ID_CONTRATO_CLIENTE);
	}

	@Override
	public ContratoPontoConsumo criarContratoPontoConsumo() {

		return (ContratoPontoConsumo) ServiceLocator.getInstancia().getBeanPorID(ContratoPontoConsumo.BEAN_ID_CONTRATO_PONTO_CONSUMO);
	}

	@Override
	public ContratoPontoConsumo obterContratoPontoConsumo(long chavePrimaria) throws NegocioException {

		// Loads by primary key through the base obter, with the point-link bean id choosing the
		// mapped class.
		return (ContratoPontoConsumo) super.obter(chavePrimaria, ContratoPontoConsumo.BEAN_ID_CONTRATO_PONTO_CONSUMO);
	}

	@Override
	public ContratoPontoConsumoModalidade criarContratoPontoConsumoModalidade() {

		return (ContratoPontoConsumoModalidade) ServiceLocator.getInstancia().getBeanPorID(ContratoPontoConsumoModalidade.BEAN_ID_CONTRATO_PONTO_CONSUMO_MODALIDADE);
	}

	@Override
	public ContratoPontoConsumoModalidadeQDC criarContratoPontoConsumoModalidadeQDC() {

		return (ContratoPontoConsumoModalidadeQDC) ServiceLocator.getInstancia().getBeanPorID(ContratoPontoConsumoModalidadeQDC.BEAN_ID_CONTRATO_PONTO_CONSUMO_MODALIDADE_QDC);
	}

	@Override
	public ContratoPontoConsumoPenalidade criarContratoPontoConsumoPenalidade() {

		return (ContratoPontoConsumoPenalidade) ServiceLocator.getInstancia().getBeanPorID(ContratoPontoConsumoPenalidade.BEAN_ID_CONTRATO_PONTO_CONSUMO_PENALIDADE);
	}

	@Override
	public ContratoPontoConsumoItemFaturamento criarContratoPontoConsumoItemVencimento() {

		// Returns the bean registered as BEAN_ID_CONTRATO_PONTO_CONSUMO_ITEM_FATURAMENTO, the type
		// kept in the billing-item list of ContratoPontoConsumoImpl.
		return (ContratoPontoConsumoItemFaturamento) ServiceLocator.getInstancia().getBeanPorID(ContratoPontoConsumoItemFaturamento.BEAN_ID_CONTRATO_PONTO_CONSUMO_ITEM_FATURAMENTO);
	}

	@Override
	public ContratoPontoConsumoPCSAmostragem criarContratoPontoConsumoPCSAmostragem() {

		return (ContratoPontoConsumoPCSAmostragem) ServiceLocator.getInstancia().getBeanPorID(ContratoPontoConsumoPCSAmostragem.BEAN_ID_CONTRATO_PONTO_CONSUMO_PCSAMOSTRAGEM);
	}

	@Override
	public ContratoPontoConsumoPCSIntervalo criarContratoPontoConsumoPCSIntervalo() {

		return (ContratoPontoConsumoPCSIntervalo) ServiceLocator.getInstancia().getBeanPorID(ContratoPontoConsumoPCSIntervalo.BEAN_ID_CONTRATO_PONTO_CONSUMO_PCSINTERVALO);
	}
}
