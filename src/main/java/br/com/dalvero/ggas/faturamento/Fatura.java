/*
 * Declares an audited invoice with a getter and setter for each of its total and reconciled
 * balance amounts, issue and due dates, document type, customer, consumption point and volume,
 * plus its bean id constant.
 */
package br.com.dalvero.ggas.faturamento;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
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

	Cliente getCliente();

	void setCliente(Cliente cliente);

	PontoConsumo getPontoConsumo();

	void setPontoConsumo(PontoConsumo pontoConsumo);

	BigDecimal getVolume();

	void setVolume(BigDecimal volume);

	/**
	 * Read-only derived texts, the reference cycle and the total in display form; neither has a
	 * setter.
	 */
	String getCicloReferenciaFormatado();

	String getValorTotalFormatado();
}
