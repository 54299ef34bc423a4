/*
 * Maps ContratoCliente to the CONTRATO_CLIENTE table, with a many-to-one reference to
 * PontoConsumoImpl beside the inherited base fields. validarDados accepts any state, including a
 * missing point.
 */
package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.impl.PontoConsumoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.ContratoCliente;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de ContratoCliente.
 */
@Entity
@Table(name = "CONTRATO_CLIENTE")
public class ContratoClienteImpl extends EntidadeNegocioAuditavelImpl implements ContratoCliente {

	private static final long serialVersionUID = 1L;

	/**
	 * EAGER loads the point together with this row. targetEntity is needed because the field is
	 * typed by the interface.
	 */
	@ManyToOne(targetEntity = PontoConsumoImpl.class, fetch = FetchType.EAGER)
	private PontoConsumo pontoConsumo;

	public PontoConsumo getPontoConsumo() {

		return pontoConsumo;
	}

	public void setPontoConsumo(PontoConsumo pontoConsumo) {

		this.pontoConsumo = pontoConsumo;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
