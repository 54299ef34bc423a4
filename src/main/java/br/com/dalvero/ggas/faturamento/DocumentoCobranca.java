/*
 * Declares an audited billing document with an issue date, a due date and a document type taken
 * from EntidadeConteudo, plus its bean id constant.
 */
package br.com.dalvero.ggas.faturamento;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.util.Date;

/**
 * DocumentoCobranca.
 */
public interface DocumentoCobranca extends EntidadeNegocioAuditavel {

	String BEAN_ID_DOCUMENTO_COBRANCA = "documentoCobranca";

	Date getDataEmissao();

	void setDataEmissao(Date dataEmissao);

	Date getDataVencimento();

	void setDataVencimento(Date dataVencimento);

	EntidadeConteudo getTipoDocumento();

	void setTipoDocumento(EntidadeConteudo tipoDocumento);
}
