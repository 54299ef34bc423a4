/*
 * Records scheduled stops of a given type for sets of points of consumption and dates, and finds
 * the contracts the stop screen works with. controlarParadasProgramadas and
 * manterParadasProgramadas share one flow. Each parses the dd/MM/yyyy strings into an ordered set
 * of dates, loads every stop of the type on the chosen points once, then walks each date and point
 * and looks the pair up in memory with buscarParada. The first updates matched stops and inserts
 * missing ones; the second only returns VOs for the missing pairs. Stops match on point key plus
 * the exact millisecond value of the date.
 */
package br.com.dalvero.ggas.contrato.programacao.impl;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.programacao.ControladorParadaProgramada;
import br.com.dalvero.ggas.contrato.programacao.ParadaProgramada;
import br.com.dalvero.ggas.controleacesso.Usuario;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;
import br.com.dalvero.ggas.util.Util;
import br.com.dalvero.ggas.web.contrato.programacao.ParadaProgramadaVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

class ControladorParadaProgramadaImpl extends ControladorNegocioImpl implements ControladorParadaProgramada {

	/**
	 * Used for both parsing and formatting; the date text built from it is compared as a string
	 * with datasPressao, so both sides must use this pattern.
	 */
	private static final String FORMATO_DATA = "dd/MM/yyyy";

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(ParadaProgramada.BEAN_ID_PARADA_PROGRAMADA);
	}

	@Override
	public EntidadeConteudo validarTipoParada(Long idTipoParada) throws GGASException {

		// A null id skips the query. Otherwise the criteria matches the id and the type class
		// together, so an existing EntidadeConteudo of another class also yields null and the same
		// error.
		Object tipoParada = idTipoParada == null ? null : createCriteria(getClasse(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO))
						.add(Restrictions.idEq(idTipoParada)).add(Restrictions.eq("entidadeClasse", CLASSE_TIPO_PARADA)).uniqueResult();
		if (tipoParada == null) {
			throw new NegocioException(ERRO_TIPO_PARADA_INVALIDO);
		}
		return (EntidadeConteudo) tipoParada;
	}

	/**
	 * Contratos vigentes (habilitados e sem rescisão até hoje) do cliente (idCliente) e/ou de número numeroContrato.
	 */
	@Override
	public Collection<Contrato> consultarContratoParadaProgramada(Map<String, Object> filtro) throws GGASException {

		// Compares dataRecisao with the current instant, not the current date as the HQL in
		// ControladorContratoImpl does.
		Criteria criteria = createCriteria(getClasse(Contrato.BEAN_ID_CONTRATO)).add(Restrictions.eq("habilitado", true))
						.add(Restrictions.or(Restrictions.isNull("dataRecisao"), Restrictions.gt("dataRecisao", new Date())));
		// Missing or null filter keys add no restriction; with neither key, every current contract
		// is returned, ordered by number.
		if (filtro.get("idCliente") != null) {
			criteria.add(Restrictions.eq("clienteAssinatura.chavePrimaria", filtro.get("idCliente")));
		}
		if (filtro.get("numeroContrato") != null) {
			criteria.add(Restrictions.eq("numero", filtro.get("numeroContrato")));
		}
		return criteria.addOrder(Order.asc("numero")).list();
	}

	/**
	 * Contratos das chaves chavesPrimarias (Long[]) cuja situação está em idSituacaoContrato (Long[]).
	 */
	@Override
	public Collection<Contrato> consultarContratos(Map<String, Object> filtro) throws GGASException {

		Criteria criteria = createCriteria(getClasse(Contrato.BEAN_ID_CONTRATO));
		// Both values are cast to Object[], so they must be arrays such as Long[]. An absent key
		// leaves that condition out, and an empty filter returns every contract.
		if (filtro.get(CHAVES_PRIMARIAS) != null) {
			criteria.add(Restrictions.in(CHAVE_PRIMARIA, (Object[]) filtro.get(CHAVES_PRIMARIAS)));
		}
		if (filtro.get("idSituacaoContrato") != null) {
			criteria.add(Restrictions.in("situacaoContrato.chavePrimaria", (Object[]) filtro.get("idSituacaoContrato")));
		}
		return criteria.list();
	}

	/**
	 * Grava a parada do tipo para cada ponto e data que ainda não a tenha e atualiza a que já existe, com a menor pressão
	 * informada para o ponto e a data, o comentário e o solicitante; remove as paradas do tipo nesses pontos cuja data,
	 * comum a todos os pontos (as datas que a tela mostra), saiu da lista. As demais paradas dos pontos ficam.
	 *
	 * @return {datas com parada incluída, datas que já tinham parada em todos os pontos}
	 */
	@Override
	public int[] controlarParadasProgramadas(Long[] chavesPrimarias, String[] datas, Usuario usuario, DadosAuditoria dadosAuditoria,
					String indicadorSolicitante, String comentario, Long idTipoParada, String[] pressoes, String[] datasPressao, Long[] unidades,
					Long[] chavesPontoConsumoParada) throws GGASException {

		// Validation runs first, so an invalid type stops the call before any date is parsed or
		// row written.
		EntidadeConteudo tipoParada = validarTipoParada(idTipoParada);
		Set<Date> listaDatas = converterDatas(datas);
		// Both queries run before the loop, so they see the stops as they were when the call
		// began. Stops inserted below are never found by buscarParada, nor removed at the end.
		List<ParadaProgramada> existentes = consultarParadas(chavesPrimarias, idTipoParada);
		Collection<ParadaProgramada> emComum = consultarParadarProgramadasEmComum(chavesPrimarias, idTipoParada);
		// Index 0 counts dates where at least one stop was inserted, index 1 dates where every
		// point already had one. Example: points 1, 2 and 3 and dates A and B; if A lacks a stop
		// on point 3 and B has all three, A adds to index 0 and B to index 1, giving {1, 1}.
		int[] quantidades = new int[2];
		for (Date data : listaDatas) {
			// Formatted back to text only to compare with the datasPressao strings.
			String dataParada = Util.converterDataParaStringSemHora(data, FORMATO_DATA);
			int incluidas = 0;
			for (Long chavePonto : chavesPrimarias) {
				// A found stop keeps its type, point and user; only the solicitante flag, comment,
				// audit data and pressure below are rewritten.
				ParadaProgramada parada = buscarParada(existentes, chavePonto, data);
				if (parada == null) {
					parada = (ParadaProgramada) criar();
					parada.setDataParada(data);
					parada.setTipoParada(tipoParada);
					parada.setPontoConsumo((PontoConsumo) obter(chavePonto, PontoConsumo.BEAN_ID_PONTO_CONSUMO));
					parada.setUsuario(usuario);
				}
				// parseBoolean gives true only for "true" in any letter case; null or any other
				// text gives false.
				parada.setIndicadorSolicitante(Boolean.parseBoolean(indicadorSolicitante));
				parada.setComentario(comentario);
				parada.setDadosAuditoria(dadosAuditoria);
				// Scans the parallel pressure arrays for this date and point. pressoes, unidades
				// and chavesPontoConsumoParada must be at least as long as datasPressao, which
				// must not be null. Entries with a blank pressure are skipped, leaving any stored
				// pressure as it was, and when several entries match, the last one wins.
				for (int i = 0; i < datasPressao.length; i++) {
					if (datasPressao[i].equals(dataParada) && chavePonto.equals(chavesPontoConsumoParada[i]) && StringUtils.isNotBlank(pressoes[i])) {
						parada.setMenorPressao(Util.converterCampoStringParaValorBigDecimal(pressoes[i], "#,##0.########"));
						// A unit id of zero or less clears the unit while the pressure is still
						// set.
						parada.setUnidadeMenorPressao(unidades[i] > 0 ? (Unidade) obter(unidades[i], Unidade.BEAN_ID_UNIDADE) : null);
					}
				}
				// Stops loaded from the database carry a positive key and are updated; one made by
				// criar() above is inserted and counted for this date.
				if (parada.getChavePrimaria() > 0) {
					atualizar(parada);
				} else {
					inserir(parada);
					incluidas++;
				}
			}
			// Each date counts once, however many points got a stop.
			quantidades[incluidas > 0 ? 0 : 1]++;
		}
		// Removes common-date stops whose date left the list; a date shared by only some of the
		// points is never in emComum, so those stops stay. Example: points 1 and 2 both stopped on
		// A and B, with only A now given: both B stops are removed. With no dates at all, every
		// common-date stop is removed.
		for (ParadaProgramada parada : emComum) {
			// Wrapping in a plain java.util.Date makes the set compare by millisecond value even
			// if the mapped date is a subclass such as java.sql.Timestamp, whose equals rejects
			// plain dates.
			if (!listaDatas.contains(new Date(parada.getDataParada().getTime()))) {
				remover(parada);
			}
		}
		return quantidades;
	}

	/**
	 * @return para cada ponto, as datas digitadas que ainda não têm parada do tipo, sem gravá-las
	 */
	@Override
	public Collection<ParadaProgramadaVO> manterParadasProgramadas(Long[] chavesPrimarias, String[] datas, Usuario usuario,
					DadosAuditoria dadosAuditoria, String indicadorSolicitante, String comentario, Long idTipoParada) throws GGASException {

		List<ParadaProgramada> existentes = consultarParadas(chavesPrimarias, idTipoParada);
		Collection<ParadaProgramadaVO> lista = new ArrayList<ParadaProgramadaVO>();
		// One Calendar in the default time zone is reused; setTime for each date resets it before
		// the fields are read.
		Calendar calendario = Calendar.getInstance();
		for (Date data : converterDatas(datas)) {
			calendario.setTime(data);
			for (Long chavePonto : chavesPrimarias) {
				// Only pairs with no stop of the type appear; nothing is inserted, and the type id
				// is not validated here.
				if (buscarParada(existentes, chavePonto, data) == null) {
					ParadaProgramadaVO paradaVO = new ParadaProgramadaVO();
					paradaVO.setAno(String.valueOf(calendario.get(Calendar.YEAR)));
					// Calendar.MONTH is zero-based, so January yields "0" here, while dataParada
					// holds the dd/MM/yyyy text.
					paradaVO.setMes(String.valueOf(calendario.get(Calendar.MONTH)));
					paradaVO.setDia(String.valueOf(calendario.get(Calendar.DAY_OF_MONTH)));
					paradaVO.setDataParada(Util.converterDataParaStringSemHora(data, FORMATO_DATA));
					paradaVO.setIndicadorSolicitante(Boolean.parseBoolean(indicadorSolicitante));
					paradaVO.setComentario(comentario);
					// Loads the point once per missing pair, so the same point is read again for
					// each date.
					paradaVO.setPontoConsumo((PontoConsumo) obter(chavePonto, PontoConsumo.BEAN_ID_PONTO_CONSUMO));
					lista.add(paradaVO);
				}
			}
		}
		return lista;
	}

	/**
	 * @return as paradas do tipo nos pontos, só das datas em que todos os pontos têm parada
	 */
	@Override
	public Collection<ParadaProgramada> consultarParadarProgramadasEmComum(Long[] chavesPontoConsumo, Long idTipoParada) throws GGASException {

		// The subquery keeps dates on which the number of distinct requested points having a stop
		// of the type equals the number of distinct keys given; the outer query returns all those
		// stops ordered by date. Example: keys {1, 2}, with stops on A for both and on B only for
		// 1, returns just the two A stops. The HashSet drops repeated keys so they cannot raise
		// the target count, and the size is passed as long to match the Long that count yields.
		return getSession().createQuery("from ParadaProgramadaImpl p where p.tipoParada.chavePrimaria = :tipo and p.pontoConsumo.chavePrimaria in (:pontos)"
						+ " and p.dataParada in (select q.dataParada from ParadaProgramadaImpl q where q.tipoParada.chavePrimaria = :tipo"
						+ " and q.pontoConsumo.chavePrimaria in (:pontos) group by q.dataParada having count(distinct q.pontoConsumo.chavePrimaria) = :quantidade)"
						+ " order by p.dataParada").setParameter("tipo", idTipoParada).setParameterList("pontos", chavesPontoConsumo)
						.setParameter("quantidade", (long) new HashSet<Long>(Arrays.asList(chavesPontoConsumo)).size()).list();
	}

	/**
	 * @return uma parada por ponto e data, a primeira de cada
	 */
	@Override
	public Collection<ParadaProgramada> listarParadasNaoRepetidas(Collection<ParadaProgramada> paradas) throws GGASException {

		// LinkedHashMap keeps first-seen order, and putIfAbsent keeps the first stop for each key.
		// Example: point 5 with a date time of 1000 gives key "5:1000", and a later stop with the
		// same pair is dropped.
		Map<String, ParadaProgramada> unicas = new LinkedHashMap<String, ParadaProgramada>();
		for (ParadaProgramada parada : paradas) {
			unicas.putIfAbsent(parada.getPontoConsumo().getChavePrimaria() + ":" + parada.getDataParada().getTime(), parada);
		}
		return new ArrayList<ParadaProgramada>(unicas.values());
	}

	private List<ParadaProgramada> consultarParadas(Long[] chavesPontoConsumo, Long idTipoParada) {

		// Loads every stop of the type on the given points, with no date filter, so callers search
		// the result in memory.
		return createCriteria(getClasseEntidade()).add(Restrictions.eq("tipoParada.chavePrimaria", idTipoParada))
						.add(Restrictions.in("pontoConsumo.chavePrimaria", (Object[]) chavesPontoConsumo)).list();
	}

	/**
	 * Linear search returning the first match; dates must be equal to the millisecond, so a stored
	 * date whose time differs from the parsed one never matches.
	 */
	private ParadaProgramada buscarParada(List<ParadaProgramada> paradas, long chavePontoConsumo, Date data) {

		for (ParadaProgramada parada : paradas) {
			if (parada.getPontoConsumo().getChavePrimaria() == chavePontoConsumo && parada.getDataParada().getTime() == data.getTime()) {
				return parada;
			}
		}
		return null;
	}

	/**
	 * @return as datas (dd/MM/yyyy) sem repetição, na ordem digitada
	 */
	private Set<Date> converterDatas(String[] datas) throws GGASException {

		// LinkedHashSet drops a repeated date and keeps typing order, so a date given twice is
		// handled once.
		Set<Date> lista = new LinkedHashSet<Date>();
		// A null array yields an empty set, and the callers' per-date loops then do nothing.
		for (String data : datas == null ? new String[0] : datas) {
			// Each entry is trimmed and passed to the parser along with the field label "Data da
			// Parada".
			lista.add(Util.converterCampoStringParaData("Data da Parada", data.trim(), FORMATO_DATA));
		}
		return lista;
	}
}
