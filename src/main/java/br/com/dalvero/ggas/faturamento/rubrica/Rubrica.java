package br.com.dalvero.ggas.faturamento.rubrica;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.faturamento.FinanciamentoTipo;
import br.com.dalvero.ggas.faturamento.LancamentoItemContabil;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * rubrica
 *
 */
public interface Rubrica extends EntidadeNegocioAuditavel {

	/**
	 * RubricaImpl.validarDados reports the keys of missing fields as one comma-separated message,
	 * in the order it checks them. This key is reported when unidade is null.
	 */
	String RUBRICA_UNIDADE = "RUBRICA_UNIDADE";

	String BEAN_ID_RUBRICA = "rubrica";

	String RUBRICA = "RUBRICA";

	/**
	 * Reported when descricao is null or empty. A description of only spaces is not reported.
	 */
	String RUBRICA_DESCRICAO = "RUBRICA_DESCRICAO";

	/**
	 * Follows the same rule as RUBRICA_DESCRICAO, applied to descricaoImpressao.
	 */
	String RUBRICA_DESCRICAO_IMPRESSAO = "RUBRICA_DESCRICAO_IMPRESSAO";

	/**
	 * Reported only when indicadorRegulamentada is null. Both false and true count as filled in.
	 */
	String RUBRICA_REGULAMENTADA = "RUBRICA_REGULAMENTADA";

	/**
	 * Reported when no LancamentoItemContabil is set.
	 */
	String RUBRICA_LANCAMENTO_ITEM_CONTABIL = "RUBRICA_LANCAMENTO_ITEM_CONTABIL";

	/**
	 * Reported when indicadorUsoExclusivoSistema is null. As a Boolean wrapper, null means no
	 * choice has been made.
	 */
	String RUBRICA_EXCLUSIVO_SISTEMA = "RUBRICA_EXCLUSIVO_SISTEMA";

	/**
	 * Reported when indicadorComposicaoNotaFiscal is null, as with RUBRICA_EXCLUSIVO_SISTEMA.
	 */
	String RUBRICA_COMPOSICAO_NF = "RUBRICA_COMPOSICAO_NF";

	String RUBRICA_ITEM_FATURA = "RUBRICA_ITEM_FATURA";

	/**
	 * Reported only when indicadorRegulamentada is true and valorReferencia is null. A rubrica
	 * that is not regulated may leave the reference value empty.
	 */
	String RUBRICA_VALOR_REFERENCIA = "RUBRICA_VALOR_REFERENCIA";

	/**
	 * Reported when financiamentoTipo and itemFatura are both null. Setting either one is enough
	 * to clear it.
	 */
	String RUBRICA_ITEM_FATURA_OU_TIPO_RUBRICA = "RUBRICA_ITEM_FATURA_OU_TIPO_RUBRICA";

	/**
	 * Retorna a variável {@link financiamentoTipo}.
	 */
	FinanciamentoTipo getFinanciamentoTipo();

	/**
	 * Seta a o valor de {@link financiamentoTipo}
	 * 
	 * @param financiamentoTipo
	 */
	void setFinanciamentoTipo(FinanciamentoTipo financiamentoTipo);

	/**
	 * Retorna a variável {@link lancamentoItemContabil}.
	 */
	LancamentoItemContabil getLancamentoItemContabil();

	/**
	 * Seta a o valor de {@link lancamentoItemContabil}
	 * 
	 * @param lancamentoItemContabil
	 */
	void setLancamentoItemContabil(LancamentoItemContabil lancamentoItemContabil);

	/**
	 * Retorna a variável {@link itemFatura}.
	 */
	EntidadeConteudo getItemFatura();

	/**
	 * Seta a o valor de {@link itemFatura}
	 * 
	 * @param itemFatura
	 */
	void setItemFatura(EntidadeConteudo itemFatura);

	/**
	 * Retorna a variável {@link descricao}.
	 */
	String getDescricao();

	/**
	 * Seta a o valor de {@link descricao}
	 * 
	 * @param descricao
	 */
	void setDescricao(String descricao);

	/**
	 * Retorna a variável {@link descricaoImpressao}.
	 */
	String getDescricaoImpressao();

	/**
	 * Seta a o valor de {@link descricaoImpressao}
	 * 
	 * @param descricaoImpressao
	 */
	void setDescricaoImpressao(String descricaoImpressao);

	/**
	 * Retorna a variável {@link valorReferencia}.
	 */
	BigDecimal getValorReferencia();

	/**
	 * Seta a o valor de {@link valorReferencia}
	 * 
	 * @param valorReferencia
	 */
	void setValorReferencia(BigDecimal valorReferencia);

	/**
	 * Retorna a variável {@link valorMaximo}.
	 */
	BigDecimal getValorMaximo();

