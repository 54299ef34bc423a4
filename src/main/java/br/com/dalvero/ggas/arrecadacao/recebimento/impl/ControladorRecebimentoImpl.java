package br.com.dalvero.ggas.arrecadacao.recebimento.impl;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorContratoConvenio;
import br.com.dalvero.ggas.arrecadacao.Banco;
import br.com.dalvero.ggas.arrecadacao.avisobancario.AvisoBancario;
import br.com.dalvero.ggas.arrecadacao.recebimento.ControladorRecebimento;
import br.com.dalvero.ggas.arrecadacao.recebimento.Recebimento;
import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.faturamento.FaturaGeral;
import br.com.dalvero.ggas.faturamento.creditodebito.CreditoDebitoNegociado;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ControladorRecebimentoImpl extends ControladorNegocioImpl implements ControladorRecebimento {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(Recebimento.BEAN_ID_RECEBIMENTO);
	}

	@Override
	public Collection<Arrecadador> listarArrecadadorExistenteDescricao() throws NegocioException {

		return (Collection<Arrecadador>) super.listar(Arrecadador.BEAN_ID_ARRECADADOR);
	}

	@Override
	public Collection<EntidadeConteudo> listarRecebimentoSituacaoExistente() throws NegocioException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<EntidadeConteudo> listarTipoDocumentoRecebimento() throws NegocioException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public void validarFiltroPesquisaRecebimento(Map<String, Object> filtro) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: validate receipt search filter (date/month ranges initial<=final, at least one criterion)");
	}

	@Override
	public Collection<Recebimento> consultarRecebimento(Map<String, Object> filtro) throws NegocioException {

		return (Collection<Recebimento>) super.consultar(Recebimento.BEAN_ID_RECEBIMENTO, filtro);
	}

	@Override
	public BigDecimal calcularSaldoFatura(Fatura fatura) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 7: open balance of the invoice (total minus amounts received)");
	}

	@Override
	public Collection<Fatura> consultarFaturasAbertasClientePontoConsumo(Long idCliente, Long idPontoConsumo, boolean incluirNotasDebitoCredito) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: open invoices of the client and/or consumption point (either id may be null)");
	}

	@Override
	public BigDecimal obterValorRecebimentoPelaFatura(long idFatura) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: sum of receipt values linked to the invoice (null if none)");
	}

	@Override
	public Recebimento obterRecebimento(long chavePrimaria) throws NegocioException {

		return (Recebimento) super.obter(chavePrimaria, Recebimento.BEAN_ID_RECEBIMENTO);
	}

	@Override
	public Recebimento obterRecebimento(long chavePrimaria, String... propriedadesLazy) throws NegocioException {

		return (Recebimento) super.obter(chavePrimaria, Recebimento.BEAN_ID_RECEBIMENTO);
	}

	@Override
	public Collection<CreditoDebitoNegociado> listarCreditoDebitoNegociadoPorRecebimento(Long idRecebimento) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: negotiated credits/debits linked to the receipt");
	}

	@Override
	public AvisoBancario obterAvisoBancario(long chavePrimaria) throws NegocioException {

		return (AvisoBancario) super.obter(chavePrimaria, AvisoBancario.BEAN_ID_AVISO_BANCARIO);
	}

	@Override
	public AvisoBancario criarAvisoBancario() {

		return (AvisoBancario) ServiceLocator.getInstancia().getBeanPorID(AvisoBancario.BEAN_ID_AVISO_BANCARIO);
	}

	@Override
	public Banco obterBanco(long chavePrimaria) throws NegocioException {

		return (Banco) super.obter(chavePrimaria, Banco.BEAN_ID_BANCO);
	}

	@Override
	public DocumentoCobrancaItem obterDocumentoCobrancaItem(long chavePrimaria) throws NegocioException {

		return (DocumentoCobrancaItem) super.obter(chavePrimaria, DocumentoCobrancaItem.BEAN_ID_DOCUMENTO_COBRANCA_ITEM);
	}

	@Override
	public EntidadeConteudo obterTipoDocumento(long chavePrimaria) throws NegocioException {

		return (EntidadeConteudo) super.obter(chavePrimaria, EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public FaturaGeral obterFaturaGeral(long chavePrimaria) throws NegocioException {

		return (FaturaGeral) super.obter(chavePrimaria, FaturaGeral.BEAN_ID_FATURA_GERAL);
	}

	@Override
	public Fatura obterFatura(long chavePrimaria) throws NegocioException {

		return (Fatura) super.obter(chavePrimaria, Fatura.BEAN_ID_FATURA);
	}

	@Override
	public Collection<Fatura> consultarFatura(Map<String, Object> filtro) throws NegocioException {

		return (Collection<Fatura>) super.consultar(Fatura.BEAN_ID_FATURA, filtro);
	}

	@Override
	public Recebimento criarRecebimento() {

		return (Recebimento) ServiceLocator.getInstancia().getBeanPorID(Recebimento.BEAN_ID_RECEBIMENTO);
	}

	@Override
	public Long[] inserirRecebimento(Recebimento recebimento, Long[] chavesPrimariasFaturas, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 7: persist the receipt (and its new bank notice), splitting it over the selected invoices (may be null); return keys of receipts created");
	}

	@Override
	public byte[] gerarRelatorioReciboQuitacao(Collection<Recebimento> recebimentos, Long[] chavesFaturas) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 7: PDF settlement receipt for the receipts/invoices (chavesFaturas may be null); called with Collection and List");
	}

	@Override
	public void validarDadosRecebimento(Long idArrecadador, Long idFormaArrecadacao, String dataRecebimento, String valorRecebimento) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: required-field validation of the receipt form");
	}

	@Override
	public Collection<ArrecadadorContratoConvenio> consultarACConvenioPorArrecadador(Long idArrecadador, Long idTipoConvenio) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: agreements of the collector, optionally of a convenio type (null = any); called with null second arg");
	}

	@Override
	public Integer obterUltimoSequencialAvisoBancario(Arrecadador arrecadador, Date data) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: max numeroSequencial of bank notices of the collector on that date (null if none)");
	}

	@Override
	public Integer obterAnoMesContabil(Integer referenciaContabil, Date data) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: accounting month yyyyMM: the reference when the date is not after it, otherwise the date's yyyyMM");
	}

	@Override
	public void estornarRecebimento(Long[] chavesPrimarias, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 7: reverse the receipts (situation ESTORNADO), ignoring null/non-positive keys");
	}

	@Override
	public Collection<EntidadeConteudo> obterTiposConvenioPorArrecadador(Long idArrecadador) throws NegocioException {

		throw new UnsupportedOperationException("GERAR issue 7: distinct convenio types (forma arrecadacao) of the collector's agreements");
	}

	@Override
	public void alterarRecebimentos(Recebimento recebimento, Long[] chavesFaturas) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 7: update the receipt and its bank notice, re-linking the invoice keys (0 = none)");
	}
}
