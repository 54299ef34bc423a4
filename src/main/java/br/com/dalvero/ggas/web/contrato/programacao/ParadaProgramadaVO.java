/*
 * Holds one planned stop entry for a consumption point, as shown on the schedule screen. Its date
 * is kept both as separate year, month and day strings and as a single dataParada string. The
 * lowest pressure and its unit are plain text. No field is derived from another here, so callers
 * must keep the split date and dataParada consistent themselves.
 */
package br.com.dalvero.ggas.web.contrato.programacao;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;

import java.io.Serializable;

/**
 * ParadaProgramadaVO.
 */
public class ParadaProgramadaVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ano;

	private String mes;

	private String dia;

	/**
	 * A primitive boolean, so it reads false until set; it cannot hold an unknown state.
	 */
	private boolean indicadorSolicitante;

	private String dataParada;

	private String comentario;

	/**
	 * Kept as text, not a number, so any parsing or validation of the pressure happens outside
	 * this class.
	 */
	private String menorPressao;

	private String unidadeMenorPressao;

	/**
	 * The point this stop applies to, held as the entity itself rather than its key.
	 */
	private PontoConsumo pontoConsumo;

	public String getAno() {

		return ano;
	}

	public void setAno(String ano) {

		this.ano = ano;
	}

	public String getMes() {

		return mes;
	}

	public void setMes(String mes) {

		this.mes = mes;
	}

	public String getDia() {

		return dia;
	}

	public void setDia(String dia) {

		this.dia = dia;
	}

	public boolean isIndicadorSolicitante() {

		return indicadorSolicitante;
	}

	public void setIndicadorSolicitante(boolean indicadorSolicitante) {

		this.indicadorSolicitante = indicadorSolicitante;
	}

	public String getDataParada() {

		return dataParada;
	}

	public void setDataParada(String dataParada) {

		this.dataParada = dataParada;
	}

	public String getComentario() {

		return comentario;
	}

	public void setComentario(String comentario) {

		this.comentario = comentario;
	}

	public String getMenorPressao() {

		return menorPressao;
	}

	public void setMenorPressao(String menorPressao) {

		this.menorPressao = menorPressao;
	}

	public String getUnidadeMenorPressao() {

		return unidadeMenorPressao;
	}

	public void setUnidadeMenorPressao(String unidadeMenorPressao) {

		this.unidadeMenorPressao = unidadeMenorPressao;
	}

	public PontoConsumo getPontoConsumo() {

		return pontoConsumo;
	}

	public void setPontoConsumo(PontoConsumo pontoConsumo) {

		this.pontoConsumo = pontoConsumo;
	}
}
