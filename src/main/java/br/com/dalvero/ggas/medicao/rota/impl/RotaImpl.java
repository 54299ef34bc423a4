/*
 * JPA entity for the ROTA table that implements the Rota contract. A route row holds its number as
 * text and three many-to-one links: billing group, periodicity and meter reader. All three links
 * are fetched eagerly, so one route load pulls in all of them. CronogramaRotaImpl points at this
 * class for its own route link.
 */
package br.com.dalvero.ggas.medicao.rota.impl;

import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.cadastro.imovel.impl.GrupoFaturamentoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.leitura.Leiturista;
import br.com.dalvero.ggas.medicao.leitura.impl.LeituristaImpl;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.rota.Rota;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de Rota.
 */
@Entity
@Table(name = "ROTA")
public class RotaImpl extends EntidadeNegocioAuditavelImpl implements Rota {

	private static final long serialVersionUID = 1L;

	private String numeroRota;

	/**
	 * The interface-typed field is mapped to GrupoFaturamentoImpl, which JPA instantiates, and is
	 * read together with the route.
	 */
	@ManyToOne(targetEntity = GrupoFaturamentoImpl.class, fetch = FetchType.EAGER)
	private GrupoFaturamento grupoFaturamento;

	/**
	 * Resolved to PeriodicidadeImpl and loaded eagerly, so getPeriodicidade never triggers a
	 * separate fetch.
	 */
	@ManyToOne(targetEntity = PeriodicidadeImpl.class, fetch = FetchType.EAGER)
	private Periodicidade periodicidade;

	/**
	 * Eager link to LeituristaImpl, the concrete meter-reader entity.
	 */
	@ManyToOne(targetEntity = LeituristaImpl.class, fetch = FetchType.EAGER)
	private Leiturista leiturista;

	public String getNumeroRota() {

		return numeroRota;
	}

	public void setNumeroRota(String numeroRota) {

		this.numeroRota = numeroRota;
	}

	public GrupoFaturamento getGrupoFaturamento() {

		return grupoFaturamento;
	}

	public void setGrupoFaturamento(GrupoFaturamento grupoFaturamento) {

		this.grupoFaturamento = grupoFaturamento;
	}

	public Periodicidade getPeriodicidade() {

		return periodicidade;
	}

	public void setPeriodicidade(Periodicidade periodicidade) {

		this.periodicidade = periodicidade;
	}

	public Leiturista getLeiturista() {

		return leiturista;
	}

	public void setLeiturista(Leiturista leiturista) {

		this.leiturista = leiturista;
	}

	/**
	 * A fresh empty map on every call, so routes report no validation messages here.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
