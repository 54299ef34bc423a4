/*
 * JPA entity on ARRECADADOR that holds an agent's bank, client and integer agent code. The bank
 * and the client are eagerly fetched many-to-one links. ControladorArrecadacaoImpl lists these
 * rows and loads them by primary key. validarDados reports no errors.
 */
package br.com.dalvero.ggas.arrecadacao.impl;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.Banco;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.cliente.impl.ClienteImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de Arrecadador.
 */
@Entity
@Table(name = "ARRECADADOR")
public class ArrecadadorImpl extends EntidadeNegocioAuditavelImpl implements Arrecadador {

	private static final long serialVersionUID = 1L;

	@ManyToOne(targetEntity = BancoImpl.class, fetch = FetchType.EAGER)
	private Banco banco;

	@ManyToOne(targetEntity = ClienteImpl.class, fetch = FetchType.EAGER)
	private Cliente cliente;

	/**
	 * Boxed Integer, so it may be null when no code is set.
	 */
	private Integer codigoAgente;

	public Banco getBanco() {

		return banco;
	}

	public void setBanco(Banco banco) {

		this.banco = banco;
	}

	public Cliente getCliente() {

		return cliente;
	}

	public void setCliente(Cliente cliente) {

		this.cliente = cliente;
	}

	public Integer getCodigoAgente() {

		return codigoAgente;
	}

	public void setCodigoAgente(Integer codigoAgente) {

		this.codigoAgente = codigoAgente;
	}

	/**
	 * A new empty map on each call, so validation never reports an error.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
