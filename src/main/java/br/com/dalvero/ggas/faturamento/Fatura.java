package br.com.dalvero.ggas.faturamento;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Fatura.
 */
public interface Fatura extends EntidadeNegocioAuditavel {

	String BEAN_ID_FATURA = "fatura";

	BigDecimal getValorTotal();

	void setValorTotal(BigDecimal valorTotal);

	BigDecimal getValorSaldoConciliado();

	void setValorSaldoConciliado(BigDecimal valorSaldoConciliado);

	Date getDataEmissao();

	void setDataEmissao(Date dataEmissao);

	Date getDataVencimento();

	void setDataVencimento(Date dataVencimento);

	EntidadeConteudo getTipoDocumento();

	void setTipoDocumento(EntidadeConteudo tipoDocumento);

	String getCicloReferenciaFormatado();

	String getValorTotalFormatado();
}
