/*
 * Contract for one dated measurement at a CityGate: supplier, distributor and fixed PCS values,
 * plus supplier and distributor volumes, all whole numbers. ControladorMedicaoImpl lists these one
 * per day of a month and saves them keyed by city gate and date.
 */
package br.com.dalvero.ggas.medicao.consumo;

import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.util.Date;

/**
 * CityGateMedicao.
 */
public interface CityGateMedicao extends EntidadeNegocioAuditavel {

	String BEAN_ID_CITY_GATE_MEDICAO = "cityGateMedicao";

	CityGate getCityGate();

	void setCityGate(CityGate cityGate);

	Date getDataMedicao();

	void setDataMedicao(Date dataMedicao);

	Integer getMedidaPCSSupridora();

	void setMedidaPCSSupridora(Integer medidaPCSSupridora);

	Integer getMedidaPCSDistribuidora();

	void setMedidaPCSDistribuidora(Integer medidaPCSDistribuidora);

	Integer getMedidaPCSFixo();

	void setMedidaPCSFixo(Integer medidaPCSFixo);

	Integer getMedidaVolumeSupridora();

	void setMedidaVolumeSupridora(Integer medidaVolumeSupridora);

	Integer getMedidaVolumeDistribuidora();

	void setMedidaVolumeDistribuidora(Integer medidaVolumeDistribuidora);
}
