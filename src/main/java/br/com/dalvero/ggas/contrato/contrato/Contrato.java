/*
 * Declares the contract entity: signature and termination dates, demand penalties and tariff
 * percentages, the signing client, number and formatted number, a situation taken from
 * EntidadeConteudo, and the consumption-point links it covers.
 */
package br.com.dalvero.ggas.contrato.contrato;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Contrato.
 */
public interface Contrato extends EntidadeNegocioAuditavel {

	String BEAN_ID_CONTRATO = "contrato";

	Date getDataAssinatura();

	void setDataAssinatura(Date dataAssinatura);

	/**
	 * This is a Boolean wrapper, so null is a third state separate from false.
	 */
	Boolean getIndicadorAnoContratual();

	void setIndicadorAnoContratual(Boolean indicadorAnoContratual);

	Date getDataRecisao();

	void setDataRecisao(Date dataRecisao);

	BigDecimal getPenalidadeSobDemanda();

	void setPenalidadeSobDemanda(BigDecimal penalidadeSobDemanda);

	BigDecimal getPenalidadeSobreDemanda();

	void setPenalidadeSobreDemanda(BigDecimal penalidadeSobreDemanda);

	BigDecimal getPercentualTarifaDoP();

	void setPercentualTarifaDoP(BigDecimal percentualTarifaDoP);

	BigDecimal getPercentualSobreTariGas();

	void setPercentualSobreTariGas(BigDecimal percentualSobreTariGas);

	Cliente getClienteAssinatura();

	void setClienteAssinatura(Cliente clienteAssinatura);

	String getNumeroFormatado();

	void setNumeroFormatado(String numeroFormatado);

	Integer getNumero();

	void setNumero(Integer numero);

	EntidadeConteudo getSituacaoContrato();

	void setSituacaoContrato(EntidadeConteudo situacaoContrato);

	/**
	 * In the mapped implementation this is the inverse side of ContratoPontoConsumo.getContrato,
	 * so adding an element here alone does not persist the link.
	 */
	Collection<ContratoPontoConsumo> getListaContratoPontoConsumo();

	void setListaContratoPontoConsumo(Collection<ContratoPontoConsumo> listaContratoPontoConsumo);
}
