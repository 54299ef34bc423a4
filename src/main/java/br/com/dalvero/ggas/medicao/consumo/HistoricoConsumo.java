/*
 * Contract for a consumption amount read at a PontoConsumo on dataLeitura. ControladorMedicaoImpl
 * uses the latest dataLeitura to tell whether an edited date has already been read.
 */
package br.com.dalvero.ggas.medicao.consumo;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * HistoricoConsumo.
 */
public interface HistoricoConsumo extends EntidadeNegocioAuditavel {

	String BEAN_ID_HISTORICO_CONSUMO = "historicoConsumo";

	BigDecimal getConsumo();

	void setConsumo(BigDecimal consumo);

	PontoConsumo getPontoConsumo();

	void setPontoConsumo(PontoConsumo pontoConsumo);

	Date getDataLeitura();

	void setDataLeitura(Date dataLeitura);
}
