/*
 * JPA entity for the ATIVIDADE_SISTEMA table that implements AtividadeSistema with a description
 * and a flag. The flag has no accessor; ControladorCronogramaFaturamentoImpl reads it only by
 * property name in a Criteria query that lists enabled activities with the flag set.
 */
package br.com.dalvero.ggas.faturamento.cronograma.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.cronograma.AtividadeSistema;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de AtividadeSistema.
 */
@Entity
@Table(name = "ATIVIDADE_SISTEMA")
public class AtividadeSistemaImpl extends EntidadeNegocioAuditavelImpl implements AtividadeSistema {

	private static final long serialVersionUID = 1L;

	private String descricao;

	/** Se a atividade faz parte dos cronogramas de faturamento. */
	private boolean indicadorCronograma;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
