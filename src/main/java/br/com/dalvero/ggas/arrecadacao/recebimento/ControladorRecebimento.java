/*
 * Declares the payment controller. It covers lookups of agents, payment situations, document
 * types, invoices and notices, and a filtered payment search with interval checks. It also covers
 * invoice balances and open invoices; inserting payments split over invoices, reversing them and
 * changing them; the receipt report; input validation; and helpers for the notice sequence and the
 * accounting year-month. inserirRecebimento needs the payment to carry a notice, which it stores
 * first. validarFiltroPesquisaRecebimento checks the same interval keys that consultarRecebimento
 * reads.
 */
package br.com.dalvero.ggas.arrecadacao.recebimento;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorContratoConvenio;
import br.com.dalvero.ggas.arrecadacao.Banco;
import br.com.dalvero.ggas.arrecadacao.avisobancario.AvisoBancario;
import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.faturamento.FaturaGeral;
import br.com.dalvero.ggas.faturamento.creditodebito.CreditoDebitoNegociado;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Regras de negócio de Recebimento.
 */
public interface ControladorRecebimento extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_RECEBIMENTO = "controladorRecebimento";

	Collection<Arrecadador> listarArrecadadorExistenteDescricao() throws NegocioException;

	Collection<EntidadeConteudo> listarRecebimentoSituacaoExistente() throws NegocioException;

	Collection<EntidadeConteudo> listarTipoDocumentoRecebimento() throws NegocioException;

	void validarFiltroPesquisaRecebimento(Map<String, Object> filtro) throws NegocioException;

	Collection<Recebimento> consultarRecebimento(Map<String, Object> filtro) throws NegocioException;

	/**
	 * Invoice total minus the sum of its payments that are not reversed; the full total when there
	 * are none.
	 */
	BigDecimal calcularSaldoFatura(Fatura fatura) throws GGASException;

	/**
	 * Returns only invoices with a strictly positive balance, ordered by due date; the result is
	 * empty when neither id passes the implementation's positivo check.
	 */
	Collection<Fatura> consultarFaturasAbertasClientePontoConsumo(Long idCliente, Long idPontoConsumo, boolean incluirNotasDebitoCredito) throws NegocioException;

	/**
	 * Null, not zero, when no payment matches.
	 */
	BigDecimal obterValorRecebimentoPelaFatura(long idFatura) throws NegocioException;

	Recebimento obterRecebimento(long chavePrimaria) throws NegocioException;

	Recebimento obterRecebimento(long chavePrimaria, String... propriedadesLazy) throws NegocioException;

	Collection<CreditoDebitoNegociado> listarCreditoDebitoNegociadoPorRecebimento(Long idRecebimento) throws NegocioException;

	AvisoBancario obterAvisoBancario(long chavePrimaria) throws NegocioException;

	AvisoBancario criarAvisoBancario();

	Banco obterBanco(long chavePrimaria) throws NegocioException;

	DocumentoCobrancaItem obterDocumentoCobrancaItem(long chavePrimaria) throws NegocioException;

	EntidadeConteudo obterTipoDocumento(long chavePrimaria) throws NegocioException;

	FaturaGeral obterFaturaGeral(long chavePrimaria) throws NegocioException;

	Fatura obterFatura(long chavePrimaria) throws NegocioException;

	Collection<Fatura> consultarFatura(Map<String, Object> filtro) throws NegocioException;

	Recebimento criarRecebimento();

	/**
	 * Returns the keys of the inserted payments: one per invoice, or a single key when no invoices
	 * are given.
	 */
	Long[] inserirRecebimento(Recebimento recebimento, Long[] chavesPrimariasFaturas, DadosAuditoria dadosAuditoria) throws GGASException;

	byte[] gerarRelatorioReciboQuitacao(Collection<Recebimento> recebimentos, Long[] chavesFaturas) throws GGASException;

	void validarDadosRecebimento(Long idArrecadador, Long idFormaArrecadacao, String dataRecebimento, String valorRecebimento) throws NegocioException;

	Collection<ArrecadadorContratoConvenio> consultarACConvenioPorArrecadador(Long idArrecadador, Long idTipoConvenio) throws NegocioException;

	/**
	 * Highest sequence for the agent on the calendar day of data, or null when that day has no
	 * notice.
	 */
	Integer obterUltimoSequencialAvisoBancario(Arrecadador arrecadador, Date data) throws NegocioException;

	/**
	 * Turns data into yyyyMM and raises it to referenciaContabil when earlier; for example, 202401
	 * with reference 202403 gives 202403.
	 */
	Integer obterAnoMesContabil(Integer referenciaContabil, Date data) throws NegocioException;

	/**
	 * Marks the payment of each accepted key with the reversed situation; other keys are skipped.
	 */
	void estornarRecebimento(Long[] chavesPrimarias, DadosAuditoria dadosAuditoria) throws GGASException;

	Collection<EntidadeConteudo> obterTiposConvenioPorArrecadador(Long idArrecadador) throws NegocioException;

	void alterarRecebimentos(Recebimento recebimento, Long[] chavesFaturas) throws GGASException;
}
