/*
 * Declares a bank notice: a credit or debit entry from a collecting agent on a bank account. It
 * holds expected and realised dates and amounts, calculated and informed collection and refund
 * totals, a sequence number, an accounting year-month and a launch date.
 * ControladorRecebimentoImpl inserts the notice a payment carries before storing that payment. It
 * also finds the highest sequence number per agent and day through the launch date, and updates
 * the notice when payments are changed.
 */
package br.com.dalvero.ggas.arrecadacao.avisobancario;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorMovimento;
import br.com.dalvero.ggas.arrecadacao.ContaBancaria;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * AvisoBancario.
 */
public interface AvisoBancario extends EntidadeNegocioAuditavel {

	String BEAN_ID_AVISO_BANCARIO = "avisoBancario";

	Arrecadador getArrecadador();

	void setArrecadador(Arrecadador arrecadador);

	boolean isIndicadorCreditoDebito();

	void setIndicadorCreditoDebito(boolean indicadorCreditoDebito);

	BigDecimal getValorContabilizado();

	void setValorContabilizado(BigDecimal valorContabilizado);

	BigDecimal getValorRealizado();

	void setValorRealizado(BigDecimal valorRealizado);

	Date getDataPrevista();

	void setDataPrevista(Date dataPrevista);

	Date getDataRealizada();

	void setDataRealizada(Date dataRealizada);

	BigDecimal getValorArrecadacaoCalculado();

	void setValorArrecadacaoCalculado(BigDecimal valorArrecadacaoCalculado);

	BigDecimal getValorDevolucaoCalculado();

	void setValorDevolucaoCalculado(BigDecimal valorDevolucaoCalculado);

	BigDecimal getValorArrecadacaoInformado();

	void setValorArrecadacaoInformado(BigDecimal valorArrecadacaoInformado);

	BigDecimal getValorDevolucaoInformado();

	void setValorDevolucaoInformado(BigDecimal valorDevolucaoInformado);

	ContaBancaria getContaBancaria();

	void setContaBancaria(ContaBancaria contaBancaria);

	/**
	 * The maximum of this number per agent and calendar day is what
	 * obterUltimoSequencialAvisoBancario returns.
	 */
	Integer getNumeroSequencial();

	void setNumeroSequencial(Integer numeroSequencial);

	Integer getAnoMesContabil();

	void setAnoMesContabil(Integer anoMesContabil);

	Date getDataLancamento();

	void setDataLancamento(Date dataLancamento);

	Integer getNumeroDocumento();

	void setNumeroDocumento(Integer numeroDocumento);

	ArrecadadorMovimento getArrecadadorMovimento();

	void setArrecadadorMovimento(ArrecadadorMovimento arrecadadorMovimento);

	/**
	 * Gives the realised date as dd/MM/yyyy text, without the time of day.
	 */
	String getDataRealizadaFormatada();
}
