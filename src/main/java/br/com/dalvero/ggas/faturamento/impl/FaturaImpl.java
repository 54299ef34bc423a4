/*
 * JPA entity for an invoice in FATURA. It holds totals, emission and due dates, a document type,
 * the customer, the consumption point and the billed volume, with every association loaded
 * eagerly. It also keeps a year-month reference and a cycle number, which are read only by
 * getCicloReferenciaFormatado. FaturaGeralImpl points to one invoice as its current one, and
 * document items reach it that way.
 */
package br.com.dalvero.ggas.faturamento.impl;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.cliente.impl.ClienteImpl;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.impl.PontoConsumoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;
import br.com.dalvero.ggas.util.Constantes;
import br.com.dalvero.ggas.util.Util;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de Fatura.
 */
@Entity
@Table(name = "FATURA")
public class FaturaImpl extends EntidadeNegocioAuditavelImpl implements Fatura {

	private static final long serialVersionUID = 1L;

	/**
	 * Full invoice amount; getValorTotalFormatado renders it as currency text.
	 */
	private BigDecimal valorTotal;

	/**
	 * Reconciled balance, kept apart from valorTotal; no code here relates the two.
	 */
	private BigDecimal valorSaldoConciliado;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataEmissao;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVencimento;

	/**
	 * The type is a generic EntidadeConteudo row, as in DocumentoCobrancaImpl.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo tipoDocumento;

	@ManyToOne(targetEntity = ClienteImpl.class, fetch = FetchType.EAGER)
	private Cliente cliente;

	@ManyToOne(targetEntity = PontoConsumoImpl.class, fetch = FetchType.EAGER)
	private PontoConsumo pontoConsumo;

	/** Volume de gás faturado. */
	private BigDecimal volume;

	/**
	 * The year and month are packed in one Integer. There is no getter or setter here, so its only
	 * reader is getCicloReferenciaFormatado.
	 */
	private Integer anoMesReferencia;

	/**
	 * Cycle number, appended after a dash in getCicloReferenciaFormatado.
	 */
	private Integer numeroCiclo;

	public BigDecimal getValorTotal() {

		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {

		this.valorTotal = valorTotal;
	}

	public BigDecimal getValorSaldoConciliado() {

		return valorSaldoConciliado;
	}

	public void setValorSaldoConciliado(BigDecimal valorSaldoConciliado) {

		this.valorSaldoConciliado = valorSaldoConciliado;
	}

	public Date getDataEmissao() {

		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {

		this.dataEmissao = dataEmissao;
	}

	public Date getDataVencimento() {

		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {

		this.dataVencimento = dataVencimento;
	}

	public EntidadeConteudo getTipoDocumento() {

		return tipoDocumento;
	}

	public void setTipoDocumento(EntidadeConteudo tipoDocumento) {

		this.tipoDocumento = tipoDocumento;
	}

	public Cliente getCliente() {

		return cliente;
	}

	public void setCliente(Cliente cliente) {

		this.cliente = cliente;
	}

	public PontoConsumo getPontoConsumo() {

		return pontoConsumo;
	}

	public void setPontoConsumo(PontoConsumo pontoConsumo) {

		this.pontoConsumo = pontoConsumo;
	}

	public BigDecimal getVolume() {

		return volume;
	}

	public void setVolume(BigDecimal volume) {

		this.volume = volume;
	}

	/** referência e ciclo, ex.: "03/2024-1"; vazio sem referência */
	public String getCicloReferenciaFormatado() {

		// Only the reference is checked for null. The cycle is joined by string concatenation, so
		// a null cycle prints as the text "null" after the dash.
		return anoMesReferencia == null ? "" : Util.converterAnoMesEmMesAno(anoMesReferencia.toString()) + "-" + numeroCiclo;
	}

	public String getValorTotalFormatado() {

		// Formats valorTotal with the default locale through Util, in the same way as the document
		// item amount.
		return Util.converterCampoCurrencyParaString("", valorTotal, Constantes.LOCALE_PADRAO);
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
