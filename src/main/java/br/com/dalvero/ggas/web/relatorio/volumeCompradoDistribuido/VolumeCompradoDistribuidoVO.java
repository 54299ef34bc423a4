package br.com.dalvero.ggas.web.relatorio.volumeCompradoDistribuido;

import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Holds the report data for one date: city gate readings, billed volume, per-segment amounts and
 * totals. The totals are stored as given and never derived from the segment map, so whoever fills
 * this object must keep them consistent.
 */
public class VolumeCompradoDistribuidoVO {

	private Date data;

	private Collection<CityGateMedicao> listaCityGateMedicao;

	private BigDecimal volumeFaturado;

	/**
	 * LinkedHashMap keeps segments in insertion order. The map starts empty, so it is never null
	 * unless a caller sets null. Adding a Segmento already present replaces its entry.
	 */
	private LinkedHashMap<Segmento, SegmentoMedidoFaturaVO> segmentoMedidoFaturado = new LinkedHashMap<Segmento, SegmentoMedidoFaturaVO>();

	private BigDecimal totalMedido;

	private BigDecimal totalFaturado;

	/**
	 * Definir data.
	 * 
	 * @param data
	 *            the data to set
	 */
	public void setData(Date data) {

		this.data = data;
	}

	/**
	 * Obter data.
	 * 
	 * @return the data
	 */
	public Date getData() {

		return data;
	}

	/**
	 * Definir lista city gate medicao.
	 * 
	 * @param listaCityGateMedicao
	 *            the lista city gate medicao to set
	 */
	public void setListaCityGateMedicao(Collection<CityGateMedicao> listaCityGateMedicao) {

		this.listaCityGateMedicao = listaCityGateMedicao;
	}

	/**
	 * Obter lista city gate medicao.
	 * 
	 * @return the listaCityGateMedicao
	 */
	public Collection<CityGateMedicao> getListaCityGateMedicao() {

		return listaCityGateMedicao;
	}

	/**
	 * Definir volume faturado.
	 * 
	 * @param volumeFaturado
	 *            the volumeFaturado to set
	 */
	public void setVolumeFaturado(BigDecimal volumeFaturado) {

		this.volumeFaturado = volumeFaturado;
	}

	/**
	 * Obter volume faturado.
	 * 
	 * @return the volumeFaturado
	 */
	public BigDecimal getVolumeFaturado() {

		return volumeFaturado;
	}

	/**
	 * Definir segmento medido faturado.
	 * 
	 * @param segmentoMedidoFaturado
	 *            the segmentoMedidoFaturado to set
	 */
	public void setSegmentoMedidoFaturado(LinkedHashMap<Segmento, SegmentoMedidoFaturaVO> segmentoMedidoFaturado) {

		// The reference is stored as given, not copied, so later changes the caller makes to the
		// map show up here.
		this.segmentoMedidoFaturado = segmentoMedidoFaturado;
	}

	/**
	 * Obter segmento medido faturado.
	 * 
	 * @return the segmentoMedidoFaturado
	 */
	public LinkedHashMap<Segmento, SegmentoMedidoFaturaVO> getSegmentoMedidoFaturado() {

		return segmentoMedidoFaturado;
	}

	/**
	 * Definir total medido.
	 * 
	 * @param totalMedido
	 *            the totalMedido to set
	 */
	public void setTotalMedido(BigDecimal totalMedido) {

		this.totalMedido = totalMedido;
	}

	/**
	 * Obter total medido.
	 * 
	 * @return the totalMedido
	 */
	public BigDecimal getTotalMedido() {

		return totalMedido;
	}

	/**
	 * Definir total faturado.
	 * 
	 * @param totalFaturado
	 *            the totalFaturado to set
	 */
	public void setTotalFaturado(BigDecimal totalFaturado) {

		this.totalFaturado = totalFaturado;
	}

	/**
	 * Obter total faturado.
	 * 
	 * @return the totalFaturado
	 */
	public BigDecimal getTotalFaturado() {

		return totalFaturado;
	}

}
