/*
 * Maps one PCS interval row of a contract point of consumption to
 * CONTRATO_PONTO_CONSUMO_PCSINTERVALO, carrying only the parent link on top of the audited base
 * fields. The parent's interval list is mapped by this link and cascades saves, deletes and orphan
 * removal to these rows.
 */
package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSIntervalo;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de ContratoPontoConsumoPCSIntervalo.
 */
@Entity
@Table(name = "CONTRATO_PONTO_CONSUMO_PCSINTERVALO")
public class ContratoPontoConsumoPCSIntervaloImpl extends EntidadeNegocioAuditavelImpl implements ContratoPontoConsumoPCSIntervalo {

	private static final long serialVersionUID = 1L;

	/**
	 * Owns the column behind the parent's interval list; leaving it null leaves the row unlinked.
	 */
	@ManyToOne(targetEntity = ContratoPontoConsumoImpl.class, fetch = FetchType.EAGER)
	private ContratoPontoConsumo contratoPontoConsumo;

	public ContratoPontoConsumo getContratoPontoConsumo() {

		return contratoPontoConsumo;
	}

	public void setContratoPontoConsumo(ContratoPontoConsumo contratoPontoConsumo) {

		this.contratoPontoConsumo = contratoPontoConsumo;
	}

	/**
	 * Returns a new empty map, so nothing is flagged.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
