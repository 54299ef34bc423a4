/*
 * JPA entity for a billing document in DOCUMENTO_COBRANCA, with emission and due timestamps and a
 * document type. Items in DocumentoCobrancaItemImpl reference it through a many-to-one link, so
 * the document itself holds no amounts.
 */
package br.com.dalvero.ggas.faturamento.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.DocumentoCobranca;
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
 * Implementação de DocumentoCobranca.
 */
@Entity
@Table(name = "DOCUMENTO_COBRANCA")
public class DocumentoCobrancaImpl extends EntidadeNegocioAuditavelImpl implements DocumentoCobranca {

	private static final long serialVersionUID = 1L;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataEmissao;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVencimento;

	/**
	 * The type is a generic EntidadeConteudo row that loads eagerly, not a dedicated enum or table
	 * of its own.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo tipoDocumento;

	public Date getDataEmissao() {

		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {

		this.dataEmissao = dataEmissao;
	}

	public Date getDataVencimento() {

		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {

		this.dataVencimento = dataVencimento;
	}

	public EntidadeConteudo getTipoDocumento() {

		return tipoDocumento;
	}

	public void setTipoDocumento(EntidadeConteudo tipoDocumento) {

		this.tipoDocumento = tipoDocumento;
	}

	/**
	 * Always returns a fresh empty map, so validation of this document reports no errors.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