	/**
	 * Seta a o valor de {@link valorMaximo}
	 * 
	 * @param valorMaximo
	 */
	void setValorMaximo(BigDecimal valorMaximo);

	/**
	 * Retorna a variável {@link numeroMaximoParcela}.
	 */
	Integer getNumeroMaximoParcela();

	/**
	 * Seta a o valor de {@link numeroMaximoParcela}
	 * 
	 * @param numeroMaximoParcela
	 */
	void setNumeroMaximoParcela(Integer numeroMaximoParcela);

	/**
	 * Retorna a variável {@link percentualMinimoEntrada}.
	 */
	BigDecimal getPercentualMinimoEntrada();

	/**
	 * Seta a o valor de {@link percentualMinimoEntrada}
	 * 
	 * @param percentualMinimoEntrada
	 */
	void setPercentualMinimoEntrada(BigDecimal percentualMinimoEntrada);

	/**
	 * Retorna a variável {@link indicadorEntradaObrigatoria}.
	 */
	boolean getIndicadorEntradaObrigatoria();

	/**
	 * Seta a o valor de {@link indicadorEntradaObrigatoria}.
	 * 
	 * @param indicadorEntradaObrigatoria
	 */
	void setIndicadorEntradaObrigatoria(boolean indicadorEntradaObrigatoria);

	/**
	 * Retorna a variável {@link indicadorCobrancaMulta}.
	 */
	boolean getIndicadorCobrancaMulta();

	/**
	 * Seta a o valor de {@link indicadorCobrancaMulta}.
	 * 
	 * @param indicadorCobrancaMulta
	 */
	void setIndicadorCobrancaMulta(boolean indicadorCobrancaMulta);

	/**
	 * Retorna a variável {@link indicadorCobrancaJuros}.
	 */
	boolean getIndicadorCobrancaJuros();

	/**
	 * Seta a o valor de {@link indicadorCobrancaJuros}.
	 * 
	 * @param indicadorCobrancaJuros
	 */
	void setIndicadorCobrancaJuros(boolean indicadorCobrancaJuros);

	/**
	 * @return the indicadorUsoExclusivoSistema
	 */
	Boolean getIndicadorUsoExclusivoSistema();

	/**
	 * @param indicadorUsoExclusivoSistema
	 *            the indicadorUsoExclusivoSistema to set
	 */
	void setIndicadorUsoExclusivoSistema(Boolean indicadorUsoExclusivoSistema);

	/**
	 * @return the indicadorRegulamentada
	 */
	Boolean getIndicadorRegulamentada();

	/**
	 * @return the indicadorComposicaoNotaFiscal
	 */
	Boolean getIndicadorComposicaoNotaFiscal();

	/**
	 * @param permiteDescricaoComplementar
	 *            the permiteDescricaoComplementar to set
	 */
	void setPermiteDescricaoComplementar(boolean permiteDescricaoComplementar);

	/**
	 * @return the permiteDescricaoComplementar
	 */
	boolean getPermiteDescricaoComplementar();

	/**
	 * @param indicadorRegulamentada
	 *            the indicadorRegulamentada to set
	 */
	void setIndicadorRegulamentada(Boolean indicadorRegulamentada);

	/**
	 * @param indicadorComposicaoNotaFiscal
	 *            the indicadorComposicaoNotaFiscal to set
	 */
	void setIndicadorComposicaoNotaFiscal(Boolean indicadorComposicaoNotaFiscal);

	/**
	 * Retorna a variável {@link amortizacao}.
	 */
	EntidadeConteudo getAmortizacao();

	/**
	 * Seta a o valor de {@link amortizacao}
	 * 
	 * @param amortizacao
	 */
	void setAmortizacao(EntidadeConteudo amortizacao);

	/**
	 * @return the unidade
	 */
	Unidade getUnidade();

	/**
	 * @param unidade
	 *            the unidade to set
	 */
	void setUnidade(Unidade unidade);

	/**
	 * @param tributos
	 *            the tributos to set
	 */
	void setTributos(Collection<RubricaTributo> tributos);

	/**
	 * @return the tributos
	 */
	Collection<RubricaTributo> getTributos();

	/**
	 * @param valorRegulamentados
	 *            the valorRegulamentados to set
	 */
	void setValorRegulamentados(Collection<RubricaValorRegulamentado> valorRegulamentados);

	/**
	 * @return the valorRegulamentados
	 */
	Collection<RubricaValorRegulamentado> getValorRegulamentados();

	/**
	 * Seta a o valor de {@link nomeclaturaComumMercosul}
	 * 
	 * @param nomeclaturaComumMercosul
	 */
	void setNomeclaturaComumMercosul(NomeclaturaComumMercosul nomeclaturaComumMercosul);

	/**
	 * Retorna a variável {@link nomeclaturaComumMercosul}.
	 */
	NomeclaturaComumMercosul getNomeclaturaComumMercosul();
}
