/*
 * JPA entity for the PROCESSO table holding one batch process record. Operacao and Usuario load
 * eagerly with the row. The parametros map loads eagerly from PROCESSO_PARAMETRO through a
 * separate select, one row per entry. The accessors keep references as given, and validarDados
 * returns an empty map.
 */
package br.com.dalvero.ggas.batch.impl;

import br.com.dalvero.ggas.batch.Processo;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.controleacesso.Operacao;
import br.com.dalvero.ggas.controleacesso.Usuario;
import br.com.dalvero.ggas.controleacesso.impl.OperacaoImpl;
import br.com.dalvero.ggas.controleacesso.impl.UsuarioImpl;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Type;

/**
 * Implementação de Processo.
 */
@Entity
@Table(name = "PROCESSO")
public class ProcessoImpl extends EntidadeNegocioAuditavelImpl implements Processo {

	private static final long serialVersionUID = 1L;

	/**
	 * TIMESTAMP keeps the time of day of the scheduled start, not only the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInicioAgendamento;

	@ManyToOne(targetEntity = OperacaoImpl.class, fetch = FetchType.EAGER)
	private Operacao operacao;

	private String descricao;

	/**
	 * Primitive int: a new instance has periodicidade and situacao at 0 until they are set, and
	 * nothing here interprets their values.
	 */
	private int periodicidade;

	private int situacao;

	/**
	 * Eager many-to-one resolved to UsuarioImpl; a null user leaves the foreign key empty.
	 */
	@ManyToOne(targetEntity = UsuarioImpl.class, fetch = FetchType.EAGER)
	private Usuario usuario;

	/** Gravados como texto, um por linha (NOME, VALOR), para o processamento em lote. */
	@ElementCollection(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@CollectionTable(name = "PROCESSO_PARAMETRO", joinColumns = @JoinColumn(name = "PROCESSO_CHAVEPRIMARIA"))
	@MapKeyColumn(name = "NOME")
	@Column(name = "VALOR", length = 1000)
	@Type(type = "string")
	private Map<String, Serializable> parametros;

	/**
	 * Primitive flag, false until set.
	 */
	private boolean diaNaoUtil;

	public Date getDataInicioAgendamento() {

		return dataInicioAgendamento;
	}

	public void setDataInicioAgendamento(Date dataInicioAgendamento) {

		this.dataInicioAgendamento = dataInicioAgendamento;
	}

	public Operacao getOperacao() {

		return operacao;
	}

	public void setOperacao(Operacao operacao) {

		this.operacao = operacao;
	}

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public int getPeriodicidade() {

		return periodicidade;
	}

	public void setPeriodicidade(int periodicidade) {

		this.periodicidade = periodicidade;
	}

	public int getSituacao() {

		return situacao;
	}

	public void setSituacao(int situacao) {

		this.situacao = situacao;
	}

	public Usuario getUsuario() {

		return usuario;
	}

	public void setUsuario(Usuario usuario) {

		this.usuario = usuario;
	}

	/**
	 * Returns the live map, which is null on a new instance because the field has no initializer.
	 */
	public Map<String, Serializable> getParametros() {

		return parametros;
	}

	/**
	 * Stores the caller's map itself, so later changes the caller makes to that map show up in
	 * this entity.
	 */
	public void setParametros(Map<String, Serializable> parametros) {

		this.parametros = parametros;
	}

	public boolean isDiaNaoUtil() {

		return diaNaoUtil;
	}

	public void setDiaNaoUtil(boolean diaNaoUtil) {

		this.diaNaoUtil = diaNaoUtil;
	}

	/**
	 * Builds a new empty map on each call, so this entity reports no validation entries.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
