/*
 * JPA entity on table GRUPO_FATURAMENTO with a description and a link to a PeriodicidadeImpl row.
 * The controller reads it by key and lists the enabled groups that at least one RotaImpl refers
 * to; validation reports no errors.
 */
package br.com.dalvero.ggas.cadastro.imovel.impl;

import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.rota.impl.PeriodicidadeImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de GrupoFaturamento.
 */
@Entity
@Table(name = "GRUPO_FATURAMENTO")
public class GrupoFaturamentoImpl extends EntidadeNegocioAuditavelImpl implements GrupoFaturamento {

	private static final long serialVersionUID = 1L;

	private String descricao;

	/**
	 * Fetched eagerly, so the periodicity is already loaded when the group is; many groups may
	 * share one periodicity row.
	 */
	@ManyToOne(targetEntity = PeriodicidadeImpl.class, fetch = FetchType.EAGER)
	private Periodicidade periodicidade;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public Periodicidade getPeriodicidade() {

		return periodicidade;
	}

	public void setPeriodicidade(Periodicidade periodicidade) {

		this.periodicidade = periodicidade;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
