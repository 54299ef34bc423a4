/*
 * JPA entity for TARIFA_TRIBUTO that ties one Tarifa to one Tributo from a vigência date. Both
 * links load eagerly, so reading a row also reads its tarifa and its tributo.
 */
package br.com.dalvero.ggas.faturamento.tarifa.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.tarifa.Tarifa;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaTributo;
import br.com.dalvero.ggas.faturamento.tributo.Tributo;
import br.com.dalvero.ggas.faturamento.tributo.impl.TributoImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de TarifaTributo.
 */
@Entity
@Table(name = "TARIFA_TRIBUTO")
public class TarifaTributoImpl extends EntidadeNegocioAuditavelImpl implements TarifaTributo {

	private static final long serialVersionUID = 1L;

	/**
	 * targetEntity names the concrete mapped class, because the field's declared type is an
	 * interface and not a mapped entity.
	 */
	@ManyToOne(targetEntity = TarifaImpl.class, fetch = FetchType.EAGER)
	private Tarifa tarifa;

	@ManyToOne(targetEntity = TributoImpl.class, fetch = FetchType.EAGER)
	private Tributo tributo;

	/**
	 * TIMESTAMP stores the time of day along with the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVigencia;

	public Tarifa getTarifa() {

		return tarifa;
	}

	public void setTarifa(Tarifa tarifa) {

		this.tarifa = tarifa;
	}

	public Tributo getTributo() {

		return tributo;
	}

	public void setTributo(Tributo tributo) {

		this.tributo = tributo;
	}

	public Date getDataVigencia() {

		return dataVigencia;
	}

	public void setDataVigencia(Date dataVigencia) {

		this.dataVigencia = dataVigencia;
	}

	/**
	 * Returns a new empty map on every call, so no field errors are reported, even with tarifa,
	 * tributo or dataVigencia unset.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
