/*
 * Maps one modality of a contract point of consumption to CONTRATO_PONTO_CONSUMO_MODALIDADE. It
 * sits in the middle of a three-level tree: its parent is a ContratoPontoConsumoImpl, and it owns
 * QDC and penalty children. Both child lists are keyed by the children's
 * contratoPontoConsumoModalidade field, cascade every operation and drop orphans. Saving or
 * deleting the parent point link therefore carries down through this modality to its QDC and
 * penalty rows.
 */
package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPenalidade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Implementação de ContratoPontoConsumoModalidade.
 */
@Entity
@Table(name = "CONTRATO_PONTO_CONSUMO_MODALIDADE")
public class ContratoPontoConsumoModalidadeImpl extends EntidadeNegocioAuditavelImpl implements ContratoPontoConsumoModalidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning side of the parent's modality list; it has to be set for this row to be linked.
	 */
	@ManyToOne(targetEntity = ContratoPontoConsumoImpl.class, fetch = FetchType.EAGER)
	private ContratoPontoConsumo contratoPontoConsumo;

	/**
	 * QDC rows point back through their contratoPontoConsumoModalidade field, which owns the
	 * column, so a QDC added here needs that field set too. Removed entries are deleted at flush,
	 * and the list loads with its own select.
	 */
	@OneToMany(targetEntity = ContratoPontoConsumoModalidadeQDCImpl.class, mappedBy = "contratoPontoConsumoModalidade", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SELECT)
	private Collection<ContratoPontoConsumoModalidadeQDC> listaContratoPontoConsumoModalidadeQDC = new ArrayList<ContratoPontoConsumoModalidadeQDC>();

	/**
	 * Penalties follow the same ownership, cascade and separate-select loading as the QDC list.
	 */
	@OneToMany(targetEntity = ContratoPontoConsumoPenalidadeImpl.class, mappedBy = "contratoPontoConsumoModalidade", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SELECT)
	private Collection<ContratoPontoConsumoPenalidade> listaContratoPontoConsumoPenalidade = new ArrayList<ContratoPontoConsumoPenalidade>();

	public ContratoPontoConsumo getContratoPontoConsumo() {

		return contratoPontoConsumo;
	}

	public void setContratoPontoConsumo(ContratoPontoConsumo contratoPontoConsumo) {

		this.contratoPontoConsumo = contratoPontoConsumo;
	}

	public Collection<ContratoPontoConsumoModalidadeQDC> getListaContratoPontoConsumoModalidadeQDC() {

		return listaContratoPontoConsumoModalidadeQDC;
	}

	public void setListaContratoPontoConsumoModalidadeQDC(Collection<ContratoPontoConsumoModalidadeQDC> listaContratoPontoConsumoModalidadeQDC) {

		this.listaContratoPontoConsumoModalidadeQDC = listaContratoPontoConsumoModalidadeQDC;
	}

	public Collection<ContratoPontoConsumoPenalidade> getListaContratoPontoConsumoPenalidade() {

		return listaContratoPontoConsumoPenalidade;
	}

	public void setListaContratoPontoConsumoPenalidade(Collection<ContratoPontoConsumoPenalidade> listaContratoPontoConsumoPenalidade) {

		this.listaContratoPontoConsumoPenalidade = listaContratoPontoConsumoPenalidade;
	}

	/**
	 * Always a new empty map, so validation never flags this modality.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
