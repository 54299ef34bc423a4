/*
 * Converts text typed on screens into dates, integers, longs and decimals, turning any malformed
 * input into FormatoInvalidoException, and formats dates and decimals back to text, giving an
 * empty string for null. It also reorders year-month references between "yyyyMM" and "MM/yyyy",
 * steps a reference-and-cycle pair back one cycle, and counts calendar days between dates. Every
 * formatter is created per call, so calls share no state.
 */
package br.com.dalvero.ggas.util;

import br.com.dalvero.ggas.comum.exception.FormatoInvalidoException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;

/**
 * Conversões e formatações de campos das telas.
 */
public final class Util {

	/**
	 * The exception's second argument is the field label, except in the BigDecimal parser, which
	 * passes the raw value.
	 */
	public static final String ERRO_FORMATO_INVALIDO = "ERRO_FORMATO_INVALIDO";

	/**
	 * Map keys under which regredirReferenciaCiclo returns the month and cycle.
	 */
	public static final String REFERENCIA = "referencia";

	public static final String CICLO = "ciclo";

	private Util() {

	}

	public static Date converterCampoStringParaData(String rotulo, String valor, String formato) throws FormatoInvalidoException {

		SimpleDateFormat formatador = new SimpleDateFormat(formato);
		// Strict parsing rejects "31/02/2017" instead of rolling it into March.
		formatador.setLenient(false);
		ParsePosition posicao = new ParsePosition(0);
		Date data = valor == null ? null : formatador.parse(valor, posicao);
		// A null value stops at the first test, before length() is called. The index test rejects
		// trailing text: "01/02/2017x" with "dd/MM/yyyy" parses, but the position stops at 10 of
		// 11.
		if(data == null || posicao.getIndex() != valor.length()) {
			throw new FormatoInvalidoException(ERRO_FORMATO_INVALIDO, rotulo);
		}
		return data;
	}

	public static String converterDataParaStringSemHora(Date data, String formato) {

		return data == null ? "" : new SimpleDateFormat(formato).format(data);
	}

	public static Integer converterCampoStringParaValorInteger(String rotulo, String valor) throws FormatoInvalidoException {

		try {
			// Null, empty and out-of-range input such as "3000000000" all raise runtime
			// exceptions, which become FormatoInvalidoException.
			return Integer.valueOf(valor.trim());
		} catch(RuntimeException e) {
			throw new FormatoInvalidoException(ERRO_FORMATO_INVALIDO, rotulo);
		}
	}

	public static Long converterCampoStringParaValorLong(String rotulo, String valor) throws FormatoInvalidoException {

		try {
			return Long.valueOf(valor.trim());
		} catch(RuntimeException e) {
			throw new FormatoInvalidoException(ERRO_FORMATO_INVALIDO, rotulo);
		}
	}

	/**
	 * Lê um número digitado no formato do Brasil ("1.234,56"); a máscara diz o que se espera.
	 */
	public static BigDecimal converterCampoStringParaValorBigDecimal(String valor, String mascara) throws FormatoInvalidoException {

		DecimalFormat formatador = new DecimalFormat(mascara, new DecimalFormatSymbols(Constantes.LOCALE_PADRAO));
		// Yields an exact BigDecimal rather than a rounded double.
		formatador.setParseBigDecimal(true);
		try {
			return (BigDecimal) formatador.parse(valor.trim());
		} catch(ParseException | RuntimeException e) {
			throw new FormatoInvalidoException(ERRO_FORMATO_INVALIDO, valor);
		}
	}

	public static String converterCampoCurrencyParaString(String rotulo, BigDecimal valor, Locale locale) {

		// A number instance with two fixed decimals, so no currency symbol is added.
		return converterCampoValorDecimalParaString(rotulo, valor, locale, 2);
	}

	public static String converterCampoValorDecimalParaString(String rotulo, BigDecimal valor, Locale locale, int casasDecimais) {

		if(valor == null) {
			return "";
		}
		NumberFormat formatador = NumberFormat.getNumberInstance(locale);
		// Minimum and maximum are equal, so with pt_BR and 2 places 1234.5 becomes "1.234,50".
		formatador.setMinimumFractionDigits(casasDecimais);
		formatador.setMaximumFractionDigits(casasDecimais);
		return formatador.format(valor);
	}

	public static String converterCampoValorParaString(String rotulo, BigDecimal valor, String mascara, Locale locale) {

		return valor == null ? "" : new DecimalFormat(mascara, new DecimalFormatSymbols(locale)).format(valor);
	}

	/**
	 * "201703" para "03/2017".
	 */
	public static String converterAnoMesEmMesAno(String anoMes) {

		// The year is the first four characters, and everything after them is treated as the
		// month.
		return anoMes.substring(4) + "/" + anoMes.substring(0, 4);
	}

	/**
	 * "03/2017" para "201703".
	 */
	public static String formatarReferenciaMesAno(String mesAno) {

		// Without a slash, the first call returns "" and the second returns the whole string, so
		// "032017" comes back unchanged.
		return StringUtils.substringAfter(mesAno, "/") + StringUtils.substringBefore(mesAno, "/");
	}

	/**
	 * O ciclo anterior ao informado: o ciclo de antes no mesmo mês ou, no primeiro ciclo, o último
	 * (quantidadeCiclo) do mês anterior.
	 */
	public static Map<String, Integer> regredirReferenciaCiclo(Integer anoMesReferencia, Integer ciclo, Integer quantidadeCiclo) {

		Map<String, Integer> referenciaCiclo = new HashMap<String, Integer>();
		// 201703 at cycle 3 gives 201703 at cycle 2; 201703 at cycle 1 with 4 cycles gives 201702
		// at cycle 4.
		if(ciclo > 1) {
			referenciaCiclo.put(REFERENCIA, anoMesReferencia);
			referenciaCiclo.put(CICLO, ciclo - 1);
		} else {
			int ano = anoMesReferencia / 100;
			int mes = anoMesReferencia % 100;
			// January needs its own case, because 201701 - 1 would give 201700 instead of 201612.
			referenciaCiclo.put(REFERENCIA, mes == 1 ? (ano - 1) * 100 + 12 : anoMesReferencia - 1);
			referenciaCiclo.put(CICLO, quantidadeCiclo);
		}
		return referenciaCiclo;
	}

	/**
	 * @return os dias corridos de dataInicial a dataFinal (negativo se invertidas)
	 */
	public static int intervaloDatas(Date dataInicial, Date dataFinal) {

		long inicio = zerarHorario(new DateTime(dataInicial)).getMillis();
		long fim = zerarHorario(new DateTime(dataFinal)).getMillis();
		// Rounding absorbs the 23- or 25-hour days at daylight-saving changes: 23/24 = 0.958
		// rounds to 1.
		return (int) Math.round((fim - inicio) / (double) TimeUnit.DAYS.toMillis(1));
	}

	public static DateTime zerarHorario(DateTime data) {

		return data.withTimeAtStartOfDay();
	}

	public static DateTime ultimoHorario(DateTime data) {

		// Start of the next day minus 1 ms gives 23:59:59.999, which stays correct even on days
		// that are not 24 hours long.
		return data.withTimeAtStartOfDay().plusDays(1).minusMillis(1);
	}
}
