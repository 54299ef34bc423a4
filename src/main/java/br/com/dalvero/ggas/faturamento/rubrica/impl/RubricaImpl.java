/*
 * Holds the data of a billing item: descriptions, accounting and financing links, money limits,
 * yes/no flags, unit, fiscal classification and two child collections of tax links and regulated
 * values. Nearly every member is a plain accessor. The one piece of logic is validarDados, which
 * walks the required fields in a fixed order and gathers the key of each missing one into a single
 * comma-separated message. Callers fill the entity through its setters first and then call
 * validarDados; an empty returned map means every check passed.
 */
package br.com.dalvero.ggas.faturamento.rubrica.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.FinanciamentoTipo;
import br.com.dalvero.ggas.faturamento.LancamentoItemContabil;
import br.com.dalvero.ggas.faturamento.rubrica.NomeclaturaComumMercosul;
import br.com.dalvero.ggas.faturamento.rubrica.Rubrica;
import br.com.dalvero.ggas.faturamento.rubrica.RubricaTributo;
import br.com.dalvero.ggas.faturamento.rubrica.RubricaValorRegulamentado;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

class RubricaImpl extends EntidadeNegocioAuditavelImpl implements Rubrica {

	private static final long serialVersionUID = 6343609065386838116L;

	private FinanciamentoTipo financiamentoTipo;

	private LancamentoItemContabil lancamentoItemContabil;

	private EntidadeConteudo itemFatura;

	private String descricao;

	private String descricaoImpressao;

	private BigDecimal valorReferencia;

	/**
	 * Limit values are stored as given; nothing here compares them with valorReferencia or with
	 * each other.
	 */
	private BigDecimal valorMaximo;

	/**
	 * Integer, so null is possible; validarDados does not check it.
	 */
	private Integer numeroMaximoParcela;

	private BigDecimal percentualMinimoEntrada;

	/**
	 * Primitive flags default to false on a new instance and so can never be reported as missing
	 * by validarDados.
	 */
	private boolean indicadorEntradaObrigatoria;

	private boolean permiteDescricaoComplementar;

	private boolean indicadorCobrancaMulta;

	private boolean indicadorCobrancaJuros;

	/**
	 * Boxed flags have three states; validarDados reports null as a missing required field for
	 * this one and for the two below.
	 */
	private Boolean indicadorUsoExclusivoSistema;

	private Boolean indicadorRegulamentada;

	private Boolean indicadorComposicaoNotaFiscal;

	private EntidadeConteudo amortizacao;

	private Unidade unidade;

	/**
	 * Optional link: validarDados does not look at it.
	 */
	private NomeclaturaComumMercosul nomeclaturaComumMercosul;

	/**
	 * Starts as an empty HashSet so getTributos returns a non-null, empty collection on a fresh
	 * instance; duplicates are judged by the elements' equals and hashCode.
	 */
	private Collection<RubricaTributo> tributos = new HashSet<RubricaTributo>();

	/**
	 * Same empty-set start as tributos, so callers can add to it without a null check until a
	 * setter replaces it.
	 */
	private Collection<RubricaValorRegulamentado> valorRegulamentados = new HashSet<RubricaValorRegulamentado>();

	/**
	 * @return the amortizacao
	 */
	public EntidadeConteudo getAmortizacao() {

		return amortizacao;
	}

	/**
	 * @param amortizacao
	 *            the amortizacao to set
	 */
	public void setAmortizacao(EntidadeConteudo amortizacao) {

		this.amortizacao = amortizacao;
	}

	/**
	 * @return the unidade
	 */
	public Unidade getUnidade() {

		return unidade;
	}

	/**
	 * @param unidade
	 *            the unidade to set
	 */
	public void setUnidade(Unidade unidade) {

		this.unidade = unidade;
	}

	/**
	 * @return the indicadorUsoExclusivoSistema
	 */
	public Boolean getIndicadorUsoExclusivoSistema() {

		return indicadorUsoExclusivoSistema;
	}

	/**
	 * @param indicadorUsoExclusivoSistema
	 *            the indicadorUsoExclusivoSistema to set
	 */
	public void setIndicadorUsoExclusivoSistema(Boolean indicadorUsoExclusivoSistema) {

		this.indicadorUsoExclusivoSistema = indicadorUsoExclusivoSistema;
	}

	/**
	 * @return the permiteDescricaoComplementar
	 */
	public boolean getPermiteDescricaoComplementar() {

		return permiteDescricaoComplementar;
	}

	/**
	 * @param permiteDescricaoComplementar
	 *            the permiteDescricaoComplementar to set
	 */
	public void setPermiteDescricaoComplementar(boolean permiteDescricaoComplementar) {

		this.permiteDescricaoComplementar = permiteDescricaoComplementar;
	}

	/**
	 * @return the indicadorRegulamentada
	 */
	public Boolean getIndicadorRegulamentada() {

		return indicadorRegulamentada;
	}

