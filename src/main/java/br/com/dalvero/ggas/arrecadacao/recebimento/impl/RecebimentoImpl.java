/*
 * Maps one receipt record onto the RECEBIMENTO table as a JPA entity. It holds an amount, a date,
 * an accounting period, a baixado flag and free-text observacao. Every association (faturaGeral,
 * cliente, avisoBancario, formaArrecadacao, documentoCobrancaItem, pontoConsumo, localidade,
 * recebimentoSituacao) is many-to-one with eager fetching, so reading one row also loads each
 * linked entity. The accessors only read and write fields. The one derived value is the formatted
 * amount, and validarDados returns an empty map on every call.
 */
package br.com.dalvero.ggas.arrecadacao.recebimento.impl;

import br.com.dalvero.ggas.arrecadacao.avisobancario.AvisoBancario;
import br.com.dalvero.ggas.arrecadacao.avisobancario.impl.AvisoBancarioImpl;
import br.com.dalvero.ggas.arrecadacao.recebimento.Recebimento;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.cliente.impl.ClienteImpl;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.impl.PontoConsumoImpl;
import br.com.dalvero.ggas.cadastro.localidade.Localidade;
import br.com.dalvero.ggas.cadastro.localidade.impl.LocalidadeImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.FaturaGeral;
import br.com.dalvero.ggas.faturamento.impl.DocumentoCobrancaItemImpl;
import br.com.dalvero.ggas.faturamento.impl.FaturaGeralImpl;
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
 * Implementação de Recebimento.
 */
@Entity
@Table(name = "RECEBIMENTO")
public class RecebimentoImpl extends EntidadeNegocioAuditavelImpl implements Recebimento {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Eager many-to-one: loading the receipt loads the linked invoice at once, and targetEntity
	 * resolves the interface type to FaturaGeralImpl for the mapping.
	 */
	@ManyToOne(targetEntity = FaturaGeralImpl.class, fetch = FetchType.EAGER)
	private FaturaGeral faturaGeral;

	@ManyToOne(targetEntity = ClienteImpl.class, fetch = FetchType.EAGER)
	private Cliente cliente;

	@ManyToOne(targetEntity = AvisoBancarioImpl.class, fetch = FetchType.EAGER)
	private AvisoBancario avisoBancario;

	/**
	 * TIMESTAMP keeps the time of day as well as the date; TemporalType.DATE would drop the time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRecebimento;

	/**
	 * formaArrecadacao and recebimentoSituacao both target EntidadeConteudoImpl, so they point
	 * into the same entity type and differ only in the rows they reference.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo formaArrecadacao;

	/**
	 * BigDecimal holds the amount as an exact decimal; a null here passes straight into the
	 * formatter below.
	 */
	private BigDecimal valorRecebimento;

	@ManyToOne(targetEntity = DocumentoCobrancaItemImpl.class, fetch = FetchType.EAGER)
	private DocumentoCobrancaItem documentoCobrancaItem;

	private String observacao;

	/**
	 * Boxed Integer, so an unset period stays null instead of defaulting to 0.
	 */
	private Integer anoMesContabil;

	/**
	 * Primitive boolean: a new instance starts as false, and the field cannot hold a null.
	 */
	private boolean baixado;

	@ManyToOne(targetEntity = PontoConsumoImpl.class, fetch = FetchType.EAGER)
	private PontoConsumo pontoConsumo;

	@ManyToOne(targetEntity = LocalidadeImpl.class, fetch = FetchType.EAGER)
	private Localidade localidade;

	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo recebimentoSituacao;

	public FaturaGeral getFaturaGeral() {

		return faturaGeral;
	}

	public void setFaturaGeral(FaturaGeral faturaGeral) {

		this.faturaGeral = faturaGeral;
	}

	public Cliente getCliente() {

		return cliente;
	}

	public void setCliente(Cliente cliente) {

		this.cliente = cliente;
	}

	public AvisoBancario getAvisoBancario() {

		return avisoBancario;
	}

	public void setAvisoBancario(AvisoBancario avisoBancario) {

		this.avisoBancario = avisoBancario;
	}

	public Date getDataRecebimento() {

		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {

		this.dataRecebimento = dataRecebimento;
	}

	public EntidadeConteudo getFormaArrecadacao() {

		return formaArrecadacao;
	}

	public void setFormaArrecadacao(EntidadeConteudo formaArrecadacao) {

		this.formaArrecadacao = formaArrecadacao;
	}

	public BigDecimal getValorRecebimento() {

		return valorRecebimento;
	}

	public void setValorRecebimento(BigDecimal valorRecebimento) {

		this.valorRecebimento = valorRecebimento;
	}

	public DocumentoCobrancaItem getDocumentoCobrancaItem() {

		return documentoCobrancaItem;
	}

	public void setDocumentoCobrancaItem(DocumentoCobrancaItem documentoCobrancaItem) {

		this.documentoCobrancaItem = documentoCobrancaItem;
	}

	public String getObservacao() {

		return observacao;
	}

	public void setObservacao(String observacao) {

		this.observacao = observacao;
	}

	public Integer getAnoMesContabil() {

		return anoMesContabil;
	}

	public void setAnoMesContabil(Integer anoMesContabil) {

		this.anoMesContabil = anoMesContabil;
	}

	public boolean isBaixado() {

		return baixado;
	}

	public void setBaixado(boolean baixado) {

		this.baixado = baixado;
	}

	public PontoConsumo getPontoConsumo() {

		return pontoConsumo;
	}

	public void setPontoConsumo(PontoConsumo pontoConsumo) {

		this.pontoConsumo = pontoConsumo;
	}

	public Localidade getLocalidade() {

		return localidade;
	}

	public void setLocalidade(Localidade localidade) {

		this.localidade = localidade;
	}

	public EntidadeConteudo getRecebimentoSituacao() {

		return recebimentoSituacao;
	}

	public void setRecebimentoSituacao(EntidadeConteudo recebimentoSituacao) {

		this.recebimentoSituacao = recebimentoSituacao;
	}

	/**
	 * All formatting is done by Util.converterCampoCurrencyParaString, called with an empty first
	 * argument and Constantes.LOCALE_PADRAO. This getter reads the current valorRecebimento on
	 * each call and caches nothing.
	 */
	public String getValorRecebimentoFormatado() {

		return Util.converterCampoCurrencyParaString("", valorRecebimento, Constantes.LOCALE_PADRAO);
	}

	/**
	 * Builds a new empty map on each call, so this entity reports no validation entries, and a
	 * caller that modifies the returned map affects no other call.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
