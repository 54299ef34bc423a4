/*
 * Implements payment handling on top of ControladorNegocioImpl, using Hibernate Criteria and one
 * HQL sum. A payment reaches its invoice through a FaturaGeral whose faturaAtual is that invoice.
 * An invoice's balance is its total less the sum of payments that are not reversed, and
 * open-invoice lists, payment splitting and receipts build on it. Situation and document-type keys
 * come from system parameters read through Fachada and parsed as longs. Insertion stores the bank
 * notice first and then one payment per invoice; reversal changes only the situation and leaves
 * the rows in place.
 */
package br.com.dalvero.ggas.arrecadacao.recebimento.impl;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorContratoConvenio;
import br.com.dalvero.ggas.arrecadacao.Banco;
import br.com.dalvero.ggas.arrecadacao.avisobancario.AvisoBancario;
import br.com.dalvero.ggas.arrecadacao.recebimento.ControladorRecebimento;
import br.com.dalvero.ggas.arrecadacao.recebimento.Recebimento;
import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.faturamento.FaturaGeral;
import br.com.dalvero.ggas.faturamento.creditodebito.CreditoDebitoNegociado;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.Constantes;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.RelatorioUtil;
import br.com.dalvero.ggas.util.ServiceLocator;
import br.com.dalvero.ggas.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.beans.BeanUtils;

/**
 * Package-private; code outside this package reaches it through ControladorRecebimento.
 */
class ControladorRecebimentoImpl extends ControladorNegocioImpl implements ControladorRecebimento {

	/**
	 * Code of the system parameter whose value is the key of the reversed situation; both the
	 * balance sum and estornarRecebimento read it.
	 */
	private static final String ESTORNADO = "CODIGO_SITUACAO_RECEBIMENTO_ESTORNADO";

	/** Classes de conteúdo (EntidadeConteudo.entidadeClasse) das situações de recebimento e dos tipos de documento. */
	private static final Long CLASSE_SITUACAO_RECEBIMENTO = 500L;