	/**
	 * @param indicadorRegulamentada
	 *            the indicadorRegulamentada to set
	 */
	public void setIndicadorRegulamentada(Boolean indicadorRegulamentada) {

		this.indicadorRegulamentada = indicadorRegulamentada;
	}

	/**
	 * @return the indicadorComposicaoNotaFiscal
	 */
	public Boolean getIndicadorComposicaoNotaFiscal() {

		return indicadorComposicaoNotaFiscal;
	}

	/**
	 * @param indicadorComposicaoNotaFiscal
	 *            the indicadorComposicaoNotaFiscal to set
	 */
	public void setIndicadorComposicaoNotaFiscal(Boolean indicadorComposicaoNotaFiscal) {

		this.indicadorComposicaoNotaFiscal = indicadorComposicaoNotaFiscal;
	}

	/**
	 * @return the financiamentoTipo
	 */
	public FinanciamentoTipo getFinanciamentoTipo() {

		return financiamentoTipo;
	}

	/**
	 * @param financiamentoTipo
	 *            the financiamentoTipo to set
	 */
	public void setFinanciamentoTipo(FinanciamentoTipo financiamentoTipo) {

		this.financiamentoTipo = financiamentoTipo;
	}

	/**
	 * @return the lancamentoItemContabil
	 */
	public LancamentoItemContabil getLancamentoItemContabil() {

		return lancamentoItemContabil;
	}

	/**
	 * @param lancamentoItemContabil
	 *            the lancamentoItemContabil to set
	 */
	public void setLancamentoItemContabil(LancamentoItemContabil lancamentoItemContabil) {

		this.lancamentoItemContabil = lancamentoItemContabil;
	}

	/**
	 * @return the itemFatura
	 */
	public EntidadeConteudo getItemFatura() {

		return itemFatura;
	}

