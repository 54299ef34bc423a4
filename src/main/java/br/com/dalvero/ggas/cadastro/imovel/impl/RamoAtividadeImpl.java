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

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
