/*
 * Implements the generic operations over the Hibernate session of the current transaction.
 * Subclasses name their entity class, and bean ids are resolved to classes through ServiceLocator.
 * inserir and atualizar validate first, turning the entity's first error into a NegocioException,
 * and then stamp ultimaAlteracao before writing. listar and consultar build Criteria on the
 * resolved class and order by descricao when that property is mapped, otherwise by key. The
 * class-level transaction rolls back on checked exceptions too.
 */
package br.com.dalvero.ggas.comum.negocio.impl;

import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.BeanUtils;
import org.springframework.orm.hibernate5.support.HibernateDaoSupport;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base dos controladores: inclusão, alteração, remoção, obtenção e consulta por filtro das
 * entidades, na sessão Hibernate da transação corrente.
 */
@Transactional(rollbackFor = Exception.class)
public abstract class ControladorNegocioImpl extends HibernateDaoSupport implements ControladorNegocio {

	/**
	 * Message key used by obter when no row matches, with the class's simple name as its
	 * parameter.
	 */
	public static final String ERRO_NEGOCIO_ENTIDADE_NAO_ENCONTRADA = "ERRO_NEGOCIO_ENTIDADE_NAO_ENCONTRADA";

	public static final String CHAVE_PRIMARIA = "chavePrimaria";

	public static final String CHAVES_PRIMARIAS = "chavesPrimarias";

	public EntidadeNegocio criar() {

		// Uses the no-argument constructor of the subclass's class, and the result stays unsaved
		// until inserir.
		return (EntidadeNegocio) BeanUtils.instantiateClass(getClasseEntidade());
	}

	/**
	 * @return a classe da entidade principal do controlador
	 */
	public abstract Class<?> getClasseEntidade();

	/**
	 * True only for a non-null key above zero, so null, 0 and -5 give false and 1000 gives true.
	 */
	protected static boolean positivo(Long chave) {

		return chave != null && chave > 0;
	}

	protected Session getSession() {

		// Uses the session bound to the current transaction instead of opening one, so all calls
		// in one transaction share it and its first-level cache.
		return getHibernateTemplate().getSessionFactory().getCurrentSession();
	}

	public Criteria createCriteria(Class<?> classe) {

		return getSession().createCriteria(classe);
	}

	protected Class<?> getClasse(String idBean) {

		return ServiceLocator.getInstancia().getClassPorID(idBean);
	}

	/**
	 * Lança NegocioException com o primeiro erro que validarDados da entidade apontar.
	 */
	public void validarDadosEntidade(EntidadeNegocio entidadeNegocio) throws NegocioException {

		Map<String, Object> erros = entidadeNegocio.validarDados();
		if(erros != null && !erros.isEmpty()) {
			// Only the first entry the map's iterator yields is reported, and the other entries
			// are dropped.
			Map.Entry<String, Object> erro = erros.entrySet().iterator().next();
			throw new NegocioException(erro.getKey(), erro.getValue());
		}
	}

	public long inserir(EntidadeNegocio entidadeNegocio) throws NegocioException {

		// Validation runs first, so a rejected entity keeps its old timestamp and nothing reaches
		// the session.
		validarDadosEntidade(entidadeNegocio);
		entidadeNegocio.setUltimaAlteracao(new Date());
		return (Long) getSession().save(entidadeNegocio);
	}

	public void atualizar(EntidadeNegocio entidadeNegocio) throws NegocioException {

		validarDadosEntidade(entidadeNegocio);
		entidadeNegocio.setUltimaAlteracao(new Date());
		// merge copies the state onto a managed instance, so the argument itself stays detached
		// and later changes to it are not written.
		getSession().merge(entidadeNegocio);
	}

	public void remover(EntidadeNegocio entidadeNegocio) throws NegocioException {

		Session sessao = getSession();
		// delete needs a managed instance, so a detached one is merged first and the managed copy
		// is deleted.
		sessao.delete(sessao.contains(entidadeNegocio) ? entidadeNegocio : sessao.merge(entidadeNegocio));
		sessao.flush();
	}

