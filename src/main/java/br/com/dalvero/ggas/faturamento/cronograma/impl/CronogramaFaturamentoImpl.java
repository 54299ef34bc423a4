/*
 * JPA entity for a billing schedule in CRONOGRAMA_FATURAMENTO, holding a year-month reference, a
 * cycle number and an eagerly loaded billing group. Activity rows in
 * CronogramaAtividadeFaturamentoImpl point to it. getAnoMesFaturamentoFormatado turns the numeric
 * reference into display text through Util.
 */
package br.com.dalvero.ggas.faturamento.cronograma.impl;

import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.cadastro.imovel.impl.GrupoFaturamentoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;
import br.com.dalvero.ggas.util.Util;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de CronogramaFaturamento.
 */
@Entity
@Table(name = "CRONOGRAMA_FATURAMENTO")
public class CronogramaFaturamentoImpl extends EntidadeNegocioAuditavelImpl implements CronogramaFaturamento {

	private static final long serialVersionUID = 1L;

	/**
	 * The year and month are stored in one Integer and rendered by getAnoMesFaturamentoFormatado.
	 */
	private Integer anoMesFaturamento;

	private Integer numeroCiclo;

	@ManyToOne(targetEntity = GrupoFaturamentoImpl.class, fetch = FetchType.EAGER)
	private GrupoFaturamento grupoFaturamento;

	public Integer getAnoMesFaturamento() {

		return anoMesFaturamento;
	}

	public void setAnoMesFaturamento(Integer anoMesFaturamento) {

		this.anoMesFaturamento = anoMesFaturamento;
	}

	public Integer getNumeroCiclo() {

		return numeroCiclo;
	}

	public void setNumeroCiclo(Integer numeroCiclo) {

		this.numeroCiclo = numeroCiclo;
	}

	public GrupoFaturamento getGrupoFaturamento() {

		return grupoFaturamento;
	}

	public void setGrupoFaturamento(GrupoFaturamento grupoFaturamento) {

		this.grupoFaturamento = grupoFaturamento;
	}

	public String getAnoMesFaturamentoFormatado() {

		// The null check matters because String.valueOf on a null Integer yields the text "null",
		// which would then be sent to the converter. Returning "" instead keeps blank schedules
		// blank in the display.
		return anoMesFaturamento == null ? "" : Util.converterAnoMesEmMesAno(String.valueOf(anoMesFaturamento));
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
