/*
 * JPA entity for CITY_GATE_MEDICAO: one measurement per city gate and date, the way
 * ControladorMedicaoImpl saves it, with the gate loaded eagerly. Every measure is an Integer and
 * may be null. validarDados returns a new empty map, so incomplete rows are accepted here.
 */
package br.com.dalvero.ggas.medicao.consumo.impl;

import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.cadastro.operacional.impl.CityGateImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;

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
 * Implementação de CityGateMedicao.
 */
@Entity
@Table(name = "CITY_GATE_MEDICAO")
public class CityGateMedicaoImpl extends EntidadeNegocioAuditavelImpl implements CityGateMedicao {

	private static final long serialVersionUID = 1L;

	/**
	 * Together with dataMedicao, the gate forms the pair that salvar matches on; eager loading
	 * brings the gate with each row.
	 */
	@ManyToOne(targetEntity = CityGateImpl.class, fetch = FetchType.EAGER)
	private CityGate cityGate;

	/**
	 * Stored with the time of day. salvar matches an existing row by exact equality, so the same
	 * day at another time counts as a different row.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataMedicao;

	/**
	 * Integer, so these measures hold whole numbers only and may be null.
	 */
	private Integer medidaPCSSupridora;

	private Integer medidaPCSDistribuidora;

	private Integer medidaPCSFixo;

	private Integer medidaVolumeSupridora;

	private Integer medidaVolumeDistribuidora;

	public CityGate getCityGate() {

		return cityGate;
	}

	public void setCityGate(CityGate cityGate) {

		this.cityGate = cityGate;
	}

	public Date getDataMedicao() {

		return dataMedicao;
	}

	public void setDataMedicao(Date dataMedicao) {

		this.dataMedicao = dataMedicao;
	}

	public Integer getMedidaPCSSupridora() {

		return medidaPCSSupridora;
	}

	public void setMedidaPCSSupridora(Integer medidaPCSSupridora) {

		this.medidaPCSSupridora = medidaPCSSupridora;
	}

	public Integer getMedidaPCSDistribuidora() {

		return medidaPCSDistribuidora;
	}

	public void setMedidaPCSDistribuidora(Integer medidaPCSDistribuidora) {

		this.medidaPCSDistribuidora = medidaPCSDistribuidora;
	}

	public Integer getMedidaPCSFixo() {

		return medidaPCSFixo;
	}

	public void setMedidaPCSFixo(Integer medidaPCSFixo) {

		this.medidaPCSFixo = medidaPCSFixo;
	}

	public Integer getMedidaVolumeSupridora() {

		return medidaVolumeSupridora;
	}

	public void setMedidaVolumeSupridora(Integer medidaVolumeSupridora) {

		this.medidaVolumeSupridora = medidaVolumeSupridora;
	}

	public Integer getMedidaVolumeDistribuidora() {

		return medidaVolumeDistribuidora;
	}

	public void setMedidaVolumeDistribuidora(Integer medidaVolumeDistribuidora) {

		this.medidaVolumeDistribuidora = medidaVolumeDistribuidora;
	}

	/**
	 * Returns a new empty map; no presence or range check is made on the measures.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
