/*
 * Maps one penalty of a contract modality to CONTRATO_PONTO_CONSUMO_PENALIDADE. Like the QDC
 * entity, its only own field is the modality link. That link owns the foreign key of the
 * modality's penalty list, which saves, deletes and orphan-removes these rows along with the
 * modality.
 */
package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPenalidade;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de ContratoPontoConsumoPenalidade.
 */
@Entity
@Table(name = "CONTRATO_PONTO_CONSUMO_PENALIDADE")
public class ContratoPontoConsumoPenalidadeImpl extends EntidadeNegocioAuditavelImpl implements ContratoPontoConsumoPenalidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Must point at the modality whose list holds this penalty; read eagerly with the row.
	 */
	@ManyToOne(targetEntity = ContratoPontoConsumoModalidadeImpl.class, fetch = FetchType.EAGER)
	private ContratoPontoConsumoModalidade contratoPontoConsumoModalidade;

	public ContratoPontoConsumoModalidade getContratoPontoConsumoModalidade() {

		return contratoPontoConsumoModalidade;
	}

	public void setContratoPontoConsumoModalidade(ContratoPontoConsumoModalidade contratoPontoConsumoModalidade) {

		this.contratoPontoConsumoModalidade = contratoPontoConsumoModalidade;
	}

	/**
	 * Empty map on each call: no errors reported.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