	private static final Long CLASSE_TIPO_DOCUMENTO = 510L;

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(Recebimento.BEAN_ID_RECEBIMENTO);
	}

	@Override
	public Collection<Arrecadador> listarArrecadadorExistenteDescricao() throws NegocioException {

		// Lists every agent through the generic listar by bean id.
		return (Collection<Arrecadador>) super.listar(Arrecadador.BEAN_ID_ARRECADADOR);
	}

	@Override
	public Collection<EntidadeConteudo> listarRecebimentoSituacaoExistente() throws NegocioException {

		return listarEntidadeConteudo(CLASSE_SITUACAO_RECEBIMENTO);
	}

	/**
	 * @return o conteúdo cuja chave é o valor do parâmetro do sistema
	 */
	private EntidadeConteudo obterConteudoDoParametro(String codigo) throws NegocioException {

		return (EntidadeConteudo) super.obter(chaveDoParametro(codigo), EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	private long chaveDoParametro(String codigo) throws NegocioException {

		// Long.parseLong needs the parameter's text to be a plain decimal number; any other text
		// throws NumberFormatException, and a null parameter or value throws before that.
		return Long.parseLong(Fachada.getInstancia().obterParametroPorCodigo(codigo).getValor());
	}

	@Override
	public Collection<EntidadeConteudo> listarTipoDocumentoRecebimento() throws NegocioException {

		return listarEntidadeConteudo(CLASSE_TIPO_DOCUMENTO);
	}

	@Override
	public void validarFiltroPesquisaRecebimento(Map<String, Object> filtro) throws NegocioException {

		// Each pair is read as the key plus Inicial and plus Final, for example
		// anoMesContabilInicial and anoMesContabilFinal, the same keys consultarRecebimento reads.
		validarIntervalo(filtro, "anoMesContabil", "RECEBIMENTO_ANO_MES_CONTABIL");
		validarIntervalo(filtro, "dataRecebimento", "RECEBIMENTO_DATA");
		validarIntervalo(filtro, "dataDocumento", "RECEBIMENTO_DATA_DOCUMENTO");
	}

	/**
	 * Recusa o intervalo (campo + Inicial, campo + Final) cujo início é posterior ao fim.
	 */
	@SuppressWarnings("unchecked")
	private static void validarIntervalo(Map<String, Object> filtro, String campo, String rotulo) throws NegocioException {

		// The cast is unchecked, so the start must be comparable with the end's type or compareTo
		// throws ClassCastException. Year-month bounds arrive as strings and are compared as text,
		// which orders correctly for six-digit values.
		Comparable<Object> inicio = (Comparable<Object>) filtro.get(campo + "Inicial");
		Object fim = filtro.get(campo + "Final");
		// Only a strictly later start fails; equal bounds pass, and a missing bound skips the
		// check. For example, 202405 to 202403 throws, while 202403 to 202403 passes.
		if(inicio != null && fim != null && inicio.compareTo(fim) > 0) {
			throw new NegocioException("ERRO_NEGOCIO_INTERVALO_INVALIDO", rotulo);
		}
	}

	@Override
	public Collection<Recebimento> consultarRecebimento(Map<String, Object> filtro) throws NegocioException {

		// Left outer joins keep payments that have no notice or no invoice group, but any
		// restriction on aviso or fatura then drops those rows, because their joined columns are
		// null. Ordering by date and then by key gives a stable order for equal dates.
		Criteria criteria = createCriteria(getClasseEntidade()).createAlias("avisoBancario", "aviso", JoinType.LEFT_OUTER_JOIN)
						.createAlias("faturaGeral", "geral", JoinType.LEFT_OUTER_JOIN).createAlias("geral.faturaAtual", "fatura", JoinType.LEFT_OUTER_JOIN)
						.addOrder(Order.asc("dataRecebimento")).addOrder(Order.asc(CHAVE_PRIMARIA));
		if(filtro.get(CHAVES_PRIMARIAS) != null) {
			// The cast needs an array in the filter; a Collection under this key throws
			// ClassCastException.
			criteria.add(Restrictions.in(CHAVE_PRIMARIA, (Object[]) filtro.get(CHAVES_PRIMARIAS)));
		}
		// Each call adds an equality on the joined entity's primary key only when the filter value
		// is non-null.
		igual(criteria, "aviso.arrecadador", filtro.get("idArrecadador"));
		igual(criteria, "recebimentoSituacao", filtro.get("idRecebimentoSituacao"));
		igual(criteria, "fatura.tipoDocumento", filtro.get("idTipoDocumento"));
		igual(criteria, "cliente", filtro.get("idCliente"));
		igual(criteria, "pontoConsumo", filtro.get("idPontoConsumo"));
		// Year-month bounds arrive as strings and are turned into Integer to match the column;
		// date bounds are passed as they are.
		intervalo(criteria, "anoMesContabil", inteiro(filtro.get("anoMesContabilInicial")), inteiro(filtro.get("anoMesContabilFinal")));
		intervalo(criteria, "dataRecebimento", filtro.get("dataRecebimentoInicial"), filtro.get("dataRecebimentoFinal"));
		// The document-date filter applies to the issue date of the group's current invoice.
		intervalo(criteria, "fatura.dataEmissao", filtro.get("dataDocumentoInicial"), filtro.get("dataDocumentoFinal"));
		return criteria.list();
	}

	private static Integer inteiro(Object anoMes) {

		// Null passes through; any other value must be a String of digits, or ClassCastException
		// or NumberFormatException follows.
		return anoMes == null ? null : Integer.valueOf((String) anoMes);
	}

	private static void igual(Criteria criteria, String associacao, Object chave) {

		if(chave != null) {
			// Builds a path such as aviso.arrecadador.chavePrimaria from the association and the
			// shared key name.
			criteria.add(Restrictions.eq(associacao + "." + CHAVE_PRIMARIA, chave));
		}
	}

	/**
	 * Restringe a propriedade ao intervalo; uma data final vale até o fim do seu dia.
	 */
	private static void intervalo(Criteria criteria, String propriedade, Object inicio, Object fim) {

		if(inicio != null) {
			criteria.add(Restrictions.ge(propriedade, inicio));
		}
		if(fim instanceof Date) {
			// An end of 10/03 at midnight becomes "before 11/03 at midnight", so the whole of
			// 10/03 is included; a time of day on the end moves that cutoff by the same amount.
			criteria.add(Restrictions.lt(propriedade, DateUtils.addDays((Date) fim, 1)));
		} else if(fim != null) {
			// Non-date ends, such as the Integer year-month, use an inclusive bound.
			criteria.add(Restrictions.le(propriedade, fim));
		}
	}

	@Override
	public BigDecimal calcularSaldoFatura(Fatura fatura) throws GGASException {

		// Delegates to saldo, so every call runs a fresh sum query.
		return saldo(fatura);
	}

	private BigDecimal saldo(Fatura fatura) throws NegocioException {

		// A null sum means no counted payment, and the full total is the balance. For example, a
		// total of 150.00 with payments of 100.00 and a reversed 30.00 gives 50.00. Overpayment
		// gives a negative balance, since nothing clamps it at zero.
		BigDecimal recebido = obterValorRecebimentoPelaFatura(fatura.getChavePrimaria());
		return recebido == null ? fatura.getValorTotal() : fatura.getValorTotal().subtract(recebido);
	}

	@Override
	public Collection<Fatura> consultarFaturasAbertasClientePontoConsumo(Long idCliente, Long idPontoConsumo, boolean incluirNotasDebitoCredito) throws NegocioException {

		List<Fatura> abertas = new ArrayList<Fatura>();
		// Returns an empty list, without querying, when positivo holds for neither id.
		if(!positivo(idCliente) && !positivo(idPontoConsumo)) {
			return abertas;
		}
		// The due-date order carries into the result, because the filter below keeps iteration
		// order.
		Criteria criteria = createCriteria(getClasse(Fatura.BEAN_ID_FATURA)).addOrder(Order.asc("dataVencimento"));
		if(positivo(idCliente)) {
			criteria.add(Restrictions.eq("cliente.chavePrimaria", idCliente));
		}
		if(positivo(idPontoConsumo)) {
			criteria.add(Restrictions.eq("pontoConsumo.chavePrimaria", idPontoConsumo));
		}
		if(!incluirNotasDebitoCredito) {
			// When notes are excluded, only invoices whose document type is the key in
			// CODIGO_TIPO_DOCUMENTO_FATURA are kept.
			criteria.add(Restrictions.eq("tipoDocumento.chavePrimaria", chaveDoParametro("CODIGO_TIPO_DOCUMENTO_FATURA")));
		}
		for (Fatura fatura : (List<Fatura>) criteria.list()) {
			// Runs one sum query per invoice found; only strictly positive balances count as open,
			// so fully paid and overpaid invoices are left out.
			if(saldo(fatura).signum() > 0) {
				abertas.add(fatura);
			}
		}
		return abertas;
	}

	@Override
	public BigDecimal obterValorRecebimentoPelaFatura(long idFatura) throws NegocioException {

		// Counts payments whose situation is null or anything but the reversed key; sum returns
		// null rather than zero when nothing matches, and saldo handles that case.
		return (BigDecimal) getSession().createQuery("select sum(r.valorRecebimento) from RecebimentoImpl r where r.faturaGeral.faturaAtual.chavePrimaria = :fatura"
						+ " and (r.recebimentoSituacao is null or r.recebimentoSituacao.chavePrimaria <> :estornado)").setParameter("fatura", idFatura)
						.setParameter("estornado", chaveDoParametro(ESTORNADO)).uniqueResult();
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

		return (Collection<CreditoDebitoNegociado>) super.consultar(CreditoDebitoNegociado.BEAN_ID_CREDITO_DEBITO_NEGOCIADO,
						Collections.<String, Object> singletonMap("idRecebimento", idRecebimento));
	}

	@Override
	public AvisoBancario obterAvisoBancario(long chavePrimaria) throws NegocioException {

		return (AvisoBancario) super.obter(chavePrimaria, AvisoBancario.BEAN_ID_AVISO_BANCARIO);
	}

	@Override
	public AvisoBancario criarAvisoBancario() {

		// Looks the notice bean up by id in ServiceLocator, so the concrete class comes from that
		// configuration rather than from this code.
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

		// Loads any content entry by key; nothing here checks that it is a document type.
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

		// Looks the payment bean up by id in ServiceLocator, like criarAvisoBancario.
		return (Recebimento) ServiceLocator.getInstancia().getBeanPorID(Recebimento.BEAN_ID_RECEBIMENTO);
	}

	@Override
	public Long[] inserirRecebimento(Recebimento recebimento, Long[] chavesPrimariasFaturas, DadosAuditoria dadosAuditoria) throws GGASException {

		// The payment must carry a notice; a null one throws NullPointerException on the next
		// line.
		AvisoBancario avisoBancario = recebimento.getAvisoBancario();
		avisoBancario.setDadosAuditoria(dadosAuditoria);
		// The notice is inserted before any payment, so every payment copied from this one refers
		// to a stored notice.
		super.inserir(avisoBancario);
		// The situation is set before copying, so every split payment also starts as normal.
		recebimento.setRecebimentoSituacao(obterConteudoDoParametro("CODIGO_SITUACAO_RECEBIMENTO_NORMAL"));
		recebimento.setDadosAuditoria(dadosAuditoria);
		if(chavesPrimariasFaturas == null || chavesPrimariasFaturas.length == 0) {
			// With no invoices, the payment is stored as given and its single key is returned.
			return new Long[] {super.inserir(recebimento)};
		}
		// Um recebimento por fatura, na ordem dada: cada um até o saldo da fatura; a sobra fica no último.
		Long[] chaves = new Long[chavesPrimariasFaturas.length];
		BigDecimal restante = recebimento.getValorRecebimento();
		for (int i = 0; i < chaves.length; i++) {
			Fatura fatura = obterFatura(chavesPrimariasFaturas[i]);
			Recebimento parcela = criarRecebimento();
			// Copies the template's bean properties, such as notice, client, date and situation,
			// into the new bean; only the value and the invoice group are then replaced.
			BeanUtils.copyProperties(recebimento, parcela);
			// For example, 300.00 over invoices with balances 100.00 and 250.00 gives 100.00 and
			// then the remaining 200.00. With balances 100.00 and 50.00, the last invoice still
			// gets 200.00. A zero balance on an earlier invoice gives it a zero parcel.
			parcela.setValorRecebimento(i == chaves.length - 1 ? restante : restante.min(saldo(fatura)));
			parcela.setFaturaGeral(obterFaturaGeralDaFatura(fatura));
			// restante shrinks by each parcel, so the parcels always add up to the original
			// amount.
			restante = restante.subtract(parcela.getValorRecebimento());
			// The template itself is not inserted when invoices are given; only the copies are.
			chaves[i] = super.inserir(parcela);
		}
		return chaves;
	}

	/**
	 * @return a fatura geral que tem a fatura como atual, criada quando ainda não existe
	 */
	private FaturaGeral obterFaturaGeralDaFatura(Fatura fatura) throws NegocioException {

		// setMaxResults(1) keeps uniqueResult from failing when several groups point to the same
		// invoice; which one is returned is not ordered.
		FaturaGeral geral = (FaturaGeral) createCriteria(getClasse(FaturaGeral.BEAN_ID_FATURA_GERAL))
						.add(Restrictions.eq("faturaAtual.chavePrimaria", fatura.getChavePrimaria())).setMaxResults(1).uniqueResult();
		if(geral == null) {
			geral = (FaturaGeral) ServiceLocator.getInstancia().getBeanPorID(FaturaGeral.BEAN_ID_FATURA_GERAL);
			geral.setFaturaAtual(fatura);
			// The new group is inserted at once so the payment can refer to a stored row.
			super.inserir(geral);
		}
		return geral;
	}

	@Override
	public byte[] gerarRelatorioReciboQuitacao(Collection<Recebimento> recebimentos, Long[] chavesFaturas) throws GGASException {

		List<Map<String, Object>> linhas = new ArrayList<Map<String, Object>>();
		Cliente cliente = null;
		// A null invoice array is treated as empty; each invoice adds a line with its key,
		// reference cycle, due date and total.
		for (Long chave : chavesFaturas == null ? new Long[0] : chavesFaturas) {
			Fatura fatura = obterFatura(chave);
			// The client ends up as that of the last invoice, and then as that of the last payment
			// that has one, since later values overwrite earlier ones.
			cliente = fatura.getCliente();
			linhas.add(linha("Fatura " + fatura.getChavePrimaria() + " " + fatura.getCicloReferenciaFormatado(), fatura.getDataVencimento(),
							fatura.getValorTotal()));
		}
		BigDecimal total = BigDecimal.ZERO;
		for (Recebimento recebimento : recebimentos) {
			cliente = recebimento.getCliente() != null ? recebimento.getCliente() : cliente;
			linhas.add(linha("Recebimento", recebimento.getDataRecebimento(), recebimento.getValorRecebimento()));
			// The total sums only the payments, not the invoice totals; a null payment value
			// throws NullPointerException here.
			total = total.add(recebimento.getValorRecebimento());
		}
		Map<String, Object> parametros = new HashMap<String, Object>();
		// With no client found, the header parameter is an empty string.
		parametros.put("cliente", cliente == null ? "" : cliente.getNome() + " " + cliente.getNumeroDocumentoFormatado());
		parametros.put("total", Util.converterCampoCurrencyParaString("", total, Constantes.LOCALE_PADRAO));
		// The lines and parameters fill the reciboQuitacao.jrxml template, and the result is
		// returned as PDF bytes.
		return RelatorioUtil.gerarRelatorioPDF(linhas, parametros, "reciboQuitacao.jrxml");
	}

	private static Map<String, Object> linha(String documento, Date data, BigDecimal valor) {

		Map<String, Object> linha = new HashMap<String, Object>();
		linha.put("documento", documento);
		// Each line holds display strings only: the date as dd/MM/yyyy and the value formatted as
		// currency in the default locale.
		linha.put("data", Util.converterDataParaStringSemHora(data, "dd/MM/yyyy"));
		linha.put("valor", Util.converterCampoCurrencyParaString("", valor, Constantes.LOCALE_PADRAO));
		return linha;
	}

	@Override
	public void validarDadosRecebimento(Long idArrecadador, Long idFormaArrecadacao, String dataRecebimento, String valorRecebimento) throws NegocioException {

		// Missing fields are collected first so that one exception names them all, for example
		// "Arrecadador, Valor".
		List<String> campos = new ArrayList<String>();
		if(!positivo(idArrecadador)) {
			campos.add("Arrecadador");
		}
		if(!positivo(idFormaArrecadacao)) {
			campos.add("Forma de Arrecadação");
		}
		if(StringUtils.isEmpty(dataRecebimento)) {
			campos.add("Data do Recebimento");
		}
		if(StringUtils.isEmpty(valorRecebimento)) {
			campos.add("Valor");
		}
		if(!campos.isEmpty()) {
			throw new NegocioException(EntidadeNegocio.ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, StringUtils.join(campos, ", "));
		}
		// Format checks run only once every required field is present; a date later than now is
		// rejected, so today's date passes.
		if(Util.converterCampoStringParaData("Data do Recebimento", dataRecebimento, "dd/MM/yyyy").after(new Date())) {
			throw new NegocioException("ERRO_NEGOCIO_DATA_RECEBIMENTO_FUTURA");
		}
		// The value parsed with the #,###.#### pattern must be strictly positive, so zero is
		// rejected.
		if(Util.converterCampoStringParaValorBigDecimal(valorRecebimento, "#,###.####").signum() <= 0) {
			throw new NegocioException("ERRO_NEGOCIO_VALOR_RECEBIMENTO_INVALIDO");
		}
	}

	@Override
	public Collection<ArrecadadorContratoConvenio> consultarACConvenioPorArrecadador(Long idArrecadador, Long idTipoConvenio) throws NegocioException {

		Map<String, Object> filtro = new HashMap<String, Object>();
		filtro.put("idArrecadador", idArrecadador);
		filtro.put("idTipoConvenio", idTipoConvenio);
		// A null type is put into the filter as it is; obterTiposConvenioPorArrecadador passes
		// null here.
		return (Collection<ArrecadadorContratoConvenio>) super.consultar(ArrecadadorContratoConvenio.BEAN_ID_ARRECADADOR_CONTRATO_CONVENIO, filtro);
	}

	@Override
	public Integer obterUltimoSequencialAvisoBancario(Arrecadador arrecadador, Date data) throws NegocioException {

		// Truncating to the day makes the range run from midnight to the next midnight, so 10/03
		// 15:40 covers every notice launched on 10/03. A null result means no notice that day, and
		// callers must handle it before adding one.
		Date dia = DateUtils.truncate(data, Calendar.DATE);
		return (Integer) createCriteria(getClasse(AvisoBancario.BEAN_ID_AVISO_BANCARIO)).add(Restrictions.eq("arrecadador.chavePrimaria", arrecadador.getChavePrimaria()))
						.add(Restrictions.ge("dataLancamento", dia)).add(Restrictions.lt("dataLancamento", DateUtils.addDays(dia, 1)))
						.setProjection(Projections.max("numeroSequencial")).uniqueResult();
	}

	@Override
	public Integer obterAnoMesContabil(Integer referenciaContabil, Date data) throws NegocioException {

		Integer anoMes = Integer.valueOf(Util.converterDataParaStringSemHora(data, "yyyyMM"));
		// Dates before the reference are raised to it: March 2024 gives 202403, and with a
		// reference of 202405 the result is 202405. The comparison unboxes referenciaContabil, so
		// a null reference throws NullPointerException.
		return anoMes < referenciaContabil ? referenciaContabil : anoMes;
	}

	@Override
	public void estornarRecebimento(Long[] chavesPrimarias, DadosAuditoria dadosAuditoria) throws GGASException {

		// The reversed situation is loaded once and shared by every payment updated in the loop.
		EntidadeConteudo estornado = obterConteudoDoParametro(ESTORNADO);
		for (Long chave : chavesPrimarias) {
			// Keys rejected by positivo are skipped silently; a null array throws
			// NullPointerException at the loop.
			if(positivo(chave)) {
				Recebimento recebimento = obterRecebimento(chave);
				recebimento.setRecebimentoSituacao(estornado);
				recebimento.setDadosAuditoria(dadosAuditoria);
				// Payments are only relabelled: their amounts stay, and the reversed situation
				// removes them from balance sums.
				super.atualizar(recebimento);
			}
		}
	}

	@Override
	public Collection<EntidadeConteudo> obterTiposConvenioPorArrecadador(Long idArrecadador) throws NegocioException {

		// LinkedHashSet drops repeated types while keeping the order of the agreements;
		// EntidadeConteudo's equals decides what counts as a repeat.
		Collection<EntidadeConteudo> tipos = new LinkedHashSet<EntidadeConteudo>();
		for (ArrecadadorContratoConvenio convenio : consultarACConvenioPorArrecadador(idArrecadador, null)) {
			tipos.add(convenio.getTipoConvenio());
		}
		return tipos;
	}

	@Override
	public void alterarRecebimentos(Recebimento recebimento, Long[] chavesFaturas) throws GGASException {

		// The notice is updated first; the payment is then written once, after the loop.
		super.atualizar(recebimento.getAvisoBancario());
		for (Long chave : chavesFaturas) {
			if(positivo(chave)) {
				// Each accepted key overwrites the invoice group, so only the last one remains on
				// the single payment.
				recebimento.setFaturaGeral(obterFaturaGeralDaFatura(obterFatura(chave)));
			}
		}
		super.atualizar(recebimento);
	}
}
