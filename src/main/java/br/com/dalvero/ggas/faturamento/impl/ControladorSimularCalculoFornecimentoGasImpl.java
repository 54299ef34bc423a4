package br.com.dalvero.ggas.faturamento.impl;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.faturamento.ControladorSimularCalculoFornecimentoGas;
import br.com.dalvero.ggas.faturamento.tarifa.Tarifa;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaFaixaDesconto;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaTributo;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigencia;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigenciaFaixa;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;
import br.com.dalvero.ggas.faturamento.tributo.TributoAliquota;
import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;
import br.com.dalvero.ggas.util.ServiceLocator;
import br.com.dalvero.ggas.util.Util;
import br.com.dalvero.ggas.web.contrato.contrato.ContratoPontoConsumoItemFaturamentoVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

/**
 * Simulates the gas supply charge for a tariff over a period. Consumption is split across the
 * tariff's vigencias in proportion to days, priced against each vigencia's bands, and the related
 * tax rows are looked up by date.
 */
@SuppressWarnings({"unused"})
class ControladorSimularCalculoFornecimentoGasImpl extends ControladorNegocioImpl implements ControladorSimularCalculoFornecimentoGas {

	@Override
	public EntidadeNegocio criar() {

		return null;
	}

	@Override
	public Class<?> getClasseEntidade() {

		return null;
	}

	// Entity classes are resolved through ServiceLocator, and the HQL in this class uses each
	// class's simple name as the entity name.
	public Class<?> getClasseEntidadeTarifaVigenciaFaixa() {

		return ServiceLocator.getInstancia().getClassPorID("tarifaVigenciaFaixa");
	}

	public Class<?> getClasseEntidadeTarifa() {

		return ServiceLocator.getInstancia().getClassPorID("tarifa");
	}

	public Class<?> getClasseEntidadeTarifaVigencia() {

		return ServiceLocator.getInstancia().getClassPorID("tarifaVigencia");
	}

	public Class<?> getClasseEntidadeTarifaTributo() {

		return ServiceLocator.getInstancia().getClassPorID("tarifaTributo");
	}

	public Class<?> getClasseEntidadeTributo() {

		return ServiceLocator.getInstancia().getClassPorID("tributo");
	}

	public Class<?> getClasseEntidadeTributoAliquota() {

		return ServiceLocator.getInstancia().getClassPorID("tributoAliquota");
	}

	public Class<?> getClasseEntidadeTarifaFaixaDesconto() {

		return ServiceLocator.getInstancia().getClassPorID("tarifaFaixaDesconto");
	}

