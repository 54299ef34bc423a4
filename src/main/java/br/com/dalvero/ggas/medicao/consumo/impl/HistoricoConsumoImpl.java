/*
 * JPA entity for HISTORICO_CONSUMO: a consumption amount for a PontoConsumo at dataLeitura, with
 * the point loaded eagerly. ControladorMedicaoImpl reads max(dataLeitura) from it, over all rows
 * or over one property's points, to flag saves that fall in already read periods.
 */
package br.com.dalvero.ggas.medicao.consumo.impl;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.impl.PontoConsumoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;

import java.math.BigDecimal;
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
 * Implementação de HistoricoConsumo.
 */
@Entity
@Table(name = "HISTORICO_CONSUMO")
public class HistoricoConsumoImpl extends EntidadeNegocioAuditavelImpl implements HistoricoConsumo {

	private static final long serialVersionUID = 1L;

	private BigDecimal consumo;

	@ManyToOne(targetEntity = PontoConsumoImpl.class, fetch = FetchType.EAGER)
	private PontoConsumo pontoConsumo;

	/**
	 * TIMESTAMP. A measurement dated at the same instant as the latest reading still counts as
	 * read, because the check uses !after.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataLeitura;

	public BigDecimal getConsumo() {

		return consumo;
	}

	public void setConsumo(BigDecimal consumo) {

		this.consumo = consumo;
	}

	public PontoConsumo getPontoConsumo() {

		return pontoConsumo;
	}

	public void setPontoConsumo(PontoConsumo pontoConsumo) {

		this.pontoConsumo = pontoConsumo;
	}

	public Date getDataLeitura() {

		return dataLeitura;
	}

	public void setDataLeitura(Date dataLeitura) {

		this.dataLeitura = dataLeitura;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
