/*
 * Implements ControladorMedicao with Hibernate criteria and HQL on the inherited session. City
 * gate measurements and property PCS/Z rows share one path. listarDiasMes pads a month to one row
 * per day, the permitir* methods allow edits only for dates not after now, and salvar inserts or
 * updates each row by owner and exact date. The atualizarLista* methods then report whether any
 * saved date falls on or before the latest consumption reading.
 */
package br.com.dalvero.ggas.medicao.impl;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.medicao.ControladorMedicao;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;
import br.com.dalvero.ggas.medicao.consumo.ImovelPCSZ;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.medidor.ControladorMedidor;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.joda.time.DateTime;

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

		// A reverse-ordered TreeSet returns the years newest first and collapses duplicates from
		// the query.
		Collection<Integer> anos = new TreeSet<Integer>(Collections.reverseOrder());
		// The current year is always offered; for example, stored years y-1 and y-3 with current
		// year y give [y, y-1, y-3].
		anos.add(new DateTime().getYear());
		anos.addAll(getSession().createQuery("select distinct year(dataMedicao) from CityGateMedicaoImpl where cityGate.chavePrimaria = :cityGate")
						.setParameter("cityGate", cityGate.getChavePrimaria()).list());
		return anos;
	}

	@Override
	public Collection<CityGateMedicao> listarCityGateMedicaoManutencao(CityGate cityGate, Integer ano, Integer mes) throws GGASException {

		if(cityGate == null) {
			return new ArrayList<CityGateMedicao>();
		}
		// Rows for days with no record get the gate and the day set but are not saved; they are
		// persisted only through atualizarListaCityGateMedicao.
		return listarDiasMes(getClasseEntidade(), "cityGate", cityGate, "dataMedicao", ano, mes, CityGateMedicao::getDataMedicao, data -> {
			CityGateMedicao cityGateMedicao = criarCityGateMedicao();
			cityGateMedicao.setCityGate(cityGate);
			cityGateMedicao.setDataMedicao(data);
			return cityGateMedicao;
		});
	}

	@Override
	public boolean permitirAtualizacaoCityGateMedicao(CityGateMedicao cityGateMedicao) throws GGASException {

		// Listed days are at midnight, so today's row passes while any later day fails; a null
		// date fails too.
		return naoPosteriorAHoje(cityGateMedicao.getDataMedicao());
	}

	@Override
	public CityGateMedicao criarCityGateMedicao() {

		return (CityGateMedicao) ServiceLocator.getInstancia().getBeanPorID(CityGateMedicao.BEAN_ID_CITY_GATE_MEDICAO);
	}

	@Override
	public boolean atualizarListaCityGateMedicao(Collection<CityGateMedicao> listaCityGateMedicao) throws GGASException {

		// One global maximum over all consumption history, fetched once before the loop. It is
		// null when there is no history, which leaves the flag false.
		Date ultimaLeitura = (Date) getSession().createQuery("select max(dataLeitura) from HistoricoConsumoImpl").uniqueResult();
		boolean houveFechamento = false;
		for (CityGateMedicao cityGateMedicao : listaCityGateMedicao) {
			salvar(cityGateMedicao, "cityGate", cityGateMedicao.getCityGate(), "dataMedicao", cityGateMedicao.getDataMedicao());
			// |= keeps the flag once it is set. For example, a latest reading on day 10 with rows
			// for days 9 and 12 gives true, because day 9 is not after it.
			houveFechamento |= ultimaLeitura != null && !cityGateMedicao.getDataMedicao().after(ultimaLeitura);
		}
		return houveFechamento;
	}

	@Override
	public Collection<ImovelPCSZ> listarPCSZImovel(Imovel imovel, Integer ano, Integer mes) throws GGASException {

		if(imovel == null) {
			return new ArrayList<ImovelPCSZ>();
		}
		return listarDiasMes(getClasse(ImovelPCSZ.BEAN_ID_IMOVEL_PCSZ), "imovel", imovel, "dataVigencia", ano, mes, ImovelPCSZ::getDataVigencia, data -> {
			ImovelPCSZ imovelPCSZ = criarImovelPCSZ();
			imovelPCSZ.setImovel(imovel);
			imovelPCSZ.setDataVigencia(data);
			return imovelPCSZ;
		});
	}

	@Override
	public boolean permitirAtualizacaoImovelPCSZ(ImovelPCSZ imovelPCSZ) throws GGASException {

		return naoPosteriorAHoje(imovelPCSZ.getDataVigencia());
	}

	@Override
	public boolean permitirManutencaoFatorZ(long chavePrimariaImovel) throws GGASException {

		ControladorMedidor controladorMedidor = (ControladorMedidor) ServiceLocator.getInstancia().getControladorNegocio(
						ControladorMedidor.BEAN_ID_CONTROLADOR_MEDIDOR);
		// Loops over the keys of every PontoConsumo of the property; with no points the loop is
		// skipped and maintenance is allowed.
		for (Object pontoConsumo : getSession().createQuery("select chavePrimaria from PontoConsumoImpl where imovel.chavePrimaria = :imovel")
						.setParameter("imovel", chavePrimariaImovel).list()) {
			InstalacaoMedidor instalacaoMedidor = controladorMedidor.obterInstalacaoMedidorPontoConsumo((Long) pontoConsumo);
			// Any point whose meter installation has a vazaoCorretor blocks manual Z factor
			// maintenance; points with no installation do not.
			if(instalacaoMedidor != null && instalacaoMedidor.getVazaoCorretor() != null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public ImovelPCSZ criarImovelPCSZ() {

		return (ImovelPCSZ) ServiceLocator.getInstancia().getBeanPorID(ImovelPCSZ.BEAN_ID_IMOVEL_PCSZ);
	}

	@Override
	public boolean atualizarListaImovelPCSZ(Collection<ImovelPCSZ> listaImovelPCSZ) throws GGASException {

		boolean houveFechamento = false;
		for (ImovelPCSZ imovelPCSZ : listaImovelPCSZ) {
			salvar(imovelPCSZ, "imovel", imovelPCSZ.getImovel(), "dataVigencia", imovelPCSZ.getDataVigencia());
			// Queried once per row, after that row's save and limited to its property, so each
			// property is compared with its own latest reading.
			Date ultimaLeitura = (Date) getSession().createQuery("select max(dataLeitura) from HistoricoConsumoImpl where pontoConsumo.imovel.chavePrimaria = :imovel")
							.setParameter("imovel", imovelPCSZ.getImovel().getChavePrimaria()).uniqueResult();
			houveFechamento |= ultimaLeitura != null && !imovelPCSZ.getDataVigencia().after(ultimaLeitura);
		}
		return houveFechamento;
	}

	private boolean naoPosteriorAHoje(Date data) {

		return data != null && !data.after(new Date());
	}

	/**
	 * Sem ano ou mês, as linhas gravadas do dono pela data; com eles, uma por dia do mês: a gravada
	 * nesse dia ou uma nova, ainda não gravada.
	 */
	@SuppressWarnings("unchecked")
	private <T> List<T> listarDiasMes(Class<?> classe, String dono, Object valorDono, String data, Integer ano, Integer mes, Function<T, Date> dataLinha,
					Function<Date, T> novaLinha) {

		// Rows of this owner, oldest first. When ano or mes is missing, the owner's whole history
		// is returned without padding.
		Criteria criteria = createCriteria(classe).add(Restrictions.eq(dono, valorDono)).addOrder(Order.asc(data));
		if(ano == null || mes == null) {
			return criteria.list();
		}
		// Midnight of the first day in the default time zone; Joda throws
		// IllegalFieldValueException for a mes outside 1 to 12.
		DateTime inicio = new DateTime(ano, mes, 1, 0, 0);
		// Uses the half-open range from the first day to the first day of the next month, so a row
		// at midnight of the next month is excluded.
		List<T> gravadas = criteria.add(Restrictions.ge(data, inicio.toDate())).add(Restrictions.lt(data, inicio.plusMonths(1).toDate())).list();
		List<T> lista = new ArrayList<T>();
		// Walks day by day until the month changes; for example, mes 4 gives 30 rows.
		for (DateTime dia = inicio; dia.getMonthOfYear() == mes; dia = dia.plusDays(1)) {
			T linha = null;
			// Linear scan per day. Since rows come oldest first, when a day has several rows the
			// latest one wins.
			for (T gravada : gravadas) {
				if(new DateTime(dataLinha.apply(gravada)).getDayOfMonth() == dia.getDayOfMonth()) {
					linha = gravada;
				}
			}
			// A missing day gets novaLinha at that day's midnight, so the result has exactly one
			// entry per calendar day.
			lista.add(linha != null ? linha : novaLinha.apply(dia.toDate()));
		}
		return lista;
	}

	/**
	 * Inclui a linha, ou altera a já gravada do mesmo dono e data.
	 */
	private void salvar(EntidadeNegocio linha, String dono, Object valorDono, String data, Date valorData) throws NegocioException {

		// Fetches only the id and versao of the stored row with the same owner and exact date;
		// uniqueResult throws if more than one row matches.
		Object[] gravada = (Object[]) createCriteria(linha.getClass()).add(Restrictions.eq(dono, valorDono)).add(Restrictions.eq(data, valorData))
						.setProjection(Projections.projectionList().add(Projections.id()).add(Projections.property("versao"))).uniqueResult();
		if(gravada == null) {
			inserir(linha);
		} else {
			// Copying id and versao onto the edited entity makes atualizar overwrite the stored
			// row instead of adding a duplicate for the same owner and date.
			linha.setChavePrimaria((Long) gravada[0]);
			linha.setVersao((Integer) gravada[1]);
			atualizar(linha);
		}
	}

	@Override
	public Integer quantidadeLeituraPorRota(Long chaveRota) throws GGASException {

		// count(*) always returns one row, so uniqueResult is never null; the Number cast covers
		// the Long that HQL returns, which intValue then narrows.
		return ((Number) getSession().createQuery("select count(*) from PontoConsumoImpl where rota.chavePrimaria = :rota").setParameter("rota", chaveRota)
						.uniqueResult()).intValue();
	}
}
