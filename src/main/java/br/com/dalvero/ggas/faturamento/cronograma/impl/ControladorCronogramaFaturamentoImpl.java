/*
 * Implements the billing schedule rules with HQL and Criteria on the session from
 * ControladorNegocioImpl. A schedule owns activities, and each activity owns one entry per enabled
 * route of the group. gerarListaCronogramaAtividade and atualizarListaCronogramaAtividadeSistema
 * build these unsaved; inserirCronogramaFaturamento and atualizarCronogramaFaturamento persist
 * them through inserirAtividade, and removal deletes route entries, then activities, then the
 * schedule. Once anything in a schedule has a realization date, the REALIZADO condition blocks
 * both update and removal.
 */
package br.com.dalvero.ggas.faturamento.cronograma.impl;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.faturamento.cronograma.AtividadeSistema;
import br.com.dalvero.ggas.faturamento.cronograma.ControladorCronogramaFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaAtividadeFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.rota.Rota;
import br.com.dalvero.ggas.util.ServiceLocator;
import br.com.dalvero.ggas.util.Util;
import br.com.dalvero.ggas.web.faturamento.cronograma.CronogramaAtividadeFaturamentoVO;
import br.com.dalvero.ggas.web.faturamento.cronograma.CronogramaAtividadeSistemaVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.query.Query;
import org.joda.time.DateTime;

/**
 * Package-private, so code in other packages can reach it only through the
 * ControladorCronogramaFaturamento interface.
 */
class ControladorCronogramaFaturamentoImpl extends ControladorNegocioImpl implements ControladorCronogramaFaturamento {

	/**
	 * Filter value that selects realized schedules in consultarCronogramaFaturamento; any other
	 * non-null situacao, such as Pendente, selects the rest.
	 */
	private static final String SITUACAO_REALIZADO = "Realizado";

	/** Condição sobre o cronograma c: uma atividade sua, ou uma rota dela, já realizada. */
	private static final String REALIZADO = " exists (from CronogramaAtividadeFaturamentoImpl a where a.cronogramaFaturamento = c and (a.dataRealizacao is not null"
					+ " or exists (from CronogramaRotaImpl r where r.cronogramaAtividadeFaturamento = a and r.dataRealizada is not null)))";

	/**
	 * Pairs of a filter key and the HQL fragment it adds, where the key also names the bound
	 * parameter: a filter with grupoFaturamento and mesAnoFaturamentoInicial adds
	 * c.grupoFaturamento.chavePrimaria = :grupoFaturamento and c.anoMesFaturamento >=
	 * :mesAnoFaturamentoInicial.
	 */
	private static final String[][] CONDICOES_PESQUISA = {{"grupoFaturamento", "c.grupoFaturamento.chavePrimaria ="},
					{"periodicidade", "c.grupoFaturamento.periodicidade.chavePrimaria ="}, {"mesAnoFaturamentoInicial", "c.anoMesFaturamento >="},
					{"mesAnoFaturamentoFinal", "c.anoMesFaturamento <="}, {"habilitado", "c.habilitado ="}};

