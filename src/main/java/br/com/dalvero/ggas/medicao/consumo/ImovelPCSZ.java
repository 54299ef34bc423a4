/*
 * Contract for a PCS value and a Z factor of an Imovel that take effect from dataVigencia.
 * ControladorMedicaoImpl edits these one per day of a month, keyed by property and date.
 */
package br.com.dalvero.ggas.medicao.consumo;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * ImovelPCSZ.
 */
public interface ImovelPCSZ extends EntidadeNegocioAuditavel {

	String BEAN_ID_IMOVEL_PCSZ = "imovelPCSZ";

	Imovel getImovel();

	void setImovel(Imovel imovel);

	Date getDataVigencia();

	void setDataVigencia(Date dataVigencia);

	Integer getMedidaPCS();

	void setMedidaPCS(Integer medidaPCS);

	BigDecimal getFatorZ();

	void setFatorZ(BigDecimal fatorZ);
}
