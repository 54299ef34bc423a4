/*
 * JPA entity for TARIFA_VIGENCIA_DESCONTO that holds only a start and an end date of vigência; it
 * links to no other entity, and validarDados returns a new empty map.
 */
package br.com.dalvero.ggas.faturamento.tarifa.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigenciaDesconto;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de TarifaVigenciaDesconto.
 */
@Entity
@Table(name = "TARIFA_VIGENCIA_DESCONTO")
public class TarifaVigenciaDescontoImpl extends EntidadeNegocioAuditavelImpl implements TarifaVigenciaDesconto {

	private static final long serialVersionUID = 1L;

	/**
	 * Both dates are mapped as TIMESTAMP, so the time of day is kept; either may be null, and no
	 * order between inicioVigencia and fimVigencia is enforced in this class.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date inicioVigencia;

	@Temporal(TemporalType.TIMESTAMP)
	private Date fimVigencia;

	public Date getInicioVigencia() {

		return inicioVigencia;
	}

	public void setInicioVigencia(Date inicioVigencia) {

		this.inicioVigencia = inicioVigencia;
	}

	public Date getFimVigencia() {

		return fimVigencia;
	}

	public void setFimVigencia(Date fimVigencia) {

		this.fimVigencia = fimVigencia;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
