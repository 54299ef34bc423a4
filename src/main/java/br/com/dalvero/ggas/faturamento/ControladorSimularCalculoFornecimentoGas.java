/*
 * Declares operations for working out a gas supply charge from a tariff: reading the tariff, its
 * validity periods and the bands within them, the taxes tied to it and their rates on a date, and
 * two entry points that run the calculation for a period. The getClasseEntidade methods expose the
 * entity class behind each of these types. Most lookups declare NegocioException, while the
 * PontoConsumo-based calculation, consultarTarifaVigenciaValidas and consultarTributosPorTarifa
 * declare the broader GGASException.
 */
package br.com.dalvero.ggas.faturamento;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.faturamento.tarifa.Tarifa;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaTributo;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigencia;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigenciaFaixa;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;
import br.com.dalvero.ggas.faturamento.tributo.TributoAliquota;
import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;
import br.com.dalvero.ggas.web.contrato.contrato.ContratoPontoConsumoItemFaturamentoVO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public interface ControladorSimularCalculoFornecimentoGas {

	/**
	 * The two calculation types as long values, 1 and 2; no other type constant is declared.
	 */
	long TIPO_CALCULO_FAIXA = 1L;

	long TIPO_CALCULO_CASCATA = 2L;

	EntidadeNegocio criar();

	Class<?> getClasseEntidade();

	Class<?> getClasseEntidadeTarifaVigenciaFaixa();

	Class<?> getClasseEntidadeTarifa();

	Class<?> getClasseEntidadeTarifaVigencia();

	Class<?> getClasseEntidadeTarifaTributo();

	Class<?> getClasseEntidadeTributo();

	Class<?> getClasseEntidadeTributoAliquota();

	Class<?> getClasseEntidadeTarifaFaixaDesconto();

	/**
	 * This entry point works from keys, a HistoricoConsumo and a contract item VO; the one further
	 * down works from loaded PontoConsumo and Tarifa objects and a decimal consumption.
	 */
	void calculoValorFornecimentoGas(Long chavePrimaria, HistoricoConsumo consumo, Date dataInicial, Date dataFinal, ContratoPontoConsumoItemFaturamentoVO contratoPontoConsumoItemFaturamentoVO, Long chaveTarifa) throws NegocioException;

	Tarifa consultarTarifa(Long chaveTarifa) throws NegocioException;

	Collection<TarifaVigencia> consultarTarifaVigencia(Tarifa tarifa, Date incioVigencia, Date fimVigencia) throws NegocioException;

	Collection<TarifaVigenciaFaixa> consultarTarifaVigenciaFaixa(Long idTarifaVigencia) throws NegocioException;

	/**
	 * Two overloads find a band: this one by validity id, an integer consumption and a date; the
	 * next by the validity object and a decimal consumption.
	 */
	TarifaVigenciaFaixa obterTarifaVigenciaFaixa(Long idTarifaVigencia, Long medidaConsumo, Date dataVigencia) throws NegocioException;

	TarifaVigenciaFaixa obterTarifaVigenciaFaixa(TarifaVigencia tarifaVigencia, BigDecimal consumoApurado) throws NegocioException;

	Collection<TarifaTributo> consultarTarifaTributo(Long idTarifa, Date dataVigencia) throws NegocioException;

	Collection<Tributo> consultarTributo(Long[] idTributo) throws NegocioException;

	/**
	 * Takes a tax id and a date, the same inputs as consultarTributoAliquota(Date, Long) below but
	 * in reverse order.
	 */
	TributoAliquota obterTributoAliquota(Long idTributo, Date dataVigencia) throws NegocioException;

	Collection<TributoAliquota> consultarTributoAliquota(Long[] idTributos, Date dataVigencia) throws NegocioException;

	void calcularValorFornecimentoGas(PontoConsumo pontoConsumo, Tarifa tarifa, Date dataInicial, Date dataFinal, BigDecimal consumoApurado) throws GGASException;

	Collection<TarifaVigencia> consultarTarifaVigenciaValidas(Tarifa tarifa, Date dataInicial, Date dataFinal) throws GGASException;

	Collection<Tributo> consultarTributosPorTarifa(Tarifa tarifa) throws GGASException;

	TributoAliquota consultarTributoAliquota(Date dataVigencia, Long chaveTributo) throws NegocioException;
}
