/*
 * JPA entity for the TARIFA table with no fields of its own. TarifaTributoImpl and
 * TarifaVigenciaImpl point to it, and validarDados returns a new empty map, so it reports no
 * errors.
 */
package br.com.dalvero.ggas.faturamento.tarifa.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.tarifa.Tarifa;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Tarifa.
 */
@Entity
@Table(name = "TARIFA")
public class TarifaImpl extends EntidadeNegocioAuditavelImpl implements Tarifa {

	private static final long serialVersionUID = 1L;

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
