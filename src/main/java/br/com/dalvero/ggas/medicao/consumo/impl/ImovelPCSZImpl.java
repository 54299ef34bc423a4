/*
 * JPA entity for IMOVEL_PCSZ: a PCS value and a Z factor for an Imovel from dataVigencia, with the
 * property loaded eagerly. ControladorMedicaoImpl keeps one row per property and exact date and
 * checks each row against the property's latest reading.
 */
package br.com.dalvero.ggas.medicao.consumo.impl;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.impl.ImovelImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.consumo.ImovelPCSZ;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de ImovelPCSZ.
 */
@Entity
@Table(name = "IMOVEL_PCSZ")
public class ImovelPCSZImpl extends EntidadeNegocioAuditavelImpl implements ImovelPCSZ {

	private static final long serialVersionUID = 1L;

	@ManyToOne(targetEntity = ImovelImpl.class, fetch = FetchType.EAGER)
	private Imovel imovel;

	/**
	 * Timestamp; salvar matches on this exact value.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVigencia;

	/**
	 * PCS is a whole number, while fatorZ keeps 8 decimals within a precision of 19, for example
	 * 0.99812345.
	 */
	private Integer medidaPCS;

	@Column(precision = 19, scale = 8)
	private BigDecimal fatorZ;

	public Imovel getImovel() {

		return imovel;
	}

	public void setImovel(Imovel imovel) {

		this.imovel = imovel;
	}

	public Date getDataVigencia() {

		return dataVigencia;
	}

	public void setDataVigencia(Date dataVigencia) {

		this.dataVigencia = dataVigencia;
	}

	public Integer getMedidaPCS() {

		return medidaPCS;
	}

	public void setMedidaPCS(Integer medidaPCS) {

		this.medidaPCS = medidaPCS;
	}

	public BigDecimal getFatorZ() {

		return fatorZ;
	}

	public void setFatorZ(BigDecimal fatorZ) {

		this.fatorZ = fatorZ;
	}

	/**
	 * Returns a new empty map; whether a row may be edited is decided in ControladorMedicaoImpl,
	 * not here.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
