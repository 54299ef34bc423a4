/*
 * JPA entity on table RAMO_ATIVIDADE holding a description, a periodicity and the segment it
 * belongs to. Unlike the other entities here, its validarDados checks fields and returns either an
 * empty map or a single entry whose value lists the missing field keys.
 */
package br.com.dalvero.ggas.cadastro.imovel.impl;

import br.com.dalvero.ggas.cadastro.imovel.RamoAtividade;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.rota.impl.PeriodicidadeImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;

/**
 * Implementação de RamoAtividade.
 */
@Entity
@Table(name = "RAMO_ATIVIDADE")
public class RamoAtividadeImpl extends EntidadeNegocioAuditavelImpl implements RamoAtividade {

	private static final long serialVersionUID = 1L;

	private String descricao;

	@ManyToOne(targetEntity = PeriodicidadeImpl.class, fetch = FetchType.EAGER)
	private Periodicidade periodicidade;

	/**
	 * Owning side of SegmentoImpl.ramosAtividades; ControladorCadastroImpl sets it on every branch
	 * before inserting or updating a segment.
	 */
	@ManyToOne(targetEntity = SegmentoImpl.class, fetch = FetchType.EAGER)
	private Segmento segmento;

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public Periodicidade getPeriodicidade() {

		return periodicidade;
	}

	public void setPeriodicidade(Periodicidade periodicidade) {

		this.periodicidade = periodicidade;
	}

	public Segmento getSegmento() {

		return segmento;
	}

	public void setSegmento(Segmento segmento) {

		this.segmento = segmento;
	}

	/**
	 * Descrição e periodicidade são obrigatórias; o erro lista as chaves dos campos que faltam.
	 */
	@Override
	public Map<String, Object> validarDados() {

		Map<String, Object> erros = new HashMap<String, Object>();
		StringBuilder campos = new StringBuilder();
		// isEmpty catches only null and "", so a description of spaces passes.
		if(StringUtils.isEmpty(descricao)) {
			campos.append("RAMO_ATIVIDADE_DESCRICAO, ");
		}
		if(periodicidade == null) {
			campos.append("RAMO_ATIVIDADE_PERIODICIDADE, ");
		}
		if(campos.length() > 0) {
			// Drops the trailing ", ": with both missing the value is "RAMO_ATIVIDADE_DESCRICAO,
			// RAMO_ATIVIDADE_PERIODICIDADE"; with only periodicity missing it is
			// "RAMO_ATIVIDADE_PERIODICIDADE"; with none missing the map stays empty.
			erros.put(ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, campos.substring(0, campos.length() - 2));
		}
		return erros;
	}
}
