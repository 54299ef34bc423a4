/*
 * Integration test of the gas supply simulation controller, built on beans from the
 * ServiceLocator. gravarTarifas saves three tariffs, their validity periods, bands and taxes once
 * for the class, and every test reads those shared static records. The tests check the tariff and
 * tax queries and the missing-field lists of rubrics. They call the private calculation methods by
 * reflection on the unproxied target and check the error key of each refused simulation.
 */
package br.com.dalvero.ggas.faturamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.faturamento.rubrica.Rubrica;
import br.com.dalvero.ggas.faturamento.rubrica.RubricaTributo;
import br.com.dalvero.ggas.faturamento.rubrica.RubricaValorRegulamentado;
import br.com.dalvero.ggas.faturamento.tarifa.Tarifa;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaTributo;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigencia;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigenciaFaixa;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;
import br.com.dalvero.ggas.faturamento.tributo.TributoAliquota;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.springframework.aop.framework.Advised;

public class SimularCalculoFornecimentoGasTest {

	/**
	 * Singleton locator shared by every helper; all beans and saves go through it.
	 */
	private static final ServiceLocator LOCALIZADOR = ServiceLocator.getInstancia();

	/**
	 * An instance field, so JUnit builds a fresh controller lookup for each test method.
	 */
	private final ControladorSimularCalculoFornecimentoGas controlador = novo("controladorSimularCalculoFornecimentoGas");

	private static Tarifa tarifa, outra, cascata;

	private static TarifaVigencia anterior, dia11;

	private static Tributo icms, pis;

	/**
	 * Created when the class loads, before gravarTarifas; its consumption of 100 is set at the end
	 * of gravarTarifas.
	 */
	private static HistoricoConsumo consumo = novo(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO);

	/**
	 * Converts through Joda's LocalDate, giving the start of that day in the default time zone.
	 */
	private static Date data(int ano, int mes, int dia) {

		return new LocalDate(ano, mes, dia).toDate();
	}

	@SuppressWarnings("unchecked")
	private static <T> T novo(String bean) {

		// Unchecked cast: a bean id of another type fails with ClassCastException where the result
		// is assigned.
		return (T) LOCALIZADOR.getBeanPorID(bean);
	}

	private static <T extends EntidadeNegocio> T salvo(T entidade) throws NegocioException {

		// Saves through the general controller and writes the returned key back, returning the
		// same object so calls can be nested.
		entidade.setChavePrimaria(LOCALIZADOR.getControladorNegocio("controladorGeral").inserir(entidade));
		return entidade;
	}

