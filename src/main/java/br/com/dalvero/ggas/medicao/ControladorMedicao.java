/*
 * Service contract for city gate measurements and for per-property PCS and Z factor values. It
 * lists them by month for editing and decides which rows may be edited. It also saves edited lists
 * and reports whether any saved date falls on or before the latest consumption reading.
 * ControladorMedicaoImpl implements it.
 */
package br.com.dalvero.ggas.medicao;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;
import br.com.dalvero.ggas.medicao.consumo.ImovelPCSZ;

import java.util.Collection;

/**
 * Regras de negócio de Medicao.
 */
public interface ControladorMedicao extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_MEDICAO = "controladorMedicao";

	CityGate buscarCityGatePorChave(Long chavePrimaria) throws GGASException;

	Collection<CityGate> listarCityGate() throws GGASException;

	Collection<Integer> listarAnosDisponiveisCityGateMedicao(CityGate cityGate) throws GGASException;

	Collection<CityGateMedicao> listarCityGateMedicaoManutencao(CityGate cityGate, Integer ano, Integer mes) throws GGASException;

	boolean permitirAtualizacaoCityGateMedicao(CityGateMedicao cityGateMedicao) throws GGASException;

	CityGateMedicao criarCityGateMedicao();

	/**
	 * In ControladorMedicaoImpl the result is true when any saved row is dated on or before the
	 * latest HistoricoConsumo reading, that is, in a period already read.
	 */
	boolean atualizarListaCityGateMedicao(Collection<CityGateMedicao> listaCityGateMedicao) throws GGASException;

	Collection<ImovelPCSZ> listarPCSZImovel(Imovel imovel, Integer ano, Integer mes) throws GGASException;

	boolean permitirAtualizacaoImovelPCSZ(ImovelPCSZ imovelPCSZ) throws GGASException;

	boolean permitirManutencaoFatorZ(long chavePrimariaImovel) throws GGASException;

	ImovelPCSZ criarImovelPCSZ();

	boolean atualizarListaImovelPCSZ(Collection<ImovelPCSZ> listaImovelPCSZ) throws GGASException;

	/**
	 * In ControladorMedicaoImpl this counts the consumption points assigned to the route.
	 */
	Integer quantidadeLeituraPorRota(Long chaveRota) throws GGASException;
}
