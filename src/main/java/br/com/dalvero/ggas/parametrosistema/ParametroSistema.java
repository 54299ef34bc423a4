/*
 * Contract for an audited system parameter: a code paired with a value, both stored as text.
 */
package br.com.dalvero.ggas.parametrosistema;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * ParametroSistema.
 */
public interface ParametroSistema extends EntidadeNegocioAuditavel {

	String BEAN_ID_PARAMETRO_SISTEMA = "parametroSistema";

	String getCodigo();

	void setCodigo(String codigo);

	String getValor();

	void setValor(String valor);
}
