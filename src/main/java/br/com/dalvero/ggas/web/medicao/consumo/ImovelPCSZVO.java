/*
 * Holds one dated PCS and Z-factor entry for a property, with the values kept as text and flags
 * for whether the entry is enabled and whether its Z factor may be changed. It also exposes the
 * date formatted for display.
 */
package br.com.dalvero.ggas.web.medicao.consumo;

import br.com.dalvero.ggas.util.Util;

import java.io.Serializable;
import java.util.Date;

/**
 * ImovelPCSZVO.
 */
public class ImovelPCSZVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date data;

	/**
	 * PCS and Z factor are kept as strings, so number parsing and validation happen outside this
	 * class.
	 */
	private String medidaPCS;

	private String fatorZ;

	private boolean habilitado;

	private boolean permiteAlteracaoFatorZ;

	public Date getData() {

		return data;
	}

	public void setData(Date data) {

		this.data = data;
	}

	public String getMedidaPCS() {

		return medidaPCS;
	}

	public void setMedidaPCS(String medidaPCS) {

		this.medidaPCS = medidaPCS;
	}

	public String getFatorZ() {

		return fatorZ;
	}

	public void setFatorZ(String fatorZ) {

		this.fatorZ = fatorZ;
	}

	public boolean isHabilitado() {

		return habilitado;
	}

	public void setHabilitado(boolean habilitado) {

		this.habilitado = habilitado;
	}

	public boolean isPermiteAlteracaoFatorZ() {

		return permiteAlteracaoFatorZ;
	}

	public void setPermiteAlteracaoFatorZ(boolean permiteAlteracaoFatorZ) {

		this.permiteAlteracaoFatorZ = permiteAlteracaoFatorZ;
	}

	/**
	 * A derived, read-only property ("dataFormatada" to bean readers), computed on each call from
	 * data in day/month/year form without time.
	 */
	public String getDataFormatada() {

		return Util.converterDataParaStringSemHora(getData(), "dd/MM/yyyy");
	}
}
