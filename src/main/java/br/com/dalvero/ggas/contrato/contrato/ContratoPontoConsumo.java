/*
 * Declares the entity that joins a contract to one consumption point. It carries a pressure value
 * with its Unidade, a correction factor, and child collections for modalities, billing items and
 * the two PCS record types.
 */
package br.com.dalvero.ggas.contrato.contrato;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * ContratoPontoConsumo.
 */
public interface ContratoPontoConsumo extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTRATO_PONTO_CONSUMO = "contratoPontoConsumo";

	/**
	 * This value is read together with getUnidadePressao.
	 */
	BigDecimal getMedidaPressao();

	void setMedidaPressao(BigDecimal medidaPressao);

	Unidade getUnidadePressao();

	void setUnidadePressao(Unidade unidadePressao);

	BigDecimal getNumeroFatorCorrecao();

	void setNumeroFatorCorrecao(BigDecimal numeroFatorCorrecao);

	PontoConsumo getPontoConsumo();

	void setPontoConsumo(PontoConsumo pontoConsumo);

	/**
	 * In the mapped implementation this is the owning side of the link that
	 * Contrato.getListaContratoPontoConsumo mirrors.
	 */
	Contrato getContrato();

	void setContrato(Contrato contrato);

	/**
	 * Each modality holds its own QDC and penalty children, which gives a three-level tree under
	 * this entity.
	 */
	Collection<ContratoPontoConsumoModalidade> getListaContratoPontoConsumoModalidade();

	void setListaContratoPontoConsumoModalidade(Collection<ContratoPontoConsumoModalidade> listaContratoPontoConsumoModalidade);

	Collection<ContratoPontoConsumoItemFaturamento> getListaContratoPontoConsumoItemFaturamento();

	void setListaContratoPontoConsumoItemFaturamento(Collection<ContratoPontoConsumoItemFaturamento> listaContratoPontoConsumoItemFaturamento);

	Collection<ContratoPontoConsumoPCSAmostragem> getListaContratoPontoConsumoPCSAmostragem();

	void setListaContratoPontoConsumoPCSAmostragem(Collection<ContratoPontoConsumoPCSAmostragem> listaContratoPontoConsumoPCSAmostragem);

	Collection<ContratoPontoConsumoPCSIntervalo> getListaContratoPontoConsumoPCSIntervalo();

	void setListaContratoPontoConsumoPCSIntervalo(Collection<ContratoPontoConsumoPCSIntervalo> listaContratoPontoConsumoPCSIntervalo);
}
