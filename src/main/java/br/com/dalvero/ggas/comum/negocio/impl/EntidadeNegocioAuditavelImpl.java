/*
 * Supplies the persistent fields that every shown entity inherits: a sequence-generated key, an
 * optimistic-lock version, an enabled flag that starts true, an alteration timestamp, and audit
 * data kept only in memory. Subclasses supply validarDados. Equality and hashing rest on class and
 * key, and unsaved instances, whose key is 0, equal only themselves.
 */
package br.com.dalvero.ggas.comum.negocio.impl;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.util.Date;
import java.util.Map;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Base das entidades: chave, versão, habilitado, última alteração e dados de auditoria (não
 * persistidos). Igualdade por classe e chave.
 */
@MappedSuperclass
public abstract class EntidadeNegocioAuditavelImpl implements EntidadeNegocioAuditavel {

	private static final long serialVersionUID = 1L;

	/**
	 * Chaves geradas a partir de 1000: as menores ficam para os dados de referência.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ggas")
	@SequenceGenerator(name = "ggas", sequenceName = "SQ_GGAS", initialValue = 1000, allocationSize = 1)
	private long chavePrimaria;

	/**
	 * Hibernate increments this on each update and rejects a write that carries an older value.
	 */
	@Version
	private int versao;

	/**
	 * New instances start enabled, and listar returns only enabled rows.
	 */
	private boolean habilitado = true;

	@Temporal(TemporalType.TIMESTAMP)
	private Date ultimaAlteracao;

	/**
	 * This is not mapped to a column, so it is empty again whenever the entity is reloaded.
	 */
	@Transient
	private DadosAuditoria dadosAuditoria;

	public long getChavePrimaria() {

		return chavePrimaria;
	}

	public void setChavePrimaria(long chavePrimaria) {

		this.chavePrimaria = chavePrimaria;
	}

	public int getVersao() {

		return versao;
	}

	public void setVersao(int versao) {

		this.versao = versao;
	}

	public boolean isHabilitado() {

		return habilitado;
	}

	public void setHabilitado(boolean habilitado) {

		this.habilitado = habilitado;
	}

	public Date getUltimaAlteracao() {

		return ultimaAlteracao;
	}

	public void setUltimaAlteracao(Date ultimaAlteracao) {

		this.ultimaAlteracao = ultimaAlteracao;
	}

	public DadosAuditoria getDadosAuditoria() {

		return dadosAuditoria;
	}

	public void setDadosAuditoria(DadosAuditoria dadosAuditoria) {

		this.dadosAuditoria = dadosAuditoria;
	}

	public abstract Map<String, Object> validarDados();

	@Override
	public boolean equals(Object obj) {

		if(this == obj) {
			return true;
		}
		if(obj == null || obj.getClass() != getClass()) {
			return false;
		}
		// Two unsaved instances of the same class both have key 0, so they are never equal.
		return chavePrimaria != 0 && chavePrimaria == ((EntidadeNegocioAuditavelImpl) obj).chavePrimaria;
	}

	@Override
	public int hashCode() {

		// The hash changes once the key is assigned, so save an entity before putting it in a
		// hash-based collection. Folding the high bits matches Long.hashCode, so key 1000 hashes
		// to 1000.
		return chavePrimaria == 0 ? System.identityHashCode(this) : (int) (chavePrimaria ^ (chavePrimaria >>> 32));
	}
}
