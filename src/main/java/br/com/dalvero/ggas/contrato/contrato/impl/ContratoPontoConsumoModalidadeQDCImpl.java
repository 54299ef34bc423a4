/*
 * Maps one QDC entry of a contract modality to CONTRATO_PONTO_CONSUMO_MODALIDADE_QDC; apart from
 * the audited fields of its base class, it carries only the link to its modality. That link owns
 * the foreign key behind the modality's QDC list, and that list cascades saves and deletes down to
 * these rows.
 */
package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de ContratoPontoConsumoModalidadeQDC.
 */
@Entity
@Table(name = "CONTRATO_PONTO_CONSUMO_MODALIDADE_QDC")
public class ContratoPontoConsumoModalidadeQDCImpl extends EntidadeNegocioAuditavelImpl implements ContratoPontoConsumoModalidadeQDC {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be set for the QDC row to be tied to its modality; loaded eagerly with the row.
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
	 * Returns an empty map, reporting no errors.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
