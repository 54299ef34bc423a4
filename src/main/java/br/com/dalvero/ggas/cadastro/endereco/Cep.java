/*
 * Contract for a postal-code record holding street, neighbourhood, municipality and state as text,
 * plus the bean id used to create it by name.
 */
package br.com.dalvero.ggas.cadastro.endereco;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Cep.
 */
public interface Cep extends EntidadeNegocioAuditavel {

	String BEAN_ID_CEP = "cep";

	String getCep();

	void setCep(String cep);

	String getMunicipio();

	void setMunicipio(String municipio);

	String getLogradouro();

	void setLogradouro(String logradouro);

	String getBairro();

	void setBairro(String bairro);

	String getUf();

	void setUf(String uf);
}
