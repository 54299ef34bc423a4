/*
 * Contract for a meter: a serial number, a type, model and brand as content entries, and an
 * Integer digito, resolved through the bean id below.
 */
package br.com.dalvero.ggas.medicao.medidor;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

/**
 * Medidor.
 */
public interface Medidor extends EntidadeNegocioAuditavel {

	/**
	 * Passed as the bean id when the controller loads a meter by key.
	 */
	String BEAN_ID_MEDIDOR = "medidor";

	String getNumeroSerie();

	void setNumeroSerie(String numeroSerie);

	EntidadeConteudo getTipoMedidor();

	void setTipoMedidor(EntidadeConteudo tipoMedidor);

	EntidadeConteudo getModelo();

	void setModelo(EntidadeConteudo modelo);

	EntidadeConteudo getMarcaMedidor();

	void setMarcaMedidor(EntidadeConteudo marcaMedidor);

	Integer getDigito();

	void setDigito(Integer digito);
}
