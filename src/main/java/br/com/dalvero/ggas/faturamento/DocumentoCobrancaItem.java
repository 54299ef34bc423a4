/*
 * Declares one item of a DocumentoCobranca: the FaturaGeral it refers to, its amount and a
 * formatted text form of that amount, which has no setter.
 */
package br.com.dalvero.ggas.faturamento;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;

/**
 * DocumentoCobrancaItem.
 */
public interface DocumentoCobrancaItem extends EntidadeNegocioAuditavel {

	String BEAN_ID_DOCUMENTO_COBRANCA_ITEM = "documentoCobrancaItem";

	FaturaGeral getFaturaGeral();

	void setFaturaGeral(FaturaGeral faturaGeral);

	BigDecimal getValor();

	void setValor(BigDecimal valor);

	DocumentoCobranca getDocumentoCobranca();

	void setDocumentoCobranca(DocumentoCobranca documentoCobranca);

	String getValorFormatado();
}