	public EntidadeNegocio obter(long chavePrimaria, Class<?> classe) throws NegocioException {

		// get returns null when no row has the key, and the check below turns that into a business
		// error.
		EntidadeNegocio entidade = (EntidadeNegocio) getSession().get(classe, chavePrimaria);
		if(entidade == null) {
			throw new NegocioException(ERRO_NEGOCIO_ENTIDADE_NAO_ENCONTRADA, classe.getSimpleName());
		}
		return entidade;
	}

	protected EntidadeNegocio obter(long chavePrimaria, String idBean) throws NegocioException {

		return obter(chavePrimaria, getClasse(idBean));
	}

	/**
	 * @return as entidades habilitadas do tipo do bean, pela descrição quando houver
	 */
	protected Collection<?> listar(String idBean) {

		Class<?> classe = getClasse(idBean);
		Criteria criteria = createCriteria(classe).add(Restrictions.eq("habilitado", true));
		return ordenar(classe, criteria).list();
	}

	/**
	 * @return os conteúdos habilitados de uma classe de conteúdo, pela descrição
	 */
	protected Collection<EntidadeConteudo> listarEntidadeConteudo(Long classe) {

		return createCriteria(getClasse(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO)).add(Restrictions.eq("entidadeClasse", classe))
						.add(Restrictions.eq("habilitado", true)).addOrder(Order.asc("descricao")).list();
	}

	private Criteria ordenar(Class<?> classe, Criteria criteria) {

		List<String> propriedades = Arrays.asList(getSessionFactory().getClassMetadata(classe).getPropertyNames());
		// CityGateImpl maps descricao and is sorted by it, while LocalidadeImpl maps no descricao
		// and is sorted by chavePrimaria.
		return criteria.addOrder(Order.asc(propriedades.contains("descricao") ? "descricao" : CHAVE_PRIMARIA));
	}

	/**
	 * Consulta pelo filtro: chavePrimaria e chavesPrimarias pela chave; um texto por parte, sem
	 * caixa; idX pela chave da associação x; outro valor por igualdade. Chaves que não são
	 * propriedades da entidade, valores nulos ou vazios e ids não positivos são ignorados.
	 */
	protected Collection<?> consultar(String idBean, Map<String, Object> filtro) {

		Class<?> classe = getClasse(idBean);
		Criteria criteria = createCriteria(classe);
		List<String> propriedades = Arrays.asList(getSessionFactory().getClassMetadata(classe).getPropertyNames());
		for (Map.Entry<String, Object> item : filtro.entrySet()) {
			String chave = item.getKey();
			Object valor = item.getValue();
			// A key such as idContrato yields the association contrato, while id alone or any
			// other key yields null.
			String associacao = chave.startsWith("id") && chave.length() > 2 ? StringUtils.uncapitalize(chave.substring(2)) : null;
			// Null and empty-string values are skipped. A number at or below zero is skipped only
			// for chavePrimaria or an idX key, so numero=0 still filters by equality.
			if(valor == null || "".equals(valor) || (valor instanceof Number && ((Number) valor).longValue() <= 0
							&& (associacao != null || CHAVE_PRIMARIA.equals(chave)))) {
				continue;
			}
			if(CHAVES_PRIMARIAS.equals(chave)) {
				criteria.add(Restrictions.in(CHAVE_PRIMARIA, valor instanceof Collection ? ((Collection<?>) valor).toArray() : (Object[]) valor));
			} else if(CHAVE_PRIMARIA.equals(chave)) {
				criteria.add(Restrictions.eq(CHAVE_PRIMARIA, ((Number) valor).longValue()));
			} else if(propriedades.contains(chave)) {
				// Strings match anywhere and ignore case, so descricao "gate" finds "Gate Norte".
				// Any other value must be equal.
				criteria.add(valor instanceof String ? Restrictions.ilike(chave, (String) valor, MatchMode.ANYWHERE) : Restrictions.eq(chave, valor));
			} else if(associacao != null && propriedades.contains(associacao)) {
				// idContrato=7 adds contrato.chavePrimaria = 7. A key that matches none of the
				// branches is ignored.
				criteria.add(Restrictions.eq(associacao + "." + CHAVE_PRIMARIA, ((Number) valor).longValue()));
			}
		}
		return ordenar(classe, criteria).list();
	}
}