	/**
	 * @param itemFatura
	 *            the itemFatura to set
	 */
	public void setItemFatura(EntidadeConteudo itemFatura) {

		this.itemFatura = itemFatura;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {

		return descricao;
	}

	/**
	 * @param descricao
	 *            the descricao to set
	 */
	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	/**
	 * @return the descricaoImpressao
	 */
	public String getDescricaoImpressao() {

		return descricaoImpressao;
	}

	/**
	 * @param descricaoImpressao
	 *            the descricaoImpressao to set
	 */
	public void setDescricaoImpressao(String descricaoImpressao) {

		this.descricaoImpressao = descricaoImpressao;
	}

	/**
	 * @return the valorReferencia
	 */
	public BigDecimal getValorReferencia() {

		return valorReferencia;
	}

	/**
	 * @param valorReferencia
	 *            the valorReferencia to set
	 */
	public void setValorReferencia(BigDecimal valorReferencia) {

		this.valorReferencia = valorReferencia;
	}

	/**
	 * @return the valorMaximo
	 */
	public BigDecimal getValorMaximo() {

		return valorMaximo;
	}

	/**
	 * @param valorMaximo
	 *            the valorMaximo to set
	 */
	public void setValorMaximo(BigDecimal valorMaximo) {

		this.valorMaximo = valorMaximo;
	}

	/**
	 * @return the numeroMaximoParcela
	 */
	public Integer getNumeroMaximoParcela() {

		return numeroMaximoParcela;
	}

	/**
	 * @param numeroMaximoParcela
	 *            the numeroMaximoParcela to set
	 */
	public void setNumeroMaximoParcela(Integer numeroMaximoParcela) {

		this.numeroMaximoParcela = numeroMaximoParcela;
	}

	/**
	 * @return the percentualMinimoEntrada
	 */
	public BigDecimal getPercentualMinimoEntrada() {

		return percentualMinimoEntrada;
	}

	/**
	 * @param percentualMinimoEntrada
	 *            the percentualMinimoEntrada to set
	 */
	public void setPercentualMinimoEntrada(BigDecimal percentualMinimoEntrada) {

		this.percentualMinimoEntrada = percentualMinimoEntrada;
	}

	/**
	 * @return the indicadorEntradaObrigatoria
	 */
	public boolean getIndicadorEntradaObrigatoria() {

		return indicadorEntradaObrigatoria;
	}

	/**
	 * @param indicadorEntradaObrigatoria
	 *            the indicadorEntradaObrigatoria to set
	 */
	public void setIndicadorEntradaObrigatoria(boolean indicadorEntradaObrigatoria) {

		this.indicadorEntradaObrigatoria = indicadorEntradaObrigatoria;
	}

	/**
	 * @return the indicadorCobrancaMulta
	 */
	public boolean getIndicadorCobrancaMulta() {

		return indicadorCobrancaMulta;
	}

	/**
	 * @param indicadorCobrancaMulta
	 *            the indicadorCobrancaMulta to set
	 */
	public void setIndicadorCobrancaMulta(boolean indicadorCobrancaMulta) {

		this.indicadorCobrancaMulta = indicadorCobrancaMulta;
	}

	/**
	 * @return the indicadorCobrancaJuros
	 */
	public boolean getIndicadorCobrancaJuros() {

		return indicadorCobrancaJuros;
	}

	/**
	 * @param indicadorCobrancaJuros
	 *            the indicadorCobrancaJuros to set
	 */
	public void setIndicadorCobrancaJuros(boolean indicadorCobrancaJuros) {

		this.indicadorCobrancaJuros = indicadorCobrancaJuros;
	}

	/**
	 * @param tributos
	 *            the tributos to set
	 */
	public void setTributos(Collection<RubricaTributo> tributos) {

		// Keeps the caller's collection itself rather than a copy, so later changes to it show
		// through getTributos; passing null makes the getter return null from then on.
		this.tributos = tributos;
	}

	/**
	 * @return the tributos
	 */
	public Collection<RubricaTributo> getTributos() {

		return tributos;
	}

	/**
	 * @param valorRegulamentados
	 *            the valorRegulamentados to set
	 */
	public void setValorRegulamentados(Collection<RubricaValorRegulamentado> valorRegulamentados) {

		// Like setTributos, stores the given reference, and null replaces the initial empty set.
		this.valorRegulamentados = valorRegulamentados;
	}

	/**
	 * @return the valorRegulamentados
	 */
	public Collection<RubricaValorRegulamentado> getValorRegulamentados() {

		return valorRegulamentados;
	}

	/**
	 * Checks required fields in a fixed order, appending each missing field's key plus ", " to one
	 * buffer, then stores the buffer without its last separator under a single error key. Only
	 * absence is checked; values such as negative amounts pass.
	 */
	@Override
	public Map<String, Object> validarDados() {

		// Returned even when nothing is missing, so callers test for an empty map rather than for
		// null.
		Map<String, Object> erros = new HashMap<String, Object>();
		StringBuilder camposObrigatorios = new StringBuilder();
		Tributo TributoSubstituto = null;

		// StringUtils.isEmpty is true for null and "", so a description of only spaces still
		// passes this check.
		if(StringUtils.isEmpty(this.descricao)) {
			camposObrigatorios.append(RUBRICA_DESCRICAO);
			camposObrigatorios.append(", ");
		}

		if(StringUtils.isEmpty(this.descricaoImpressao)) {
			camposObrigatorios.append(RUBRICA_DESCRICAO_IMPRESSAO);
			camposObrigatorios.append(", ");
		}

		// A null flag is reported as missing and the value check is skipped, since it is not known
		// whether the item is regulated.
		if(this.indicadorRegulamentada == null) {
			camposObrigatorios.append(RUBRICA_REGULAMENTADA);
			camposObrigatorios.append(", ");
		} else {
			// Unboxing is safe here because the null case was handled above; a reference value is
			// required only when the flag is true, and a false flag needs none.
			if(this.indicadorRegulamentada && this.valorReferencia == null) {
				camposObrigatorios.append(RUBRICA_VALOR_REFERENCIA);
				camposObrigatorios.append(", ");
			}
		}

		if(this.unidade == null) {
			camposObrigatorios.append(RUBRICA_UNIDADE);
			camposObrigatorios.append(", ");
		}

		if(this.lancamentoItemContabil == null) {
			camposObrigatorios.append(RUBRICA_LANCAMENTO_ITEM_CONTABIL);
			camposObrigatorios.append(", ");
		}

		if(this.indicadorUsoExclusivoSistema == null) {
			camposObrigatorios.append(RUBRICA_EXCLUSIVO_SISTEMA);
			camposObrigatorios.append(", ");
		}

		if(this.indicadorComposicaoNotaFiscal == null) {
			camposObrigatorios.append(RUBRICA_COMPOSICAO_NF);
			camposObrigatorios.append(", ");
		}

		// Either the financing type or the invoice item is enough; the key is added only when both
		// are null.
		if(this.financiamentoTipo == null && this.itemFatura == null) {
			camposObrigatorios.append(RUBRICA_ITEM_FATURA_OU_TIPO_RUBRICA);
			camposObrigatorios.append(", ");
		}

		// Example: with only descricao and unidade missing the buffer is "RUBRICA_DESCRICAO,
		// RUBRICA_UNIDADE, " and the stored message is "RUBRICA_DESCRICAO, RUBRICA_UNIDADE".
		String campos = camposObrigatorios.toString();
		if(campos.length() > 0) {
			// Dropping the last two characters removes the trailing ", " that the final appended
			// key always leaves.
			erros.put("ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS", campos.substring(0, camposObrigatorios.toString().length() - 2));
		}

		// The map holds at most one entry, whose message lists the keys in the order the checks
		// ran.
		return erros;
	}

	/**
	 * Seta a o valor de {@link nomeclaturaComumMercosul}
	 * 
	 * @param nomeclaturaComumMercosul
	 */
	public void setNomeclaturaComumMercosul(NomeclaturaComumMercosul nomeclaturaComumMercosul) {

		this.nomeclaturaComumMercosul = nomeclaturaComumMercosul;
	}

	/**
	 * Retorna a variável {@link nomeclaturaComumMercosul}.
	 */
	public NomeclaturaComumMercosul getNomeclaturaComumMercosul() {

		return nomeclaturaComumMercosul;
	}
}
