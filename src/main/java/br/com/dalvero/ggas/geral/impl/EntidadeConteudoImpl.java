package br.com.dalvero.ggas.geral.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de EntidadeConteudo.
 */
@Entity
@Table(name = "ENTIDADE_CONTEUDO")
public class EntidadeConteudoImpl extends EntidadeNegocioAuditavelImpl implements EntidadeConteudo {

	private static final long serialVersionUID = 1L;

	private String descricao;

	/** Classe de conteúdo a que o valor pertence (ex.: local de instalação, proteção); cada lista filtra a sua. */
	private Long entidadeClasse;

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
