/*
 * Maps one billing item of a contract point of consumption to
 * CONTRATO_PONTO_CONSUMO_ITEM_FATURAMENTO: which item it is (an EntidadeConteudo) and a due-day
 * number. Its contratoPontoConsumo field owns the foreign key that the parent's item list mirrors,
 * so that field must be set for the link to be stored.
 */
package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoItemFaturamento;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de ContratoPontoConsumoItemFaturamento.
 */
@Entity
@Table(name = "CONTRATO_PONTO_CONSUMO_ITEM_FATURAMENTO")
public class ContratoPontoConsumoItemFaturamentoImpl extends EntidadeNegocioAuditavelImpl implements ContratoPontoConsumoItemFaturamento {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning side of the parent's listaContratoPontoConsumoItemFaturamento; the parent is read
	 * eagerly with this row.
	 */
	@ManyToOne(targetEntity = ContratoPontoConsumoImpl.class, fetch = FetchType.EAGER)
	private ContratoPontoConsumo contratoPontoConsumo;

	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo itemFatura;

	/**
	 * Integer, so it may be null when not given; no range is checked here.
	 */
	private Integer numeroDiaVencimento;

	public ContratoPontoConsumo getContratoPontoConsumo() {

		return contratoPontoConsumo;
	}

	public void setContratoPontoConsumo(ContratoPontoConsumo contratoPontoConsumo) {

		this.contratoPontoConsumo = contratoPontoConsumo;
	}

	public EntidadeConteudo getItemFatura() {

		return itemFatura;
	}

	public void setItemFatura(EntidadeConteudo itemFatura) {

		this.itemFatura = itemFatura;
	}

	public Integer getNumeroDiaVencimento() {

		return numeroDiaVencimento;
	}

	public void setNumeroDiaVencimento(Integer numeroDiaVencimento) {

		this.numeroDiaVencimento = numeroDiaVencimento;
	}

	/**
	 * Fresh empty map each call, so no field errors are reported.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