	/**
	 * Calculo valor fornecimento gas.
	 * 
	 * @param chavePrimaria
	 *            the chave primaria
	 * @param consumo
	 *            the consumo
	 * @param dataInicial
	 *            the data inicial
	 * @param dataFinal
	 *            the data final
	 * @param contratoPontoConsumoItemFaturamentoVO
	 *            the contrato ponto consumo item faturamento vo
	 * @param chaveTarifa
	 *            the chave tarifa
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public void calculoValorFornecimentoGas(Long chavePrimaria, HistoricoConsumo consumo, Date dataInicial, Date dataFinal,
					ContratoPontoConsumoItemFaturamentoVO contratoPontoConsumoItemFaturamentoVO, Long chaveTarifa) throws NegocioException {

		StringBuilder erros = new StringBuilder();
		BigDecimal consumoIntervalo = null;
		Collection<TarifaVigenciaFaixa> tarifaFaixa = null;
		Date vigenciaPrevia = null;
		TributoAliquota tributoAliquota = null;

		BigDecimal valorCalculado = BigDecimal.ZERO;

		// consulto tarifa
		Tarifa tarifa = consultarTarifa(chaveTarifa);
		if (tarifa == null) {
			erros.append("Tarifa Inexistente: ");
			erros.append(chaveTarifa);
			erros.append("\r\n");
			throw new NegocioException("Tarifa Inexistente.");
		}

		// consultar TarifaVigencia fazendo period/intervalo com a data inicial e final
		Collection<TarifaVigencia> tarifaVigencia = consultarTarifaVigencia(tarifa, dataInicial, dataFinal);
		// Exactly one vigencia means it covers the whole period, so the full consumption is priced
		// against its bands with no day split.
		if ((tarifaVigencia != null) && (tarifaVigencia.size() == 0)) {
			throw new NegocioException("Não existem tarifas vigentes neste prazo.");
		} else {
			// existe vigencia
			// Percorre lista de Tarifas
			if (tarifaVigencia.size() == 1) {
				// Vigencia só tem 1 intervalo
				TarifaVigencia itemFaturaVigencia = tarifaVigencia.iterator().next();

				// Obtem Vigencia Faixa
				tarifaFaixa = consultarTarifaVigenciaFaixa(itemFaturaVigencia.getChavePrimaria());

				// Calcula o valor
				calculaValor(consumo.getConsumo(), tarifaFaixa, itemFaturaVigencia);
			} else {
				// Existe mais de 1 vigencia
				boolean primeiraVigencia = true;
				BigDecimal valorPrevio = BigDecimal.ZERO;
				// Percorre tarifaVigencia
				for (TarifaVigencia tarifaVigenciaAtual : tarifaVigencia) {

					// Each vigencia gets a share of consumption proportional to its days. The
					// first share runs from dataInicial to its dataVigencia, and later shares run
					// from the previous vigencia date to their own. With a 30-day period and
					// vigencias at day 10 and day 30, the shares are 10/30 and 20/30. This depends
					// on the collection arriving in date order, because vigenciaPrevia carries
					// over between iterations.
					if (primeiraVigencia) {
						consumoIntervalo = calculoConsumoIntervalo(consumo.getConsumo(), Util.intervaloDatas(dataInicial, dataFinal),
										Util.intervaloDatas(dataInicial, tarifaVigenciaAtual.getDataVigencia()));
						vigenciaPrevia = tarifaVigenciaAtual.getDataVigencia();
						primeiraVigencia = false;
					} else {
						consumoIntervalo = calculoConsumoIntervalo(consumo.getConsumo(), Util.intervaloDatas(dataInicial, dataFinal),
										Util.intervaloDatas(vigenciaPrevia, tarifaVigenciaAtual.getDataVigencia()));
						vigenciaPrevia = tarifaVigenciaAtual.getDataVigencia();
					}

					// Obtem Vigencia Faixa
					tarifaFaixa = consultarTarifaVigenciaFaixa(tarifaVigenciaAtual.getChavePrimaria());

					if (consumoIntervalo == null) {
						throw new NegocioException("Não existe Consumo para esta tarifa.");
					} else {
						if (tarifaFaixa != null) {
							// Calcula o valor
							valorCalculado = valorCalculado.add(calculaValor(consumoIntervalo, tarifaFaixa, tarifaVigenciaAtual));

							// consultar TarifaTributo
							Collection<TarifaTributo> tarifaTributo = consultarTarifaTributo(tarifa.getChavePrimaria(), dataFinal);
							// Tributo keys are collected first so that every tax entity loads in
							// one IN query instead of one query per key.
							List<Long> chavesTributo = new ArrayList<Long>();
							for (TarifaTributo itemTributo : tarifaTributo) {
								chavesTributo.add(itemTributo.getTributo().getChavePrimaria());
							}
							// consultar Tributo
							Collection<Tributo> tributo = consultarTributo(chavesTributo.toArray(new Long[chavesTributo.size()]));

							// Calculo Tributo
							BigDecimal totalPercentual = BigDecimal.ZERO;
							BigDecimal valorTotal = BigDecimal.ZERO;
							BigDecimal baseCalculoImposto = BigDecimal.ZERO;

							String codigoTipo = "";
							if (codigoTipo.equals("1")) {
								/*
								 * % = Buscar os tributos correspondentes ao GAS e e ir acumulando para obter o total
								 * desta tarifa Valor calculado = Valor calculado / (1 - %)
								 */
								for (Tributo itemTributo : tributo) {
									tributoAliquota = obterTributoAliquota(itemTributo.getChavePrimaria(), dataFinal);
									if (tributoAliquota == null) {
										throw new NegocioException("Não existe aliquota para o tributo informado.");
									}
									totalPercentual = totalPercentual.add(tributoAliquota.getPercentualAliquota());
								}
								valorCalculado.divide(BigDecimal.ONE.subtract(totalPercentual));

							} else { // ST
									 // Define os tributos que serão utilizados para cada calculo
								Tributo icms = null;
								Tributo mva = null;
								Tributo pmpf = null;
								TributoAliquota aliquotaICMS = null;
								TributoAliquota aliquotaMva = null;
								TributoAliquota aliquotaPMPF = null;
								for (Tributo itemTributo : tributo) {
									// Tax roles match only on the exact descriptions "ICMS", "MVA"
									// and "PMPF". Any other description gets no role here.
									if (itemTributo.getDescricao().equals("ICMS")) {
										icms = itemTributo;
									} else if (itemTributo.getDescricao().equals("MVA")) {
										mva = itemTributo;
									} else if (itemTributo.getDescricao().equals("PMPF")) {
										pmpf = itemTributo;
									}

									if (!itemTributo.getDescricao().equals("ICMS")) {
										tributoAliquota = obterTributoAliquota(itemTributo.getChavePrimaria(), dataFinal);
										if (tributoAliquota == null) {
											throw new NegocioException("Não existe aliquota para o tributo informado.");
										}
										totalPercentual = totalPercentual.add(tributoAliquota.getPercentualAliquota());
									}
								}

								// obtem valor da aliquota
								if (icms != null) {
									aliquotaICMS = obterTributoAliquota(icms.getChavePrimaria(), dataFinal);
								}
								if (mva != null) {
									aliquotaMva = obterTributoAliquota(mva.getChavePrimaria(), dataFinal);
								}
								if (pmpf != null) {
									aliquotaPMPF = obterTributoAliquota(pmpf.getChavePrimaria(), dataFinal);
								}

								// Realiza o calculo dos tributos
								BigDecimal valorImposto = BigDecimal.ZERO;
								if (codigoTipo.equals("2")) {
									BigDecimal desconto = BigDecimal.ZERO;

									// Base factor is (1 + MVA) × ICMS. With MVA 0.40 and ICMS
									// 0.17, that gives 1.40 × 0.17 = 0.238.
									BigDecimal baseCalculo = BigDecimal.ONE.add(aliquotaMva.getValorAliquota()).multiply(
													aliquotaICMS.getValorAliquota());

									valorImposto = valorCalculado.divide(BigDecimal.ONE.subtract(totalPercentual).multiply(baseCalculo));

								} else if (codigoTipo.equals("3")) {
									// This variant takes the PMPF rate times the ICMS rate as the
									// tax value.
									valorImposto = aliquotaPMPF.getValorAliquota().multiply(aliquotaICMS.getValorAliquota());
								}
								BigDecimal terceiraParte = BigDecimal.ONE.subtract(totalPercentual);
								valorCalculado.add(valorImposto).divide(terceiraParte, RoundingMode.UP);
							}

						} else {
							throw new NegocioException("Não existem faixas de vigencia para esta tarifa.");
						}
					}

				}
				// Fim laco de repeticao
			}

		}

	}

	/**
	 * Calcula valor.
	 * 
	 * @param consumo
	 *            the consumo
	 * @param tarifaFaixa
	 *            the tarifa faixa
	 * @param tarifaVigencia
	 *            the tarifa vigencia
	 * @return the big decimal
	 * @throws NegocioException
	 *             the negocio exception
	 */
	private BigDecimal calculaValor(BigDecimal consumo, Collection<TarifaVigenciaFaixa> tarifaFaixa, TarifaVigencia tarifaVigencia)
					throws NegocioException {

		BigDecimal valorAuxiliar = BigDecimal.ZERO;
		BigDecimal valorCalculado = BigDecimal.ZERO;
		// Pricing mode comes from the vigencia's tipoCalculo key. Faixa and cascata are the only
		// accepted modes, and any other key ends the calculation with NegocioException.
		if (tarifaVigencia.getTipoCalculo().getChavePrimaria() == TIPO_CALCULO_FAIXA) {
			valorCalculado = calculoFaixa(consumo, tarifaFaixa);
		} else if (tarifaVigencia.getTipoCalculo().getChavePrimaria() == TIPO_CALCULO_CASCATA) {
			valorCalculado = calculoCascata(consumo, tarifaFaixa);
		} else {
			throw new NegocioException("Tipo de Cálculo inexistente.");
		}

		return valorCalculado;
	}

	/**
	 * Calculo faixa.
	 * 
	 * @param consumo
	 *            the consumo
	 * @param tarifaFaixa
	 *            the tarifa faixa
	 * @return the big decimal
	 */
	private BigDecimal calculoFaixa(BigDecimal consumo, Collection<TarifaVigenciaFaixa> tarifaFaixa) {

		BigDecimal valorCalculado = BigDecimal.ZERO;

		// Bands must arrive in ascending medidaFim order, which consultarTarifaVigenciaFaixa
		// guarantees. The do/while calls next() before any hasNext() check, so an empty collection
		// throws NoSuchElementException.
		Iterator<TarifaVigenciaFaixa> iterator = tarifaFaixa.iterator();
		TarifaVigenciaFaixa faixa = null;
		// percorre as faixas até a primeira que resulte em valor
		do {
			faixa = iterator.next();
			// compareTo(...) < 1 means consumo <= medidaFim, so the first band whose upper limit
			// reaches the consumption prices all of it. Take consumo 150 with bands ending at 100
			// and 200, and the second band with fixo 10 and variavel 2: the first band is skipped
			// and the result is 10 + 150 × 2 = 310. A band whose sum is zero does not end the
			// search.
			if (consumo.compareTo(faixa.getMedidaFim()) < 1) {
				valorCalculado = valorCalculado.add(faixa.getValorFixo()).add(consumo.multiply(faixa.getValorVariavel()));
			}
		} while (valorCalculado.compareTo(BigDecimal.ZERO) == 0 && iterator.hasNext());

		return valorCalculado;
	}

	/**
	 * Aplicar descontos valor calculado.
	 * 
	 * @param descontos
	 *            the descontos
	 * @param percentualDesconto
	 *            the percentual desconto
	 * @param valorCalculado
	 *            the valor calculado
	 * @param valorFaixa
	 *            the valor faixa
	 * @return the big decimal
	 */
	private BigDecimal aplicarDescontosValorCalculado(Collection<TarifaFaixaDesconto> descontos, BigDecimal percentualDesconto,
					BigDecimal valorCalculado, BigDecimal valorFaixa) {

		BigDecimal interval = BigDecimal.ZERO;
		for (TarifaFaixaDesconto tarifaFaixaDesconto : descontos) {
			// Each overlapping discount subtracts valorFaixa × days of its vigencia × its fixed
			// percentage. For example, 2 × 10 days × 0.05 = 1.00 off valorCalculado.
			int diferencaDatas = Util.intervaloDatas(tarifaFaixaDesconto.getTarifaVigenciaDesconto().getInicioVigencia(),
							tarifaFaixaDesconto.getTarifaVigenciaDesconto().getFimVigencia());
			interval = interval.add((valorFaixa.multiply(new BigDecimal(diferencaDatas))).multiply(tarifaFaixaDesconto.getPercentualDescontoFixo()));
		}

		return valorCalculado.subtract(interval);

	}

	/**
	 * Obter tarifa faixa desconto.
	 * 
	 * @param tarifaFaixa
	 *            the tarifa faixa
	 * @param dataInicial
	 *            the data inicial
	 * @param dataFinal
	 *            the data final
	 * @return the collection
	 */
	private Collection<TarifaFaixaDesconto> obterTarifaFaixaDesconto(TarifaVigenciaFaixa tarifaFaixa, Date dataInicial, Date dataFinal) {

		StringBuilder hql = new StringBuilder();

		hql.append(" from ");
		hql.append(getClasseEntidadeTarifaFaixaDesconto().getSimpleName());
		hql.append(" tarifaFaixaDesconto ");
		// The fetch join loads each discount's vigencia in the same query, so the date reads in
		// aplicarDescontosValorCalculado need no extra select. A discount matches when its start
		// or its end falls within the period, both bounds inclusive.
		hql.append(" inner join fetch tarifaVigenciaDesconto tarifaVigenciaDesconto");
		hql.append(" where ");
		hql.append(" tarifaFaixaDesconto.tarifaVigenciaFaixa.chavePrimaria = :chaveTarifaVigenciaFaixa ");
		hql.append(" and (tarifaVigenciaDesconto.inicioVigencia between :dataInicialPeriodo and :dataFinalPeriodo ");
		hql.append(" or tarifaVigenciaDesconto.fimVigencia between :dataInicialPeriodo and :dataFinalPeriodo) ");

		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("chaveTarifaVigenciaFaixa", tarifaFaixa.getChavePrimaria());
		query.setDate("dataInicialPeriodo", dataInicial);
		query.setDate("dataFinalPeriodo", dataFinal);

		return query.list();
	}

	/**
	 * Calculo cascata.
	 * 
	 * @param consumo
	 *            the consumo
	 * @param tarifaFaixa
	 *            the tarifa faixa
	 * @return the big decimal
	 */
	private BigDecimal calculoCascata(BigDecimal consumo, Collection<TarifaVigenciaFaixa> tarifaFaixa) {

		BigDecimal valorCalculado = BigDecimal.ZERO;
		BigDecimal fimFaixaAnterior = BigDecimal.ZERO;

		for (TarifaVigenciaFaixa faixa : tarifaFaixa) {
			// When the consumption fits under this band's medidaFim, what is left above the
			// previous band's medidaFim is priced at this band's variable rate, and the later
			// bands charge nothing.
			if (consumo.compareTo(faixa.getMedidaFim()) < 1) {
				valorCalculado = valorCalculado.add(faixa.getValorFixo()).add(consumo.subtract(fimFaixaAnterior).multiply(faixa.getValorVariavel()));
				break;
			} else {
				// Above the limit, the units from the previous band's medidaFim up to this one's
				// are charged at this band's rate. With consumo 150, a first band ending at 100,
				// fixo 5 and variavel 2, this adds 5 + 100 × 2 = 205 and leaves the units above
				// 100 for the following bands.
				BigDecimal result = valorCalculado.add(faixa.getValorFixo());
				valorCalculado = result.add(faixa.getMedidaFim().subtract(fimFaixaAnterior).multiply(faixa.getValorVariavel()));
				fimFaixaAnterior = faixa.getMedidaFim();

			}
		}

		return valorCalculado;

	}

	/**
	 * Calculo consumo intervalo.
	 * 
	 * @param consumo
	 *            the consumo
	 * @param intervaloTotal
	 *            the intervalo total
	 * @param intervaloVigencia
	 *            the intervalo vigencia
	 * @return the big decimal
	 */
	private BigDecimal calculoConsumoIntervalo(BigDecimal consumo, Integer intervaloTotal, Integer intervaloVigencia) {

		// RoundingMode.UP keeps the scale of consumo: 100 × 10 / 30 gives 34. An intervaloTotal of
		// zero throws ArithmeticException.
		return consumo.multiply(new BigDecimal(intervaloVigencia)).divide(new BigDecimal(intervaloTotal), RoundingMode.UP);
	}

	/**
	 * Consultar tarifa.
	 * 
	 * @param chaveTarifa
	 *            the chave tarifa
	 * @return the tarifa
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public Tarifa consultarTarifa(Long chaveTarifa) throws NegocioException {

		Criteria criteria = this.createCriteria(getClasseEntidadeTarifa());
		// Returns null when no tarifa has this key, and the caller turns that into "Tarifa
		// Inexistente". More than one match makes uniqueResult throw.
		criteria.add(Restrictions.eq("chavePrimaria", chaveTarifa));

		return (Tarifa) criteria.uniqueResult();
	}

	/**
	 * Consultar tarifa vigencia.
	 * 
	 * @param tarifa
	 *            the tarifa
	 * @param incioVigencia
	 *            the inicio vigencia
	 * @param fimVigencia
	 *            the fim vigencia
	 * @return the collection
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public Collection<TarifaVigencia> consultarTarifaVigencia(Tarifa tarifa, Date incioVigencia, Date fimVigencia)
					throws NegocioException {

		StringBuilder hql = new StringBuilder();

		hql.append(" from ");
		hql.append(getClasseEntidadeTarifaVigencia().getSimpleName());
		hql.append(" where ");
		hql.append(" tarifa.chavePrimaria = :tarifa");
		hql.append(" and ");
		hql.append(" (dataVigencia between :dataInicial and :dataFinal");
		hql.append(" or dataVigencia = (");
		hql.append(" select max(dataVigencia) from ");
		hql.append(getClasseEntidadeTarifaVigencia().getSimpleName());
		hql.append(" where tarifa.chavePrimaria = :tarifa and dataVigencia <= :dataInicial");
		hql.append("))");

		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("tarifa", tarifa.getChavePrimaria());
		query.setDate("dataInicial", incioVigencia);
		query.setDate("dataFinal", fimVigencia);
		query.setDate("dataInicial", incioVigencia);

		return query.list();

	}

	/**
	 * Consultar tarifa vigencia faixa.
	 * 
	 * @param idTarifaVigencia
	 *            the id tarifa vigencia
	 * @return the collection
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public Collection<TarifaVigenciaFaixa> consultarTarifaVigenciaFaixa(Long idTarifaVigencia) throws NegocioException {

		StringBuilder hql = new StringBuilder();
		hql.append(" from ");
		hql.append(getClasseEntidadeTarifaVigenciaFaixa().getSimpleName());
		hql.append(" where ");
		hql.append(" tarifaVigencia.chavePrimaria = :idTarifaVigencia");
		// Ascending medidaFim is what calculoFaixa and calculoCascata rely on to walk bands from
		// lowest to highest.
		hql.append(" order by medidaFim");

		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("idTarifaVigencia", idTarifaVigencia);

		return query.list();
	}

	/**
	 * Obter tarifa vigencia faixa.
	 * 
	 * @param idTarifaVigencia
	 *            the id tarifa vigencia
	 * @param medidaConsumo
	 *            the medida consumo
	 * @param dataVigencia
	 *            the data vigencia
	 * @return the tarifa vigencia faixa
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public TarifaVigenciaFaixa obterTarifaVigenciaFaixa(Long idTarifaVigencia, Long medidaConsumo, Date dataVigencia)
					throws NegocioException {

		StringBuilder hql = new StringBuilder();
		hql.append(" from ");
		hql.append(getClasseEntidadeTarifaVigenciaFaixa().getSimpleName());
		hql.append(" where ");
		hql.append(" tarifaVigencia.chavePrimaria = :idTarifaVigencia");
		hql.append(" and ");
		hql.append(" tarifaVigencia.dataVigencia <= :dataVigencia");
		hql.append(" and ");
		hql.append(" :consumo between medidaInicio and medidaFim");

		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("idTarifaVigencia", idTarifaVigencia);
		query.setDate("dataVigencia", dataVigencia);
		query.setLong("consumo", medidaConsumo);

		return (TarifaVigenciaFaixa) query.uniqueResult();
	}

	public TarifaVigenciaFaixa obterTarifaVigenciaFaixa(TarifaVigencia tarifaVigencia, BigDecimal consumoApurado)
					throws NegocioException {

		final StringBuilder hql = new StringBuilder();
		hql.append(" from ");
		hql.append(getClasseEntidadeTarifaVigenciaFaixa().getSimpleName());
		hql.append(" where ");
		hql.append(" tarifaVigencia.chavePrimaria = :chaveTarifaVigencia ");
		// BETWEEN includes both ends. If two bands share a boundary value and the consumption
		// lands exactly on it, both rows match and uniqueResult throws.
		hql.append(" and :consumoApurado between medidaInicio and medidaFim ");

		final Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("chaveTarifaVigencia", tarifaVigencia.getChavePrimaria());
		query.setBigDecimal("consumoApurado", consumoApurado);

		return (TarifaVigenciaFaixa) query.uniqueResult();
	}

	/**
	 * Consultar tarifa tributo.
	 * 
	 * @param idTarifa
	 *            the id tarifa
	 * @param dataVigencia
	 *            the data vigencia
	 * @return the collection
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public Collection<TarifaTributo> consultarTarifaTributo(Long idTarifa, Date dataVigencia) throws NegocioException {

		StringBuilder hql = new StringBuilder();
		hql.append(" from ");
		hql.append(getClasseEntidadeTarifaTributo().getSimpleName());
		hql.append(" where ");
		hql.append(" tarifa.chavePrimaria = :idTarifa");
		hql.append(" and ");
		hql.append(" dataVigencia = ( select max(dataVigencia) from ");
		hql.append(getClasseEntidadeTarifaTributo().getSimpleName());
		hql.append(" where tarifa.chavePrimaria = :idTarifa and dataVigencia <= :dataVigencia)");

		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("idTarifa", idTarifa);
		query.setDate("dataVigencia", dataVigencia);

		return query.list();
	}

	/**
	 * Consultar tributo.
	 * 
	 * @param idTributo
	 *            the id tributo
	 * @return the collection
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public Collection<Tributo> consultarTributo(Long[] idTributo) throws NegocioException {

		StringBuilder hql = new StringBuilder();
		hql.append(" from ");
		hql.append(getClasseEntidadeTributo().getSimpleName());
		hql.append(" where ");
		hql.append(" chavePrimaria in (:idTributo)");

		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		// The array is expanded into the IN list, one bind parameter per key.
		query.setParameterList("idTributo", idTributo);

		return query.list();
	}

	/**
	 * Obter tributo aliquota.
	 * 
	 * @param idTributo
	 *            the id tributo
	 * @param dataVigencia
	 *            the data vigencia
	 * @return the tributo aliquota
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public TributoAliquota obterTributoAliquota(Long idTributo, Date dataVigencia) throws NegocioException {

		StringBuilder hql = new StringBuilder();
		hql.append(" from ");
		hql.append(getClasseEntidadeTributoAliquota().getSimpleName());
		hql.append(" where ");
		hql.append(" tributo.chavePrimaria =:idTributo");
		hql.append(" and ");
		hql.append(" dataVigencia = ( select max(dataVigencia) from ");
		hql.append(getClasseEntidadeTributoAliquota().getSimpleName());
		hql.append(" where tributo.chavePrimaria =:idTributo and dataVigencia <= :dataVigencia)");

		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("idTributo", idTributo);
		query.setDate("dataVigencia", dataVigencia);

		return (TributoAliquota) query.uniqueResult();
	}

	/**
	 * Consultar tributo aliquota.
	 * 
	 * @param idTributos
	 *            the id tributos
	 * @param dataVigencia
	 *            the data vigencia
	 * @return the collection
	 * @throws NegocioException
	 *             the negocio exception
	 */
	public Collection<TributoAliquota> consultarTributoAliquota(Long[] idTributos, Date dataVigencia) throws NegocioException {

		StringBuilder hql = new StringBuilder();
		hql.append(" from ");
		hql.append(getClasseEntidadeTributoAliquota().getSimpleName());
		hql.append(" a where ");
		hql.append(" tributo.chavePrimaria in (:idsTributos)");
		hql.append(" and ");
		hql.append(" dataVigencia = ( select max(dataVigencia) from ");
		hql.append(getClasseEntidadeTributoAliquota().getSimpleName());
		hql.append(" where tributo = a.tributo and dataVigencia <= :dataVigencia)");

		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setParameterList("idsTributos", idTributos);
		query.setDate("dataVigencia", dataVigencia);

		return query.list();

	}

	/**
	 * Método responsável por calcular o valor da fatura.
	 * 
	 * @param pontoConsumo
	 *            the ponto consumo
	 * @param tarifa
	 *            the tarifa
	 * @param dataInicial
	 *            the data inicial
	 * @param dataFinal
	 *            the data final
	 * @param consumoApurado
	 *            the consumo apurado
	 * @throws GGASException
	 *             the GGAS exception
	 */
	public void calcularValorFornecimentoGas(PontoConsumo pontoConsumo, Tarifa tarifa, Date dataInicial, Date dataFinal,
					BigDecimal consumoApurado) throws GGASException {

		BigDecimal consumoPeriodo;

		// consultar TarifaVigencia
		Collection<TarifaVigencia> vigencias = consultarTarifaVigenciaValidas(tarifa, dataInicial, dataFinal);
		
		// A null result and an empty result are both treated as no vigencia in force.
		if ((vigencias == null) || (vigencias.size() == 0)) {
			// Não existe vigência para o período informado
			throw new NegocioException("Não existem tarifas vigentes nesse prazo.");
		}else {
			
			for (TarifaVigencia tarifaVigencia : vigencias) {

				// Each vigencia's share runs from dataInicial to that vigencia's own dataVigencia.
				// Shares are not taken between consecutive vigencias here.
				consumoPeriodo = calculoConsumoIntervalo(consumoApurado, dataInicial, dataFinal, tarifaVigencia);
				
				if (tarifaVigencia.getTipoCalculo() != null && tarifaVigencia.getTipoCalculo().getChavePrimaria() == 1 ||
								tarifaVigencia.getTipoCalculo() != null && tarifaVigencia.getTipoCalculo().getChavePrimaria() == TIPO_CALCULO_CASCATA) {

				} else {
					
					throw new NegocioException("Não foi possível definir o tipo de Cálculo a ser utilizado.");
				}
				
			}
			
			// consultar Tributo
			Collection<Tributo> tributos = consultarTributosPorTarifa(tarifa);
			String tipoTributo = "";
			
			for (Tributo tributo : tributos) {
				
				//consultar TributoAliquota
				TributoAliquota tributoAliquota = consultarTributoAliquota(dataFinal, tributo.getChavePrimaria());
				
				if ((tipoTributo == null) || tipoTributo.equals("1") || tipoTributo.equals("2")) {
					
				}else {
					if (tipoTributo.equals("3")) {
						
					}
				}
				
			}
			
		}

	}

	/**
	 * Consultar tarifa vigencia validas.
	 *
	 * @param tarifa the tarifa
	 * @param dataInicial the data inicial
	 * @param dataFinal the data final
	 * @return the collection
	 * @throws GGASException the GGAS exception
	 */
	public Collection<TarifaVigencia> consultarTarifaVigenciaValidas(Tarifa tarifa, Date dataInicial, Date dataFinal) throws GGASException {

		StringBuilder hql = new StringBuilder();
		
		hql.append(" from ");
		hql.append(getClasseEntidadeTarifaVigencia().getSimpleName());
		hql.append(" tarifaVigencia ");
		hql.append(" where ");
		// The result holds vigencias that start inside the period, plus the one already in force
		// at dataInicial, meaning the latest dataVigencia on or before it.
		hql.append(" tarifaVigencia.tarifa.chavePrimaria = :tarifa");
		hql.append(" and ");
		hql.append(" (tarifaVigencia.dataVigencia between :dataInicial and :dataFinal");
		hql.append(" or tarifaVigencia.dataVigencia = (");
		hql.append(" select max(tarifaVigenciaAux.dataVigencia) from ");
		hql.append(getClasseEntidadeTarifaVigencia().getSimpleName());
		hql.append(" tarifaVigenciaAux ");
		hql.append(" where tarifaVigenciaAux.tarifa = tarifaVigencia.tarifa and tarifaVigenciaAux.dataVigencia <= :dataInicial");
		hql.append(" ))");
		// Ascending date order lets callers treat the list as consecutive segments of the period.
		hql.append(" order by ");
		hql.append(" tarifaVigencia.dataVigencia ");
		
		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("tarifa", tarifa.getChavePrimaria());
		query.setDate("dataInicial", dataInicial);
		query.setDate("dataFinal", dataFinal);
		query.setDate("dataInicial", dataInicial);
		
		return query.list();
		
	}
	
	/**
	 * Calculo consumo intervalo.
	 *
	 * @param consumo the consumo
	 * @param dataInicial the data inicial
	 * @param dataFinal the data final
	 * @param tarifaVigencia the tarifa vigencia
	 * @return the big decimal
	 */
	private BigDecimal calculoConsumoIntervalo(BigDecimal consumo, Date dataInicial, Date dataFinal, TarifaVigencia tarifaVigencia) {

		// Math.abs makes both day counts independent of the order of the dates passed to
		// Util.intervaloDatas.
		Integer intervaloTotal = Math.abs(Util.intervaloDatas(dataInicial, dataFinal));
		Integer intervaloVigencia = Math.abs(Util.intervaloDatas(dataInicial, tarifaVigencia.getDataVigencia()));
		// RoundingMode.UP keeps the scale of consumo and rounds away from zero. Consumo 100 over
		// 10 of 30 days gives 1000 / 30 = 33.33…, which becomes 34. A zero-day period still throws
		// ArithmeticException.
		return consumo.multiply(new BigDecimal(intervaloVigencia)).divide(new BigDecimal(intervaloTotal), RoundingMode.UP);
	}
	
	/**
	 * Consultar tributos por tarifa.
	 *
	 * @param tarifa the tarifa
	 * @return the collection
	 * @throws GGASException the GGAS exception
	 */
	public Collection<Tributo> consultarTributosPorTarifa(Tarifa tarifa) throws GGASException {
		
		StringBuilder hql = new StringBuilder();
		
		hql.append("select tributo from ");
		hql.append(getClasseEntidadeTributo().getSimpleName());
		hql.append(" tributo ");
		// Tributos are joined to TarifaTributo by key, so only taxes linked to this tarifa come
		// back. A tributo linked more than once can appear more than once.
		hql.append(", ");
		hql.append(getClasseEntidadeTarifaTributo().getSimpleName());
		hql.append(" tarifaTributo ");
		hql.append(" where ");
		hql.append(" tarifaTributo.tarifa.chavePrimaria = :tarifa");
		hql.append(" and ");
		hql.append(" tarifaTributo.tributo.chavePrimaria = tributo.chavePrimaria ");
		
		Query query = getHibernateTemplate().getSessionFactory().getCurrentSession().createQuery(hql.toString());
		query.setLong("tarifa", tarifa.getChavePrimaria());
		
		return query.list();
	}
	
	

	/**
	 * Consultar tributo aliquota.
	 *
	 * @param dataVigencia the data vigencia
	 * @param chaveTributo the chave tributo
	 * @return the tributo aliquota
	 * @throws NegocioException the negocio exception
	 */
	public TributoAliquota consultarTributoAliquota(Date dataVigencia, Long chaveTributo) throws NegocioException {

		// Wraps the single key in an array to reuse the IN-list query.
		Collection<TributoAliquota> tributoAliquotas = consultarTributoAliquota(new Long[] {chaveTributo}, dataVigencia);

		TributoAliquota tributoAliquota = null;
		// Returns null when no rate exists. When several exist, it takes the first element the
		// list returns, since the query sets no order.
		if ((tributoAliquotas != null) && (tributoAliquotas.size() > 0)) {
			tributoAliquota = tributoAliquotas.toArray(new TributoAliquota[] {})[0];
		}
		return tributoAliquota;
	}

}
