package br.com.dalvero.ggas.web.relatorio.volumeCompradoDistribuido;

import br.com.dalvero.ggas.cadastro.imovel.Segmento;

import java.math.BigDecimal;

/**
 * Pairs one Segmento with its medido and faturado amounts. Nothing sets defaults, so any value
 * left unset stays null and readers must allow for it.
 */
public class SegmentoMedidoFaturaVO {

	private Segmento segmento;

	private BigDecimal medido;

	private BigDecimal faturado;

	/**
	 * Definir segmento.
	 * 
	 * @param segmento
	 *            the segmento to set
	 */
	public void setSegmento(Segmento segmento) {

		this.segmento = segmento;
	}

	/**
	 * Obter segmento.
	 * 
	 * @return the segmento
	 */
	public Segmento getSegmento() {

		return segmento;
	}

	/**
	 * Definir medido.
	 * 
	 * @param medido
	 *            the medido to set
	 */
	public void setMedido(BigDecimal medido) {

		this.medido = medido;
	}

	/**
	 * Obter medido.
	 * 
	 * @return the medido
	 */
	public BigDecimal getMedido() {

		return medido;
	}

	/**
	 * Definir faturado.
	 * 
	 * @param faturado
	 *            the faturado to set
	 */
	public void setFaturado(BigDecimal faturado) {

		this.faturado = faturado;
	}

	/**
	 * Obter faturado.
	 * 
	 * @return the faturado
	 */
	public BigDecimal getFaturado() {

		return faturado;
	}

}
