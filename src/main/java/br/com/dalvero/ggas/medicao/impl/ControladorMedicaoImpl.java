package br.com.dalvero.ggas.medicao.impl;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.medicao.ControladorMedicao;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;
import br.com.dalvero.ggas.medicao.consumo.ImovelPCSZ;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.Collection;

class ControladorMedicaoImpl extends ControladorNegocioImpl implements ControladorMedicao {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(CityGateMedicao.BEAN_ID_CITY_GATE_MEDICAO);
	}

	@Override
	public CityGate buscarCityGatePorChave(Long chavePrimaria) throws GGASException {

		return (CityGate) super.obter(chavePrimaria, CityGate.BEAN_ID_CITY_GATE);
	}

	@Override
	public Collection<CityGate> listarCityGate() throws GGASException {

		return (Collection<CityGate>) super.listar(CityGate.BEAN_ID_CITY_GATE);
	}

	@Override
	public Collection<Integer> listarAnosDisponiveisCityGateMedicao(CityGate cityGate) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 4: distinct years (newest first) that have CityGateMedicao rows for the city gate (result only stored as request attribute)");
	}

	@Override
	public Collection<CityGateMedicao> listarCityGateMedicaoManutencao(CityGate cityGate, Integer ano, Integer mes) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 4: one CityGateMedicao per day of the year/month for the city gate (existing rows or new unsaved ones with dataMedicao set); cityGate, ano, mes may each ");
	}

	@Override
	public boolean permitirAtualizacaoCityGateMedicao(CityGateMedicao cityGateMedicao) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 4: true when the measurement date is still open for update (not in a closed/consisted reading period)");
	}

	@Override
	public CityGateMedicao criarCityGateMedicao() {

		return (CityGateMedicao) ServiceLocator.getInstancia().getBeanPorID(CityGateMedicao.BEAN_ID_CITY_GATE_MEDICAO);
	}

	@Override
	public boolean atualizarListaCityGateMedicao(Collection<CityGateMedicao> listaCityGateMedicao) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 4: inserts or updates each row (matched by cityGate + dataMedicao); returns true if any row falls in an already closed reading period (consistency must b");
	}

	@Override
	public Collection<ImovelPCSZ> listarPCSZImovel(Imovel imovel, Integer ano, Integer mes) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 4: one ImovelPCSZ per day of the year/month for the property (existing rows or new unsaved ones with dataVigencia set); ano/mes may be null");
	}

	@Override
	public boolean permitirAtualizacaoImovelPCSZ(ImovelPCSZ imovelPCSZ) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 4: true when the row's dataVigencia is still open for update");
	}

	@Override
	public boolean permitirManutencaoFatorZ(long chavePrimariaImovel) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 4: true when the property's consumption points allow manual Z factor maintenance (called with imovel.getChavePrimaria(), a long)");
	}

	@Override
	public ImovelPCSZ criarImovelPCSZ() {

		return (ImovelPCSZ) ServiceLocator.getInstancia().getBeanPorID(ImovelPCSZ.BEAN_ID_IMOVEL_PCSZ);
	}

	@Override
	public boolean atualizarListaImovelPCSZ(Collection<ImovelPCSZ> listaImovelPCSZ) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 4: inserts or updates each row (matched by imovel + dataVigencia); returns true if any row is in an already closed reading period");
	}

	@Override
	public Integer quantidadeLeituraPorRota(Long chaveRota) throws GGASException {

		return ((Number) getSession().createQuery("select count(*) from PontoConsumoImpl where rota.chavePrimaria = :rota").setParameter("rota", chaveRota)
						.uniqueResult()).intValue();
	}
}
