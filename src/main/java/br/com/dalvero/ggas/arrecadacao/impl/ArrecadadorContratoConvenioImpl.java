/*
 * JPA entity on ARRECADADOR_CONTRATO_CONVENIO that pairs a collecting agent with its agreement
 * account and its agreement type, all three as eagerly fetched many-to-one links.
 * ControladorRecebimentoImpl queries these rows by agent and type and gathers their types into a
 * distinct set. validarDados returns an empty map, so no field is checked here.
 */
package br.com.dalvero.ggas.arrecadacao.impl;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorContratoConvenio;
import br.com.dalvero.ggas.arrecadacao.ContaBancaria;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de ArrecadadorContratoConvenio.
 */
@Entity
@Table(name = "ARRECADADOR_CONTRATO_CONVENIO")
public class ArrecadadorContratoConvenioImpl extends EntidadeNegocioAuditavelImpl implements ArrecadadorContratoConvenio {

	private static final long serialVersionUID = 1L;

	/**
	 * Loaded eagerly together with the row, so reading the agent needs no further query.
	 */
	@ManyToOne(targetEntity = ArrecadadorImpl.class, fetch = FetchType.EAGER)
	private Arrecadador arrecadador;

	/**
	 * Account that belongs to the agreement, eagerly loaded through ContaBancariaImpl.
	 */
	@ManyToOne(targetEntity = ContaBancariaImpl.class, fetch = FetchType.EAGER)
	private ContaBancaria contaConvenio;

	/** a forma de arrecadação do convênio */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo tipoConvenio;

	public EntidadeConteudo getTipoConvenio() {

		return tipoConvenio;
	}

	public void setTipoConvenio(EntidadeConteudo tipoConvenio) {

		this.tipoConvenio = tipoConvenio;
	}

	public Arrecadador getArrecadador() {

		return arrecadador;
	}

	public void setArrecadador(Arrecadador arrecadador) {

		this.arrecadador = arrecadador;
	}

	public ContaBancaria getContaConvenio() {

		return contaConvenio;
	}

	public void setContaConvenio(ContaBancaria contaConvenio) {

		this.contaConvenio = contaConvenio;
	}

	/**
	 * A new empty map per call, so no field errors are reported.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
