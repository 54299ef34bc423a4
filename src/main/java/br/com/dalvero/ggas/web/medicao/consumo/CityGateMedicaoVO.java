package br.com.dalvero.ggas.web.medicao.consumo;

import br.com.dalvero.ggas.util.Util;

import java.io.Serializable;
import java.util.Date;

/**
 * One row on the city gate maintenance page. The measures are held as strings so they can show a
 * loaded value or a typed value unchanged. Null means the cell is empty.
 */
public class CityGateMedicaoVO implements Serializable {

	private static final long serialVersionUID = 4114486432184588683L;

	private Date data;

	private String valorSupridora;

	private String valorDistribuidora;

	private String valorFixo;

	private String volumeSupridora;

	private String volumeDistribuidora;

	/**
	 * This is a primitive, so a row whose flag was never set reads as false.
	 */
	private boolean habilitado;

	/**
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}

	/**
	 * @return the valorSupridora
	 */
	public String getValorSupridora() {
		return valorSupridora;
	}

	/**
	 * @param valorSupridora the valorSupridora to set
	 */
	public void setValorSupridora(String valorSupridora) {
		this.valorSupridora = valorSupridora;
	}

	/**
	 * @return the valorDistribuidora
	 */
	public String getValorDistribuidora() {
		return valorDistribuidora;
	}

	/**
	 * @param valorDistribuidora the valorDistribuidora to set
	 */
	public void setValorDistribuidora(String valorDistribuidora) {
		this.valorDistribuidora = valorDistribuidora;
	}

	/**
	 * @return the valorFixo
	 */
	public String getValorFixo() {
		return valorFixo;
	}

	/**
	 * @param valorFixo the valorFixo to set
	 */
	public void setValorFixo(String valorFixo) {
		this.valorFixo = valorFixo;
	}

	/**
	 * @return the habilitado
	 */
	public boolean isHabilitado() {
		return habilitado;
	}

	/**
	 * @param habilitado the habilitado to set
	 */
	public void setHabilitado(boolean habilitado) {
		this.habilitado = habilitado;
	}

	/**
	 * @return the dataFormatada
	 */
	public String getDataFormatada() {
		// Renders data with the dd/MM/yyyy pattern for display.
		return Util.converterDataParaStringSemHora(getData(), "dd/MM/yyyy");
	}

	/**
	 * @return the volumeSupridora
	 */
	public String getVolumeSupridora() {
		return volumeSupridora;
	}

	/**
	 * @param volumeSupridora the volumeSupridora to set
	 */
	public void setVolumeSupridora(String volumeSupridora) {
		this.volumeSupridora = volumeSupridora;
	}

	/**
	 * @return the volumeDistribuidora
	 */
	public String getVolumeDistribuidora() {
		return volumeDistribuidora;
	}

	/**
	 * @param volumeDistribuidora the volumeDistribuidora to set
	 */
	public void setVolumeDistribuidora(String volumeDistribuidora) {
		this.volumeDistribuidora = volumeDistribuidora;
	}

}