	/**
	 * Builds an unsaved content entity carrying only a key, used as a reference to an existing
	 * row.
	 */
	private static EntidadeConteudo tipo(long chave) {

		EntidadeConteudo tipo = novo(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
		tipo.setChavePrimaria(chave);
		return tipo;
	}

	private static TarifaVigenciaFaixa faixa(TarifaVigencia vigencia, int inicio, int fim, int fixo, int variavel) {

		// Not saved here; callers either save the band or pass it only in memory, as valor does.
		TarifaVigenciaFaixa faixa = novo(TarifaVigenciaFaixa.BEAN_ID_TARIFA_VIGENCIA_FAIXA);
		faixa.setTarifaVigencia(vigencia);
		faixa.setMedidaInicio(new BigDecimal(inicio));
		faixa.setMedidaFim(new BigDecimal(fim));
		faixa.setValorFixo(new BigDecimal(fixo));
		faixa.setValorVariavel(new BigDecimal(variavel));
		return faixa;
	}

	private static TarifaVigencia vigencia(Tarifa tarifa, Date data, EntidadeConteudo tipoCalculo) throws NegocioException {

		TarifaVigencia vigencia = novo(TarifaVigencia.BEAN_ID_TARIFA_VIGENCIA);
		vigencia.setTarifa(tarifa);
		vigencia.setDataVigencia(data);
		vigencia.setTipoCalculo(tipoCalculo);
		salvo(vigencia);
		// Bands are saved high range first. The test below still expects the 0–100 band at index
		// 0, so the query must order bands by range and not by insertion.
		salvo(faixa(vigencia, 101, 1000, 20, 1));
		salvo(faixa(vigencia, 0, 100, 10, 2));
		return vigencia;
	}

	private static void tarifaTributo(Tarifa tarifa, Tributo tributo, Date data) throws NegocioException {

		TarifaTributo tarifaTributo = novo(TarifaTributo.BEAN_ID_TARIFA_TRIBUTO);
		tarifaTributo.setTarifa(tarifa);
		tarifaTributo.setTributo(tributo);
		tarifaTributo.setDataVigencia(data);
		salvo(tarifaTributo);
	}

	/** Tributo da tarifa desde 1/6/2029, com as alíquotas de 1/1/2029, 1/10/2029 e 1/1/2031. */
	private static Tributo tributo(String descricao, String... percentuais) throws NegocioException {

		Tributo tributo = novo(Tributo.BEAN_ID_TRIBUTO);
		tributo.setDescricao(descricao);
		// Links the tax to the static tarifa, so tarifa must already be saved when this runs.
		tarifaTributo(tarifa, salvo(tributo), data(2029, 6, 1));
		// At most three rates can be given; a fourth would index past this array. ICMS gets only
		// the first date, PIS all three.
		Date[] datas = {data(2029, 1, 1), data(2029, 10, 1), data(2031, 1, 1)};
		for (int i = 0; i < percentuais.length; i++) {
			TributoAliquota aliquota = novo(TributoAliquota.BEAN_ID_TRIBUTO_ALIQUOTA);
			aliquota.setTributo(tributo);
			aliquota.setDataVigencia(datas[i]);
			aliquota.setPercentualAliquota(new BigDecimal(percentuais[i]));
			salvo(aliquota);
		}
		return tributo;
	}

	/**
	 * A tarifa vige por faixa desde 1/12/2029 e 11/1/2030; a outra, desde 20/12/2029, com tipo desconhecido; a
	 * cascata, nas datas da tarifa, com um tributo sem alíquota.
	 */
	@BeforeClass
	public static void gravarTarifas() throws Exception {

		tarifa = salvo((Tarifa) novo(Tarifa.BEAN_ID_TARIFA));
		outra = salvo((Tarifa) novo(Tarifa.BEAN_ID_TARIFA));
		// Order matters: tarifa must exist before tributo() runs, because tributo links every tax
		// to it.
		anterior = vigencia(tarifa, data(2029, 12, 1), tipo(1));
		dia11 = vigencia(tarifa, data(2030, 1, 11), tipo(1));
		// Its calculation type is a freshly saved content entity, which the controller does not
		// recognize as a calculation type.
		vigencia(outra, data(2029, 12, 20), salvo((EntidadeConteudo) novo(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO)));
		icms = tributo("ICMS", "0.17");
		pis = tributo("PIS", "0.03", "0.0165", "0.09");
		// PIS is also linked to the other tariff, from an earlier date.
		tarifaTributo(outra, pis, data(2029, 9, 1));
		cascata = salvo((Tarifa) novo(Tarifa.BEAN_ID_TARIFA));
		vigencia(cascata, data(2029, 12, 1), tipo(2));
		vigencia(cascata, data(2030, 1, 11), tipo(2));
		// Saved and linked to cascata without any rate, so simulations over cascata can hit the
		// missing-rate error.
		Tributo semAliquota = novo(Tributo.BEAN_ID_TRIBUTO);
		semAliquota.setDescricao("COFINS");
		tarifaTributo(cascata, salvo(semAliquota), data(2029, 6, 1));
		consumo.setConsumo(new BigDecimal(100));
	}

	@Test
	public void rubricasInformamOsCamposQueFaltam() {

		// Key of the map that validarDados returns for missing required fields.
		String campos = "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS";
		Rubrica rubrica = novo(Rubrica.BEAN_ID_RUBRICA);
		// The value is a single comma-separated string, so the order of the field names is part of
		// the assertion.
		assertEquals("RUBRICA_DESCRICAO, RUBRICA_DESCRICAO_IMPRESSAO, RUBRICA_REGULAMENTADA, RUBRICA_UNIDADE, RUBRICA_LANCAMENTO_ITEM_CONTABIL, "
						+ "RUBRICA_EXCLUSIVO_SISTEMA, RUBRICA_COMPOSICAO_NF, RUBRICA_ITEM_FATURA_OU_TIPO_RUBRICA", rubrica.validarDados().get(campos));
		// Marking the rubric as regulated adds the reference-value field right after the print
		// description.
		rubrica.setIndicadorRegulamentada(true);
		assertTrue(rubrica.validarDados().get(campos).toString().contains("IMPRESSAO, RUBRICA_VALOR_REFERENCIA, RUBRICA_UNIDADE"));
		RubricaTributo tributo = novo(RubricaTributo.BEAN_ID_RUBRICA_TRIBUTO);
		assertEquals("RUBRICA_TRIBUTO_RUBRICA, RUBRICA_TRIBUTO_DATA_INICIO_VIGENCIA", tributo.validarDados().get(campos));
		// With rubric and start date set, only the reference value remains missing.
		RubricaValorRegulamentado valor = novo(RubricaValorRegulamentado.BEAN_ID_RUBRICA_VALOR_REGULAMENTADO);
		valor.setRubrica(rubrica);
		valor.setDataInicioVigencia(new Date());
		assertEquals("RUBRICA_VALOR_REGULAMENTADO_VALOR_REFERENCIA", valor.validarDados().get(campos));
	}

	@Test
	public void simulaSobreTarifaGravada() throws Exception {

		Date inicio = data(2030, 1, 1);
		Date fim = data(2030, 1, 31);
		assertEquals(tarifa, controlador.consultarTarifa(tarifa.getChavePrimaria()));
		// Both periods are expected for January 2030: the one from 1/12/2029 is still in force at
		// the window start, and the one from 11/1/2030 starts inside it.
		List<TarifaVigencia> vigencias = Arrays.asList(anterior, dia11);
		assertEquals(vigencias, controlador.consultarTarifaVigencia(tarifa, inicio, fim));
		assertEquals(vigencias, controlador.consultarTarifaVigenciaValidas(tarifa, inicio, fim));

		List<TarifaVigenciaFaixa> faixas = (List<TarifaVigenciaFaixa>) controlador.consultarTarifaVigenciaFaixa(dia11.getChavePrimaria());
		assertEquals(new BigDecimal("100.00"), faixas.get(0).getMedidaFim());
		// 150 falls in the 101–1000 band from 15/1/2030. On 5/1/2030 that period has not started,
		// so no band is returned.
		assertEquals(faixas.get(1), controlador.obterTarifaVigenciaFaixa(dia11.getChavePrimaria(), 150L, data(2030, 1, 15)));
		assertNull(controlador.obterTarifaVigenciaFaixa(dia11.getChavePrimaria(), 150L, data(2030, 1, 5)));
		assertEquals(faixas.get(0), controlador.obterTarifaVigenciaFaixa(dia11, new BigDecimal(50)));

		List<Tributo> tributos = Arrays.asList(icms, pis);
		Long[] chaves = {icms.getChavePrimaria(), pis.getChavePrimaria()};
		List<TarifaTributo> tarifaTributos = (List<TarifaTributo>) controlador.consultarTarifaTributo(tarifa.getChavePrimaria(), fim);
		assertEquals(tributos, Arrays.asList(tarifaTributos.get(0).getTributo(), tarifaTributos.get(1).getTributo()));
		assertEquals(tributos, controlador.consultarTributo(chaves));
		assertEquals(tributos, controlador.consultarTributosPorTarifa(tarifa));
		// On 31/1/2030 the PIS rates dated 1/1/2029 and 1/10/2029 apply and the 2031 rate does not
		// yet, so the latest one, 0.0165, is used.
		assertEquals(0.0165, controlador.obterTributoAliquota(pis.getChavePrimaria(), fim).getPercentualAliquota().doubleValue(), 0);
		assertEquals(0.0165, controlador.consultarTributoAliquota(fim, pis.getChavePrimaria()).getPercentualAliquota().doubleValue(), 0);
		List<TributoAliquota> aliquotas = (List<TributoAliquota>) controlador.consultarTributoAliquota(chaves, fim);
		assertEquals(Arrays.asList(icms, pis), Arrays.asList(aliquotas.get(0).getTributo(), aliquotas.get(1).getTributo()));
		assertEquals(0.0165, aliquotas.get(1).getPercentualAliquota().doubleValue(), 0);

		// These calls have no assertions; the test only requires that each one completes without
		// throwing.
		controlador.calculoValorFornecimentoGas(null, consumo, inicio, fim, null, tarifa.getChavePrimaria());
		// The window 12–20 January lies entirely within the period that starts on 11/1/2030.
		controlador.calculoValorFornecimentoGas(null, consumo, data(2030, 1, 12), data(2030, 1, 20), null, tarifa.getChavePrimaria());
		controlador.calcularValorFornecimentoGas(null, tarifa, inicio, fim, new BigDecimal(100));
		controlador.calcularValorFornecimentoGas(null, cascata, inicio, fim, new BigDecimal(100));
	}

	private Object privado(String nome, Class<?>[] tipos, Object... argumentos) throws Exception {

		// Unwraps the Spring proxy so getDeclaredMethod sees the private methods of the
		// implementation class.
		Object alvo = ((Advised) controlador).getTargetSource().getTarget();
		Method metodo = alvo.getClass().getDeclaredMethod(nome, tipos);
		metodo.setAccessible(true);
		return metodo.invoke(alvo, argumentos);
	}

	private Object valor(long tipoCalculo, int consumo) throws Exception {

		// An in-memory period with only its calculation type set; nothing is saved. The three
		// bands are passed in directly.
		TarifaVigencia vigencia = novo(TarifaVigencia.BEAN_ID_TARIFA_VIGENCIA);
		vigencia.setTipoCalculo(tipo(tipoCalculo));
		return privado("calculaValor", new Class<?>[] {BigDecimal.class, Collection.class, TarifaVigencia.class}, new BigDecimal(consumo), Arrays.asList(
						faixa(vigencia, 0, 100, 10, 2), faixa(vigencia, 101, 1000, 20, 1), faixa(vigencia, 1001, 2000, 30, 3)), vigencia);
	}

	@Test
	public void calculaPorFaixaEmCascataEPelosDias() throws Exception {

		// 150 m3: na faixa 101-1000, 20 + 150; em cascata, 10 + 100 x 2 e depois 20 + 50, sem a faixa 1001-2000
		assertEquals(new BigDecimal(170), valor(ControladorSimularCalculoFornecimentoGas.TIPO_CALCULO_FAIXA, 150));
		assertEquals(new BigDecimal(280), valor(ControladorSimularCalculoFornecimentoGas.TIPO_CALCULO_CASCATA, 150));
		// 1500 m3 em cascata: 10 + 100 x 2, 20 + 900 x 1 e 30 + 500 x 3
		assertEquals(new BigDecimal(2660), valor(ControladorSimularCalculoFornecimentoGas.TIPO_CALCULO_CASCATA, 1500));
		Class<?>[] tipos = {BigDecimal.class, Integer.class, Integer.class};
		// 100 × 10 / 30 = 33.33…, expected as 34, and 100 × 20 / 30 = 66.67…, expected as 67, so
		// the prorated consumption is rounded up.
		assertEquals(new BigDecimal(34), privado("calculoConsumoIntervalo", tipos, new BigDecimal(100), 30, 10));
		assertEquals(new BigDecimal(67), privado("calculoConsumoIntervalo", tipos, new BigDecimal(100), 30, 20));
	}

	private static void falha(String mensagem, ThrowingRunnable chamada) {

		// Compares the exception's error key with the expected message text, so the exact wording,
		// including accents, is part of each check.
		assertEquals(mensagem, assertThrows(NegocioException.class, chamada).getChaveErro());
	}

	@Test
	public void recusaTarifaSemVigenciaTipoDeCalculoOuAliquota() {

		Date inicio = data(2029, 1, 1);
		Date fim = data(2030, 1, 31);
		Long chave = tarifa.getChavePrimaria();
		// A key that no saved tariff has.
		falha("Tarifa Inexistente.", () -> controlador.calculoValorFornecimentoGas(null, consumo, inicio, fim, null, 999999999L));
		// A one-day window on 1/1/2029, before the earliest period (1/12/2029), so no period is in
		// force.
		falha("Não existem tarifas vigentes neste prazo.", () -> controlador.calculoValorFornecimentoGas(null, consumo, inicio, inicio, null, chave));
		// Same case through the other entry point, which reports "nesse" instead of "neste"; each
		// string must match its own method.
		falha("Não existem tarifas vigentes nesse prazo.", () -> controlador.calcularValorFornecimentoGas(null, tarifa, inicio, inicio, null));
		// On 31/1/2030 the other tariff's only period, from 20/12/2029, has the unrecognized
		// calculation type.
		falha("Tipo de Cálculo inexistente.", () -> controlador.calculoValorFornecimentoGas(null, consumo, fim, fim, null, outra.getChavePrimaria()));
		falha("Não foi possível definir o tipo de Cálculo a ser utilizado.", () -> controlador.calcularValorFornecimentoGas(null, outra, inicio,
						fim, BigDecimal.TEN));
		// January 2030 over cascata reaches the COFINS tax, which has no rate at any date.
		falha("Não existe aliquota para o tributo informado.", () -> controlador.calculoValorFornecimentoGas(null, consumo, data(2030, 1, 1), fim, null,
						cascata.getChavePrimaria()));
	}
}
