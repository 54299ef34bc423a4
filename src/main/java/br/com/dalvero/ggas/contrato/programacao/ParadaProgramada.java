/*
 * Describes a scheduled stop of one point of consumption on one date: its type, whether it was
 * requested, a comment, the lowest pressure with its unit, and the user.
 * ControladorParadaProgramadaImpl matches stops by point and exact date value and fills the
 * pressure only when one is given.
 */
package br.com.dalvero.ggas.contrato.programacao;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.controleacesso.Usuario;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;

import java.math.BigDecimal;
import java.util.Date;

/**
 * ParadaProgramada.
 */
public interface ParadaProgramada extends EntidadeNegocioAuditavel {

	String BEAN_ID_PARADA_PROGRAMADA = "paradaProgramada";

	Date getDataParada();

	void setDataParada(Date dataParada);

	boolean isIndicadorSolicitante();

	void setIndicadorSolicitante(boolean indicadorSolicitante);

	String getComentario();

	void setComentario(String comentario);

	/**
	 * Read together with getUnidadeMenorPressao, which may be null when no unit was chosen.
	 */
	BigDecimal getMenorPressao();

	void setMenorPressao(BigDecimal menorPressao);

	Unidade getUnidadeMenorPressao();

	void setUnidadeMenorPressao(Unidade unidadeMenorPressao);

	PontoConsumo getPontoConsumo();

	void setPontoConsumo(PontoConsumo pontoConsumo);

	EntidadeConteudo getTipoParada();

	void setTipoParada(EntidadeConteudo tipoParada);

	Usuario getUsuario();

	void setUsuario(Usuario usuario);
}
