/*
 * Holds one route's row in a reading schedule, with cycle, planned, actual and start dates as
 * strings, reading days and count, and an alert flag. It also keeps a list of routes in alert. No
 * field is computed from another here.
 */
package br.com.dalvero.ggas.web.faturamento.cronograma;

import br.com.dalvero.ggas.medicao.rota.Rota;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * CronogramaAtividadeRotaVO.
 */
public class CronogramaAtividadeRotaVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Rota rota;

	private String dataCiclo;

	/**
	 * Integer wrappers, so reading days and reading count can be null when unknown, unlike the
	 * alert flag, which defaults to false.
	 */
	private Integer diasLeitura;

	private String dataRealizada;

	private String dataPrevista;

	private String dataInicio;

	/**
	 * The property name is all lower case after "nome", so bean and view access must use
	 * "nomeleiturista".
	 */
	private String nomeleiturista;

	private Integer quantidadeLeitura;

	private boolean emAlerta;

	/**
	 * Starts empty so routes can be added through the getter; the setter can replace it with any
	 * collection, null included.
	 */
	private Collection<Rota> rotasEmAlerta = new ArrayList<Rota>();

	public Rota getRota() {

		return rota;
	}

	public void setRota(Rota rota) {

		this.rota = rota;
	}

	public String getDataCiclo() {

		return dataCiclo;
	}

	public void setDataCiclo(String dataCiclo) {

		this.dataCiclo = dataCiclo;
	}

	public Integer getDiasLeitura() {

		return diasLeitura;
	}

	public void setDiasLeitura(Integer diasLeitura) {

		this.diasLeitura = diasLeitura;
	}

	public String getDataRealizada() {

		return dataRealizada;
	}

	public void setDataRealizada(String dataRealizada) {

		this.dataRealizada = dataRealizada;
	}

	public String getDataPrevista() {

		return dataPrevista;
	}

	public void setDataPrevista(String dataPrevista) {

		this.dataPrevista = dataPrevista;
	}

	public String getDataInicio() {

		return dataInicio;
	}

	public void setDataInicio(String dataInicio) {

		this.dataInicio = dataInicio;
	}

	public String getNomeleiturista() {

		return nomeleiturista;
	}

	public void setNomeleiturista(String nomeleiturista) {

		this.nomeleiturista = nomeleiturista;
	}

	public Integer getQuantidadeLeitura() {

		return quantidadeLeitura;
	}

	public void setQuantidadeLeitura(Integer quantidadeLeitura) {

		this.quantidadeLeitura = quantidadeLeitura;
	}

	public boolean isEmAlerta() {

		return emAlerta;
	}

	public void setEmAlerta(boolean emAlerta) {

		this.emAlerta = emAlerta;
	}

	public Collection<Rota> getRotasEmAlerta() {

		return rotasEmAlerta;
	}

	public void setRotasEmAlerta(Collection<Rota> rotasEmAlerta) {

		this.rotasEmAlerta = rotasEmAlerta;
	}
}