	/**
	 * Pairs of a parameter key required for generation and the label reported when that key is
	 * absent.
	 */
	private static final String[][] CAMPOS_GERACAO = {{"grupoFaturamento", "CRONOGRAMA_GRUPO_FATURAMENTO"},
					{"quantidadeCronogramas", "CRONOGRAMA_QUANTIDADE"}, {"mesAnoPartida", "CRONOGRAMA_MES_ANO"}, {"cicloPartida", "CRONOGRAMA_CICLO"}};

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(CronogramaFaturamento.BEAN_ID_CRONOGRAMA_FATURAMENTO);
	}

	@Override
	public void removerCronogramaFaturamento(Long chavePrimaria, DadosAuditoria dadosAuditoria) throws GGASException {

		// Checked first, so a schedule with anything realized is rejected before any delete runs.
		validarCronogramaRealizado(chavePrimaria);
		// Route entries and activities go before the schedule, since each of them references the
		// row above it.
		for (CronogramaAtividadeFaturamento atividade : consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(chavePrimaria)) {
			removerAtividade(atividade);
		}
		super.remover(obterCronogramaFaturamento(chavePrimaria));
	}

	/**
	 * The bulk HQL delete of the activity's route entries comes first because those rows reference
	 * the activity removed after them.
	 */
	private void removerAtividade(CronogramaAtividadeFaturamento atividade) throws NegocioException {

		getSession().createQuery("delete from CronogramaRotaImpl where cronogramaAtividadeFaturamento.chavePrimaria = :atividade")
						.setParameter("atividade", atividade.getChavePrimaria()).executeUpdate();
		super.remover(atividade);
	}

	@Override
	public void validarFiltroPesquisaCronogramaFaturamento(Map<String, Object> filtro) throws GGASException {

		// Both bounds are yyyyMM text, and the check runs only when both are given; equal months
		// pass, while a start after the end, such as Y05 to Y04, throws.
		Date inicial = converterReferencia(filtro.get("mesAnoFaturamentoInicial"));
		Date fim = converterReferencia(filtro.get("mesAnoFaturamentoFinal"));
		if(inicial != null && fim != null && inicial.after(fim)) {
			throw new NegocioException("ERRO_CRONOGRAMA_MES_ANO_INICIAL_POSTERIOR");
		}
	}

	private Date converterReferencia(Object referencia) throws NegocioException {

		// A null reference stays null; any non-null value must be a String, otherwise the cast
		// throws ClassCastException.
		return referencia == null ? null : Util.converterCampoStringParaData("CRONOGRAMA_MES_ANO", (String) referencia, "yyyyMM");
	}

	@Override
	public Collection<CronogramaFaturamento> consultarCronogramaFaturamento(Map<String, Object> filtro) throws GGASException {

		// The always-true 1 = 1 lets every optional condition start with and.
		StringBuilder hql = new StringBuilder("from CronogramaFaturamentoImpl c where 1 = 1");
		Map<String, Object> parametros = new HashMap<>();
		for (String[] condicao : CONDICOES_PESQUISA) {
			Object valor = filtro.get(condicao[0]);
			if(valor != null) {
				hql.append(" and ").append(condicao[1]).append(" :").append(condicao[0]);
				// String values go through Integer.valueOf, so non-numeric text throws
				// NumberFormatException; values of other types are bound as they are.
				parametros.put(condicao[0], valor instanceof String ? Integer.valueOf((String) valor) : valor);
			}
		}
		if(filtro.get("situacao") != null) {
			// Realizado appends and before REALIZADO; any other non-null value appends and not,
			// keeping only schedules with nothing realized.
			hql.append(SITUACAO_REALIZADO.equals(filtro.get("situacao")) ? " and" : " and not").append(REALIZADO);
		}
		Query<?> consulta = getSession().createQuery(hql.append(" order by c.anoMesFaturamento, c.numeroCiclo").toString());
		parametros.forEach(consulta::setParameter);
		return (Collection<CronogramaFaturamento>) consulta.list();
	}

	@Override
	public Collection<AtividadeSistema> listarAtividadeSistemaPorCronograma() throws GGASException {

		// Enabled activities with indicadorCronograma set, by key, which is the same order in
		// which the stored activities of a schedule are listed below.
		return createCriteria(AtividadeSistemaImpl.class).add(Restrictions.eq("habilitado", true)).add(Restrictions.eq("indicadorCronograma", true))
						.addOrder(Order.asc(CHAVE_PRIMARIA)).list();
	}

	@Override
	public void validarCronogramaRealizado(Long chavePrimaria) throws GGASException {

		// The count can only be 0 or 1 because the schedule key is fixed; an unknown key also
		// counts 0 and passes without error.
		Number realizados = (Number) getSession().createQuery("select count(*) from CronogramaFaturamentoImpl c where c.chavePrimaria = :chave and" + REALIZADO)
						.setParameter("chave", chavePrimaria).uniqueResult();
		if(realizados.intValue() > 0) {
			throw new NegocioException("ERRO_CRONOGRAMA_REALIZADO");
		}
	}

	@Override
	public Collection<CronogramaAtividadeFaturamento> consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(Long chaveCronogramaFaturamento) throws GGASException {

		return getSession().createQuery("from CronogramaAtividadeFaturamentoImpl where cronogramaFaturamento.chavePrimaria = :cronograma order by atividadeSistema.chavePrimaria")
						.setParameter("cronograma", chaveCronogramaFaturamento).list();
	}

	@Override
	public CronogramaFaturamento obterCronogramaFaturamento(Long chavePrimaria) throws GGASException {

		return (CronogramaFaturamento) super.obter(chavePrimaria, CronogramaFaturamento.BEAN_ID_CRONOGRAMA_FATURAMENTO);
	}

	/**
	 * Cada cronograma no ciclo seguinte da periodicidade do grupo, com as atividades marcadas.
	 */
	@Override
	public Collection<CronogramaAtividadeSistemaVO> gerarListaCronogramaAtividade(Long[] chavesPrimarias, Integer[] duracoes, String[] datasPrevistas, Long[] chavesPrimariasMarcadas, String mesAnoPartida, String cicloPartida, int quantidadeCronogramas, Long chaveGrupoFaturamento, String[] datasAtividadesIniciais, String[] datasAtividadesFinais) throws GGASException {

		Periodicidade periodicidade = obterGrupoFaturamento(chaveGrupoFaturamento).getPeriodicidade();
		Collection<Rota> rotas = listarRotas(chaveGrupoFaturamento);
		// Arrays.asList fails on a null array, and validarListaCamposObrigatoriosGerarCronogramas
		// rejects null or empty marked keys; contains compares the Long values with equals.
		List<Long> marcadas = Arrays.asList(chavesPrimariasMarcadas);
		Collection<CronogramaAtividadeFaturamentoVO> modelos = new ArrayList<>();
		// chavesPrimarias, duracoes and datasPrevistas are read at the same index, so the arrays
		// must line up; unmarked activities are skipped, and an empty result gives schedules with
		// no activities.
		for (int i = 0; i < chavesPrimarias.length; i++) {
			if(marcadas.contains(chavesPrimarias[i])) {
				CronogramaAtividadeFaturamentoVO modelo = new CronogramaAtividadeFaturamentoVO();
				modelo.setAtividadeSistema((AtividadeSistema) obter(chavesPrimarias[i], AtividadeSistema.BEAN_ID_ATIVIDADE_SISTEMA));
				modelo.setDuracao(duracoes[i]);
				modelo.setDataPrevista(Util.converterCampoStringParaData("CRONOGRAMA_DATA_PREVISTA", datasPrevistas[i], "dd/MM/yyyy"));
				modelos.add(modelo);
			}
		}
		// mesAnoPartida is MM/yyyy, so 11/Y gives anoMes Y * 100 + 11, that is Y11.
		DateTime partida = new DateTime(Util.converterCampoStringParaData("CRONOGRAMA_MES_ANO", mesAnoPartida, "MM/yyyy"));
		int anoMes = partida.getYear() * 100 + partida.getMonthOfYear();
		int ciclo = Util.converterCampoStringParaValorInteger("CRONOGRAMA_CICLO", cicloPartida);
		Collection<CronogramaAtividadeSistemaVO> cronogramas = new ArrayList<>();
		for (int i = 0; i < quantidadeCronogramas; i++) {
			CronogramaAtividadeSistemaVO cronograma = new CronogramaAtividadeSistemaVO();
			cronograma.setAnoMes(anoMes);
			cronograma.setCiclo(ciclo);
			// Index i is how many cycles the copies move from the typed dates: 0 for the first
			// schedule, 1 for the next, and so on.
			cronograma.setListaCronogramaAtividadeFaturamentoVO(copiarAtividades(modelos, rotas, periodicidade, i, anoMes, ciclo));
			cronogramas.add(cronograma);
			// After the last cycle the count restarts at 1 and the month advances, December by 89:
			// with 2 cycles, Y11 cycle 2 is followed by Y12 cycle 1, and Y12 cycle 2 by (Y+1)01
			// cycle 1.
			if(ciclo < periodicidade.getQuantidadeCiclo()) {
				ciclo++;
			} else {
				ciclo = 1;
				// aaaa12 + 89 = (aaaa+1)01
				anoMes += anoMes % 100 == 12 ? 89 : 1;
			}
		}
		return cronogramas;
	}

	/**
	 * Cópias das atividades avançadas de tantos ciclos, com as rotas previstas na data de cada uma.
	 */
	private Collection<CronogramaAtividadeFaturamentoVO> copiarAtividades(Collection<CronogramaAtividadeFaturamentoVO> modelos, Collection<Rota> rotas,
					Periodicidade periodicidade, int ciclos, int anoMes, int ciclo) {

		// Each call builds new activity VOs and new route entries, so schedules do not share them
		// with the models or with each other.
		Collection<CronogramaAtividadeFaturamentoVO> atividades = new ArrayList<>();
		for (CronogramaAtividadeFaturamentoVO modelo : modelos) {
			// A monthly periodicity moves the date by whole months; otherwise it moves by ciclos
			// times 30 divided by the cycle count in integer division, so with 4 cycles a step is
			// 7 days and ciclos 3 moves 21 days.
			DateTime data = new DateTime(modelo.getDataPrevista());
			// na mensal, um mês; nas demais, 30 dias divididos pelos ciclos
			data = periodicidade.getQuantidadeCiclo() == 1 ? data.plusMonths(ciclos) : data.plusDays(ciclos * (30 / periodicidade.getQuantidadeCiclo()));
			CronogramaAtividadeFaturamentoVO atividade = new CronogramaAtividadeFaturamentoVO();
			atividade.setAtividadeSistema(modelo.getAtividadeSistema());
			atividade.setIndicadorMarcado(true);
			atividade.setDuracao(modelo.getDuracao());
			atividade.setDataPrevista(data.toDate());
			atividade.setDataLimite(data.toDate());
			// The start is the planned date minus the duration in days, so a planned day 10 with
			// duration 5 starts on day 5; the planned and limit dates stay equal.
			atividade.setDataInicio(data.minusDays(modelo.getDuracao()).toDate());
			atividade.setListaCronogramaRota(criarCronogramasRota(rotas, anoMes, ciclo, data.toDate()));
			atividades.add(atividade);
		}
		return atividades;
	}

	/**
	 * Builds one unsaved entry per route without an owning activity, which inserirAtividade sets
	 * before inserting; no routes gives an empty list.
	 */
	private Collection<CronogramaRota> criarCronogramasRota(Collection<Rota> rotas, int anoMes, int ciclo, Date dataPrevista) {

		Collection<CronogramaRota> cronogramasRota = new ArrayList<>();
		for (Rota rota : rotas) {
			CronogramaRota cronogramaRota = (CronogramaRota) criarEntidade(CronogramaRota.BEAN_ID_CRONOGRAMA_ROTA);
			cronogramaRota.setRota(rota);
			cronogramaRota.setAnoMesReferencia(anoMes);
			cronogramaRota.setNumeroCiclo(ciclo);
			cronogramaRota.setDataPrevista(dataPrevista);
			cronogramasRota.add(cronogramaRota);
		}
		return cronogramasRota;
	}

	private GrupoFaturamento obterGrupoFaturamento(Long chavePrimaria) throws NegocioException {

		return (GrupoFaturamento) obter(chavePrimaria, GrupoFaturamento.BEAN_ID_GRUPO_FATURAMENTO);
	}

	/**
	 * The key parameter is a primitive long, so a null Long passed in fails on unboxing.
	 */
	private Collection<Rota> listarRotas(long chaveGrupoFaturamento) {

		return getSession().createQuery("from RotaImpl where grupoFaturamento.chavePrimaria = :grupo and habilitado = true order by numeroRota")
						.setParameter("grupo", chaveGrupoFaturamento).list();
	}

	@Override
	public Collection<CronogramaRota> consultarCronogramasRotasPorAtividadeECronogramaFaturamento(Long chaveAtividadeSistema, Long chaveCronogramaFaturamento) throws GGASException {

		return getSession().createQuery("select r from CronogramaRotaImpl r join r.cronogramaAtividadeFaturamento a where a.atividadeSistema.chavePrimaria = :atividade"
						+ " and a.cronogramaFaturamento.chavePrimaria = :cronograma order by r.rota.numeroRota").setParameter("atividade", chaveAtividadeSistema)
						.setParameter("cronograma", chaveCronogramaFaturamento).list();
	}

	@Override
	public void validarListaCamposObrigatoriosGerarCronogramas(Long[] chavesPrimariasCronograma, Long[] chavesPrimariasMarcadas, Integer[] duracoes, String[] datasPrevistas) throws GGASException {

		if(chavesPrimariasMarcadas == null || chavesPrimariasMarcadas.length == 0) {
			throw new NegocioException(EntidadeNegocio.ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, "CRONOGRAMA_ATIVIDADE");
		}
		List<Long> marcadas = Arrays.asList(chavesPrimariasMarcadas);
		// Only marked positions are checked: a missing duration or one below 1, or an empty
		// planned date, throws for the first failing field; arrays shorter than
		// chavesPrimariasCronograma throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < chavesPrimariasCronograma.length; i++) {
			boolean marcada = marcadas.contains(chavesPrimariasCronograma[i]);
			if(marcada && (duracoes[i] == null || duracoes[i] < 1)) {
				throw new NegocioException(EntidadeNegocio.ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, "CRONOGRAMA_DURACAO");
			}
			if(marcada && StringUtils.isEmpty(datasPrevistas[i])) {
				throw new NegocioException(EntidadeNegocio.ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, "CRONOGRAMA_DATA_PREVISTA");
			}
		}
	}

	/**
	 * Grava as datas das atividades e das rotas carregadas (as não carregadas de uma atividade de data
	 * nova passam a essa data); inclui as atividades novas e remove as desmarcadas.
	 */
	@Override
	public void atualizarCronogramaFaturamento(CronogramaAtividadeSistemaVO cronogramaVO, DadosAuditoria dadosAuditoria) throws GGASException {

		CronogramaFaturamento cronograma = cronogramaVO.getCronogramaFaturamento();
		validarCronogramaRealizado(cronograma.getChavePrimaria());
		// Stored activities by system activity key; each one the VO list names is taken out of the
		// map, and those left at the end are removed with their route entries.
		Map<Long, CronogramaAtividadeFaturamento> atividades = new HashMap<>();
		for (CronogramaAtividadeFaturamento atividade : consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(cronograma.getChavePrimaria())) {
			atividades.put(atividade.getAtividadeSistema().getChavePrimaria(), atividade);
		}
		for (CronogramaAtividadeFaturamentoVO atividadeVO : cronogramaVO.getListaCronogramaAtividadeFaturamentoVO()) {
			// If the VO list holds the same system activity twice, the second finds nothing in the
			// map and is inserted as new.
			CronogramaAtividadeFaturamento atividade = atividades.remove(atividadeVO.getAtividadeSistema().getChavePrimaria());
			if(atividade == null) {
				// A new activity gets an entry for every enabled route of the group, with the
				// schedule's year-month and cycle and the activity's limit date.
				atividadeVO.setListaCronogramaRota(criarCronogramasRota(listarRotas(cronograma.getGrupoFaturamento().getChavePrimaria()),
								cronograma.getAnoMesFaturamento(), cronograma.getNumeroCiclo(), atividadeVO.getDataLimite()));
				inserirAtividade(cronograma, atividadeVO);
			} else {
				// When no route list was loaded but the limit date changed, the stored entries are
				// read and moved to the VO's planned date; with an unchanged date they stay as
				// stored.
				if(atividadeVO.getListaCronogramaRota() == null && !atividadeVO.getDataLimite().equals(atividade.getDataFim())) {
					atividadeVO.setListaCronogramaRota(consultarCronogramasRotasPorAtividadeECronogramaFaturamento(atividadeVO.getAtividadeSistema()
									.getChavePrimaria(), cronograma.getChavePrimaria()));
					moverRotas(atividadeVO);
				}
				atividade.setDataInicio(atividadeVO.getDataInicio());
				atividade.setDataFim(atividadeVO.getDataLimite());
				super.atualizar(atividade);
				// A null route list means no route entry is written.
				for (CronogramaRota rota : atividadeVO.getListaCronogramaRota() == null ? new ArrayList<CronogramaRota>() : atividadeVO.getListaCronogramaRota()) {
					super.atualizar(rota);
				}
			}
		}
		for (CronogramaAtividadeFaturamento atividade : atividades.values()) {
			removerAtividade(atividade);
		}
	}

	/**
	 * Inserts the activity first, then points each route entry at it and inserts those, so every
	 * entry references a stored row; the VO's route list must not be null.
	 */
	private void inserirAtividade(CronogramaFaturamento cronograma, CronogramaAtividadeFaturamentoVO atividadeVO) throws NegocioException {

		CronogramaAtividadeFaturamento atividade = (CronogramaAtividadeFaturamento) criarEntidade(CronogramaAtividadeFaturamento.BEAN_ID_CRONOGRAMA_ATIVIDADE_FATURAMENTO);
		atividade.setCronogramaFaturamento(cronograma);
		atividade.setAtividadeSistema(atividadeVO.getAtividadeSistema());
		atividade.setDataInicio(atividadeVO.getDataInicio());
		atividade.setDataFim(atividadeVO.getDataLimite());
		super.inserir(atividade);
		for (CronogramaRota rota : atividadeVO.getListaCronogramaRota()) {
			rota.setCronogramaAtividadeFaturamento(atividade);
			super.inserir(rota);
		}
	}

	/**
	 * Looks up the bean by id through ServiceLocator and casts it, so a bean that is not an
	 * EntidadeNegocio throws ClassCastException.
	 */
	private EntidadeNegocio criarEntidade(String idBean) {

		return (EntidadeNegocio) ServiceLocator.getInstancia().getBeanPorID(idBean);
	}

	@Override
	public void inserirCronogramaFaturamento(Long chaveGrupoFaturamento, Collection<CronogramaAtividadeSistemaVO> listaCronogramas, DadosAuditoria dadosAuditoria) throws GGASException {

		GrupoFaturamento grupo = obterGrupoFaturamento(chaveGrupoFaturamento);
		for (CronogramaAtividadeSistemaVO cronogramaVO : listaCronogramas) {
			// Each schedule is checked for an existing one with the same group, year-month and
			// cycle just before its own insert, so schedules earlier in the list have already been
			// inserted when a later one fails.
			Number existentes = (Number) getSession().createQuery("select count(*) from CronogramaFaturamentoImpl where grupoFaturamento.chavePrimaria = :grupo"
							+ " and anoMesFaturamento = :anoMes and numeroCiclo = :ciclo").setParameter("grupo", chaveGrupoFaturamento)
							.setParameter("anoMes", cronogramaVO.getAnoMes()).setParameter("ciclo", cronogramaVO.getCiclo()).uniqueResult();
			if(existentes.intValue() > 0) {
				throw new NegocioException("ERRO_CRONOGRAMA_EXISTENTE", Util.converterAnoMesEmMesAno(String.valueOf(cronogramaVO.getAnoMes())) + "-" + cronogramaVO.getCiclo());
			}
			CronogramaFaturamento cronograma = (CronogramaFaturamento) criar();
			cronograma.setGrupoFaturamento(grupo);
			cronograma.setAnoMesFaturamento(cronogramaVO.getAnoMes());
			cronograma.setNumeroCiclo(cronogramaVO.getCiclo());
			super.inserir(cronograma);
			for (CronogramaAtividadeFaturamentoVO atividadeVO : cronogramaVO.getListaCronogramaAtividadeFaturamentoVO()) {
				inserirAtividade(cronograma, atividadeVO);
			}
		}
	}

	@Override
	public void validarCamposObrigatoriosGerarCronogramas(Map<String, Object> parametros) throws GGASException {

		// Collects the label of every missing key, joined with commas: without
		// quantidadeCronogramas and cicloPartida the message lists CRONOGRAMA_QUANTIDADE,
		// CRONOGRAMA_CICLO. Because containsKey is used, a key present with a null value passes.
		StringBuilder campos = new StringBuilder();
		for (String[] campo : CAMPOS_GERACAO) {
			if(!parametros.containsKey(campo[0])) {
				campos.append(campos.length() > 0 ? ", " : "").append(campo[1]);
			}
		}
		if(campos.length() > 0) {
			throw new NegocioException(EntidadeNegocio.ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, campos.toString());
		}
	}

	@Override
	public void validarCronogramas(Long chaveGrupoFaturamento, int quantidadeCronogramas) throws GGASException {

		if(quantidadeCronogramas < 1) {
			throw new NegocioException("ERRO_CRONOGRAMA_QUANTIDADE");
		}
	}

	@Override
	public void validarAnoMesFaturamento(String mesAnoPartida) throws GGASException {

		// The parsed date is discarded; only whether the conversion succeeds or throws matters.
		Util.converterCampoStringParaData("CRONOGRAMA_MES_ANO", mesAnoPartida, "MM/yyyy");
	}

	/**
	 * Os cronogramas depois do editado recebem as atividades dele, avançadas de um ciclo a cada um.
	 */
	@Override
	public void atualizarListaCronogramaAtividadeSistema(Collection<CronogramaAtividadeSistemaVO> listaCronogramas, CronogramaAtividadeSistemaVO cronogramaAlterado, Long chaveGrupoFaturamento) throws GGASException {

		Periodicidade periodicidade = obterGrupoFaturamento(chaveGrupoFaturamento).getPeriodicidade();
		Collection<Rota> rotas = listarRotas(chaveGrupoFaturamento);
		// -1 means the edited schedule has not been reached yet; only entries after it in list
		// order are rewritten, while earlier entries keep their activities.
		int ciclos = -1;
		for (CronogramaAtividadeSistemaVO cronograma : listaCronogramas) {
			if(ciclos >= 0) {
				// Each later schedule gets fresh copies of the edited activities moved 1, 2, 3
				// cycles further, with its own year-month and cycle on the route entries; if no
				// entry matches the edited schedule, nothing changes.
				cronograma.setListaCronogramaAtividadeFaturamentoVO(copiarAtividades(cronogramaAlterado.getListaCronogramaAtividadeFaturamentoVO(), rotas, periodicidade,
								++ciclos, cronograma.getAnoMes(), cronograma.getCiclo()));
			} else if(cronograma.getAnoMes() == cronogramaAlterado.getAnoMes() && cronograma.getCiclo() == cronogramaAlterado.getCiclo()) {
				ciclos = 0;
				// The edited schedule keeps its activities; only their route entries move to each
				// activity's planned date.
				for (CronogramaAtividadeFaturamentoVO atividade : cronogramaAlterado.getListaCronogramaAtividadeFaturamentoVO()) {
					moverRotas(atividade);
				}
			}
		}
	}

	private void moverRotas(CronogramaAtividadeFaturamentoVO atividade) {

		// Uses the activity's planned date, not its limit date, and needs a non-null route list.
		for (CronogramaRota rota : atividade.getListaCronogramaRota()) {
			rota.setDataPrevista(atividade.getDataPrevista());
		}
	}

	@Override
	public Map<String, Object> mapearCamposGrupoFaturamento(Long chaveGrupoFaturamento, Long chaveCronogramaFaturamento) throws GGASException {

		Map<String, Object> campos = new HashMap<>();
		campos.put("qtdRotas", listarRotas(chaveGrupoFaturamento).size());
		// qtdRotas counts the group's enabled routes; qtdMedidores counts distinct consumption
		// points in the group's routes that have a meter installed and no removal date.
		campos.put("qtdMedidores", ((Number) getSession().createQuery("select count(distinct i.pontoConsumo.chavePrimaria) from InstalacaoMedidorImpl i"
						+ " where i.medidor is not null and i.dataRetirada is null and i.pontoConsumo.rota.grupoFaturamento.chavePrimaria = :grupo")
						.setParameter("grupo", chaveGrupoFaturamento).uniqueResult()).intValue());
		return campos;
	}

	@Override
	public Collection<CronogramaRota> listarCronogramaRotas(Long chaveAtividadeSistema, Long chaveCronogramaFaturamento) throws GGASException {

		return consultarCronogramasRotasPorAtividadeECronogramaFaturamento(chaveAtividadeSistema, chaveCronogramaFaturamento);
	}

	@Override
	public CronogramaRota consultarUltimoCronogramaRotaRealizado(Long chaveRota, Long chaveAtividadeSistema, Map<String, Integer> referenciaCiclo) throws GGASException {

		// Newest realized entry for the route, system activity, reference and cycle, sorted by
		// realization date descending and limited to one row; null when there is none.
		List<?> rotas = getSession().createQuery("from CronogramaRotaImpl where rota.chavePrimaria = :rota and cronogramaAtividadeFaturamento.atividadeSistema.chavePrimaria = :atividade"
						+ " and anoMesReferencia = :referencia and numeroCiclo = :ciclo and dataRealizada is not null order by dataRealizada desc").setParameter("rota", chaveRota)
						.setParameter("atividade", chaveAtividadeSistema).setParameter("referencia", referenciaCiclo.get(Util.REFERENCIA))
						.setParameter("ciclo", referenciaCiclo.get(Util.CICLO)).setMaxResults(1).list();
		return rotas.isEmpty() ? null : (CronogramaRota) rotas.get(0);
	}

	@Override
	public boolean validarCronogramaRotaEmAlerta(CronogramaRota cronogramaRota, Long chaveRota) throws GGASException {

		// An alert means not realized and planned before midnight today, so an entry due today is
		// not yet in alert, while one planned the day before and not realized is.
		return cronogramaRota.getDataRealizada() == null && cronogramaRota.getDataPrevista() != null
						&& cronogramaRota.getDataPrevista().before(Util.zerarHorario(new DateTime()).toDate());
	}

	@Override
	public Collection<Rota> listarRotasCronogramaEmAlerta(CronogramaRota cronogramaRota) throws GGASException {

		if(cronogramaRota.getCronogramaAtividadeFaturamento() == null) {
			return new ArrayList<>();
		}
		// Applies the rule of validarCronogramaRotaEmAlerta in HQL to every entry of the same
		// activity and returns their routes by route number.
		return getSession().createQuery("select r.rota from CronogramaRotaImpl r where r.cronogramaAtividadeFaturamento.chavePrimaria = :atividade"
						+ " and r.dataRealizada is null and r.dataPrevista < :hoje order by r.rota.numeroRota")
						.setParameter("atividade", cronogramaRota.getCronogramaAtividadeFaturamento().getChavePrimaria())
						.setParameter("hoje", Util.zerarHorario(new DateTime()).toDate()).list();
	}

	@Override
	public Collection<String> obterListaSituacao() throws GGASException {

		// A fixed list in which only Realizado is matched by consultarCronogramaFaturamento, so
		// Pendente there selects schedules with nothing realized.
		return Arrays.asList(SITUACAO_REALIZADO, "Pendente");
	}
}
