/*
 * Declares a payment record. It holds the invoice group it settles; the client, point of
 * consumption and locality; the bank notice it came with; and the date, collection form, amount,
 * billing item and notes. It also holds the accounting year-month, a baixado flag and a situation.
 * ControladorRecebimentoImpl sets the situation to a normal or reversed content entry whose key it
 * reads from system parameters. Reversed payments are left out when amounts are summed per
 * invoice.
 */
package br.com.dalvero.ggas.arrecadacao.recebimento;

import br.com.dalvero.ggas.arrecadacao.avisobancario.AvisoBancario;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.localidade.Localidade;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.FaturaGeral;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Recebimento.
 */
public interface Recebimento extends EntidadeNegocioAuditavel {

	String BEAN_ID_RECEBIMENTO = "recebimento";

	/**
	 * The link through which a payment reaches an invoice: searches and sums follow this group's
	 * faturaAtual.
	 */
	FaturaGeral getFaturaGeral();

	void setFaturaGeral(FaturaGeral faturaGeral);

	Cliente getCliente();

	void setCliente(Cliente cliente);

	AvisoBancario getAvisoBancario();

	void setAvisoBancario(AvisoBancario avisoBancario);

	Date getDataRecebimento();

	void setDataRecebimento(Date dataRecebimento);

	EntidadeConteudo getFormaArrecadacao();

	void setFormaArrecadacao(EntidadeConteudo formaArrecadacao);

	BigDecimal getValorRecebimento();

	void setValorRecebimento(BigDecimal valorRecebimento);

	DocumentoCobrancaItem getDocumentoCobrancaItem();

	void setDocumentoCobrancaItem(DocumentoCobrancaItem documentoCobrancaItem);

	String getObservacao();

	void setObservacao(String observacao);

	Integer getAnoMesContabil();

	void setAnoMesContabil(Integer anoMesContabil);

	boolean isBaixado();

	void setBaixado(boolean baixado);

	PontoConsumo getPontoConsumo();

	void setPontoConsumo(PontoConsumo pontoConsumo);

	Localidade getLocalidade();

	void setLocalidade(Localidade localidade);

	EntidadeConteudo getRecebimentoSituacao();

	void setRecebimentoSituacao(EntidadeConteudo recebimentoSituacao);

	String getValorRecebimentoFormatado();
}
