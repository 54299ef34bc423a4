/*
 * Declares an audited business entity with a login and a name, plus its bean id constant.
 */
package br.com.dalvero.ggas.controleacesso;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Usuario.
 */
public interface Usuario extends EntidadeNegocioAuditavel {

	String BEAN_ID_USUARIO = "usuario";

	String getLogin();

	void setLogin(String login);

	String getNome();

	void setNome(String nome);
}
