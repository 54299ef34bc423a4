/*
 * Builds and maintains an audit catalogue of Tabela and Coluna entities. When the context
 * refreshes and the catalogue is empty, it fills it from Hibernate's entity persisters. After
 * that, the read methods fetch tables and their columns, and verificarColunasAuditaveis changes
 * audit flags in memory for atualizarTabela to persist. The inherited ControladorNegocioImpl
 * supplies the session, criteria and CRUD helpers, with Tabela as the entity class.
 */
package br.com.dalvero.ggas.auditoria.impl;

import br.com.dalvero.ggas.auditoria.ControladorAuditoria;
import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.imovel.Coluna;
import br.com.dalvero.ggas.cadastro.imovel.Tabela;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * Package-private, so code outside this package reaches it only through the ControladorAuditoria
 * interface or the container.
 */
class ControladorAuditoriaImpl extends ControladorNegocioImpl implements ControladorAuditoria, ApplicationListener<ContextRefreshedEvent> {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(Tabela.BEAN_ID_TABELA);
	}

	/**
	 * Descreve as tabelas do próprio sistema a partir dos mapeamentos, uma vez, quando o contexto
	 * inicia (pelo próprio contexto, que o ServiceLocator ainda não guarda) e ainda não há tabelas
	 * descritas; as coleções não são colunas da tabela.
	 */
	@Override
	public void onApplicationEvent(ContextRefreshedEvent evento) {

		ApplicationContext contexto = evento.getApplicationContext();
		// Reads at most one row just to test for emptiness, so a catalogue that is already filled
		// is left untouched on any later refresh event.
		if(!createCriteria(contexto.getType(Tabela.BEAN_ID_TABELA)).setMaxResults(1).list().isEmpty()) {
			return;
		}
		// Creates one Tabela per mapped entity; each persister is cast to AbstractEntityPersister
		// to read its table, property and column names.
		for (EntityPersister metadados : getSessionFactory().unwrap(SessionFactoryImplementor.class).getMetamodel().entityPersisters().values()) {
			AbstractEntityPersister persister = (AbstractEntityPersister) metadados;
			Tabela tabela = (Tabela) contexto.getBean(Tabela.BEAN_ID_TABELA);
			tabela.setNome(persister.getTableName());
			// Keeps the simple entity name. For "a.b.ClienteImpl", lastIndexOf finds the last dot
			// and +1 starts after it, giving "ClienteImpl"; a name with no dot gives -1 + 1 = 0
			// and is kept whole.
			tabela.setDescricao(persister.getEntityName().substring(persister.getEntityName().lastIndexOf('.') + 1));
			for (String propriedade : persister.getPropertyNames()) {
				if(persister.getPropertyType(propriedade).isCollectionType()) {
					continue;
				}
				// One property can map to several columns, and each column becomes its own Coluna
				// with the property name as its description.
				for (String nomeColuna : persister.getPropertyColumnNames(propriedade)) {
					Coluna coluna = (Coluna) contexto.getBean(Coluna.BEAN_ID_COLUNA);
					coluna.setNome(nomeColuna);
					coluna.setDescricao(propriedade);
					coluna.setTabela(tabela);
					tabela.getListaColunaTabela().add(coluna);
				}
			}
			tabela.setUltimaAlteracao(new Date());
			// The table is saved only after every column has been attached to its list.
			getSession().save(tabela);
		}
	}

	@Override
	public Collection<Tabela> listarTabelas() throws GGASException {

		return (Collection<Tabela>) super.listar(Tabela.BEAN_ID_TABELA);
	}

	@Override
	public Collection<Tabela> obterTabelaSelecionada(long idTabela) throws GGASException {

		Map<String, Object> filtro = new HashMap<String, Object>();
		filtro.put(CHAVE_PRIMARIA, idTabela);
		return (Collection<Tabela>) super.consultar(Tabela.BEAN_ID_TABELA, filtro);
	}

	/**
	 * @return as colunas da tabela, pelo nome; nenhuma sem a chave
	 */
	@Override
	public Collection<Coluna> listarColunasTabelaSelecionada(Long chavePrimaria) throws GGASException {

		// Null, zero or negative keys return an immutable empty list without touching the
		// database.
		if(chavePrimaria == null || chavePrimaria <= 0) {
			return Collections.emptyList();
		}
		// Copies the table's columns into a new list so the sort below does not reorder the
		// entity's own collection.
		List<Coluna> colunas = new ArrayList<Coluna>(((Tabela) obter(chavePrimaria, getClasseEntidade())).getListaColunaTabela());
		// Sorts by nome in natural String order, which is case-sensitive: "ZONA" comes before
		// "area".
		colunas.sort((coluna, outra) -> coluna.getNome().compareTo(outra.getNome()));
		return colunas;
	}

	/**
	 * Marca auditável exatamente cada coluna da tabela cuja chave veio marcada; a tabela é
	 * auditável quando alguma coluna é.
	 */
	@Override
	public Tabela verificarColunasAuditaveis(Long chavePrimaria, String[] colunasAuditaveis, DadosAuditoria dadosAuditoria)
					throws GGASException {

		Tabela tabela = (Tabela) obter(chavePrimaria, getClasseEntidade());
		// A null array is treated as no keys, which clears the flag on every column.
		List<String> chaves = colunasAuditaveis == null ? Collections.<String>emptyList() : Arrays.asList(colunasAuditaveis);
		boolean auditavel = false;
		for (Coluna coluna : tabela.getListaColunaTabela()) {
			// Keys are compared as text, so column key 42 matches "42" but not " 42" or "042".
			coluna.setAuditavel(chaves.contains(String.valueOf(coluna.getChavePrimaria())));
			auditavel |= coluna.isAuditavel();
		}
		// Example: with columns 1, 2 and 3 and keys {"2"}, only column 2 is auditable, and so is
		// the table; with an empty array, all three columns and the table are not.
		tabela.setAuditavel(auditavel);
		// Nothing is saved here; the returned table carries the flags and the audit data until
		// atualizarTabela is called.
		tabela.setDadosAuditoria(dadosAuditoria);
		return tabela;
	}

	@Override
	public void atualizarTabela(Tabela tabela) throws GGASException {

		atualizar(tabela);
	}
}
