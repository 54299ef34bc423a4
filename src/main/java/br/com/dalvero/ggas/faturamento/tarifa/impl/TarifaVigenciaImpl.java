/*
 * JPA entity for TARIFA_VIGENCIA: the settings that take effect for a Tarifa from dataVigencia,
 * with tipoCalculo taken from the generic EntidadeConteudo rows. TarifaVigenciaFaixaImpl bands
 * point back to it.
 */
package br.com.dalvero.ggas.faturamento.tarifa.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.tarifa.Tarifa;
import br.com.dalvero.ggas.faturamento.tarifa.TarifaVigencia;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;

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
 * Implementação de TarifaVigencia.
 */
@Entity
@Table(name = "TARIFA_VIGENCIA")
public class TarifaVigenciaImpl extends EntidadeNegocioAuditavelImpl implements TarifaVigencia {

	private static final long serialVersionUID = 1L;

	/**
	 * Loaded eagerly, so each vigência comes with its Tarifa. The mapped class is named explicitly
	 * because the field type is an interface.
	 */
	@ManyToOne(targetEntity = TarifaImpl.class, fetch = FetchType.EAGER)
	private Tarifa tarifa;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVigencia;

	/**
	 * tipoCalculo is a row of ENTIDADE_CONTEUDO; ControladorGeral.obterEntidadeConteudo loads such
	 * a row by its key.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo tipoCalculo;

	public Tarifa getTarifa() {

		return tarifa;
	}

	public void setTarifa(Tarifa tarifa) {

		this.tarifa = tarifa;
	}

	public Date getDataVigencia() {

		return dataVigencia;
	}

	public void setDataVigencia(Date dataVigencia) {

		this.dataVigencia = dataVigencia;
	}

	public EntidadeConteudo getTipoCalculo() {

		return tipoCalculo;
	}

	public void setTipoCalculo(EntidadeConteudo tipoCalculo) {

		this.tipoCalculo = tipoCalculo;
	}

	/**
	 * Returns a new empty map, so no error is reported even when tarifa, dataVigencia or
	 * tipoCalculo is unset.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
