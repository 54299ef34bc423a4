/*
 * JPA entity for one line of a billing document in DOCUMENTO_COBRANCA_ITEM. It links a
 * DocumentoCobranca to a FaturaGeral and carries the amount billed for that pair. Both links load
 * eagerly, so an item brings its document and general invoice with it.
 */
package br.com.dalvero.ggas.faturamento.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.DocumentoCobranca;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.FaturaGeral;
import br.com.dalvero.ggas.util.Constantes;
import br.com.dalvero.ggas.util.Util;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de DocumentoCobrancaItem.
 */
@Entity
@Table(name = "DOCUMENTO_COBRANCA_ITEM")
public class DocumentoCobrancaItemImpl extends EntidadeNegocioAuditavelImpl implements DocumentoCobrancaItem {

	private static final long serialVersionUID = 1L;

	/**
	 * This points to the FaturaGeral wrapper, not to Fatura directly, so the invoice is reached
	 * through getFaturaGeral().getFaturaAtual().
	 */
	@ManyToOne(targetEntity = FaturaGeralImpl.class, fetch = FetchType.EAGER)
	private FaturaGeral faturaGeral;

	private BigDecimal valor;

	@ManyToOne(targetEntity = DocumentoCobrancaImpl.class, fetch = FetchType.EAGER)
	private DocumentoCobranca documentoCobranca;

	public FaturaGeral getFaturaGeral() {

		return faturaGeral;
	}

	public void setFaturaGeral(FaturaGeral faturaGeral) {

		this.faturaGeral = faturaGeral;
	}

	public BigDecimal getValor() {

		return valor;
	}

	public void setValor(BigDecimal valor) {

		this.valor = valor;
	}

	public DocumentoCobranca getDocumentoCobranca() {

		return documentoCobranca;
	}

	public void setDocumentoCobranca(DocumentoCobranca documentoCobranca) {

		this.documentoCobranca = documentoCobranca;
	}

	/**
	 * Formats valor as currency text using Constantes.LOCALE_PADRAO and an empty first argument.
	 * The result for a null value depends on Util.
	 */
	public String getValorFormatado() {

		return Util.converterCampoCurrencyParaString("", valor, Constantes.LOCALE_PADRAO);
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
