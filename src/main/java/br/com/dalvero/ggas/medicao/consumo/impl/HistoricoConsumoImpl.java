package br.com.dalvero.ggas.medicao.consumo.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de HistoricoConsumo.
 */
@Entity
@Table(name = "HISTORICO_CONSUMO")
public class HistoricoConsumoImpl extends EntidadeNegocioAuditavelImpl implements HistoricoConsumo {

	private static final long serialVersionUID = 1L;

	private BigDecimal consumo;

	public BigDecimal getConsumo() {

		return consumo;
	}

	public void setConsumo(BigDecimal consumo) {

		this.consumo = consumo;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
