/*
 * Maps one row of the PARADA_PROGRAMADA table through JPA: a timestamp, a requester flag, a
 * free-text comment, a lowest pressure with its unit, and links to a consumption point, a type
 * entry and a user. The class adds only plain getters and setters to the audited base entity, so
 * no field depends on another and any value, null included, is stored as given. All four
 * associations are eager, so loading one record also loads the linked unit, consumption point,
 * type and user.
 */
package br.com.dalvero.ggas.contrato.programacao.impl;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.impl.PontoConsumoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.programacao.ParadaProgramada;
import br.com.dalvero.ggas.controleacesso.Usuario;
import br.com.dalvero.ggas.controleacesso.impl.UsuarioImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;
import br.com.dalvero.ggas.medicao.vazaocorretor.impl.UnidadeImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de ParadaProgramada.
 */
@Entity
@Table(name = "PARADA_PROGRAMADA")
public class ParadaProgramadaImpl extends EntidadeNegocioAuditavelImpl implements ParadaProgramada {

	private static final long serialVersionUID = 1L;

	/**
	 * TIMESTAMP keeps the time of day along with the date, unlike a DATE mapping.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataParada;

	private boolean indicadorSolicitante;

	private String comentario;

	/**
	 * Precision 19 with scale 8 allows up to 11 digits before the decimal point and 8 after it,
	 * for example 12345678901.12345678.
	 */
	@Column(precision = 19, scale = 8)
	private BigDecimal menorPressao;

	/**
	 * The unit paired with menorPressao; nothing here converts the value or checks it against this
	 * unit.
	 */
	@ManyToOne(targetEntity = UnidadeImpl.class, fetch = FetchType.EAGER)
	private Unidade unidadeMenorPressao;

	@ManyToOne(targetEntity = PontoConsumoImpl.class, fetch = FetchType.EAGER)
	private PontoConsumo pontoConsumo;

	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo tipoParada;

	/**
	 * Eager like the other links, so reading one record also reads its user row.
	 */
	@ManyToOne(targetEntity = UsuarioImpl.class, fetch = FetchType.EAGER)
	private Usuario usuario;

	public Date getDataParada() {

		return dataParada;
	}

	public void setDataParada(Date dataParada) {

		this.dataParada = dataParada;
	}

	public boolean isIndicadorSolicitante() {

		return indicadorSolicitante;
	}

	public void setIndicadorSolicitante(boolean indicadorSolicitante) {

		this.indicadorSolicitante = indicadorSolicitante;
	}

	public String getComentario() {

		return comentario;
	}

	public void setComentario(String comentario) {

		this.comentario = comentario;
	}

	public BigDecimal getMenorPressao() {

		return menorPressao;
	}

	public void setMenorPressao(BigDecimal menorPressao) {

		this.menorPressao = menorPressao;
	}

	public Unidade getUnidadeMenorPressao() {

		return unidadeMenorPressao;
	}

	public void setUnidadeMenorPressao(Unidade unidadeMenorPressao) {

		this.unidadeMenorPressao = unidadeMenorPressao;
	}

	public PontoConsumo getPontoConsumo() {

		return pontoConsumo;
	}

	public void setPontoConsumo(PontoConsumo pontoConsumo) {

		this.pontoConsumo = pontoConsumo;
	}

	public EntidadeConteudo getTipoParada() {

		return tipoParada;
	}

	public void setTipoParada(EntidadeConteudo tipoParada) {

		this.tipoParada = tipoParada;
	}

	public Usuario getUsuario() {

		return usuario;
	}

	public void setUsuario(Usuario usuario) {

		this.usuario = usuario;
	}

	/**
	 * Returns a new empty map on each call, so this entity reports no validation errors through
	 * it.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
