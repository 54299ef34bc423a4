/*
 * Holds one fiscal classification record: a classification description, a tariff-position
 * description and the numeric code kept as a Long, each read and written through plain accessors
 * on top of the auditable base entity. No accessor checks its input, so any field may hold null.
 */
package br.com.dalvero.ggas.faturamento.rubrica.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.rubrica.NomeclaturaComumMercosul;

import java.util.Map;

class NomeclaturaComumMercosulImpl extends EntidadeNegocioAuditavelImpl implements NomeclaturaComumMercosul {

	private static final long serialVersionUID = 6343609065386838116L;

	private String descricao;

	private String descricaoPosicao;

	private Long ncm;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public String getDescricaoPosicao() {

		return descricaoPosicao;
	}

	public void setDescricaoPosicao(String descricaoPosicao) {

		this.descricaoPosicao = descricaoPosicao;
	}

	public Long getNcm() {

		return ncm;
	}

	public void setNcm(Long ncm) {

		this.ncm = ncm;
	}

	public static long getSerialversionuid() {

		return serialVersionUID;
	}

	@Override
	public Map<String, Object> validarDados() {

		return null;
	}
}
