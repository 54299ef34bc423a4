/*
 * JPA entity for the PARAMETRO_SISTEMA table that keeps a parameter's code and its value as
 * strings. Any conversion of the value is done by whoever reads it, such as the lookup by code in
 * Fachada.
 */
package br.com.dalvero.ggas.parametrosistema.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.parametrosistema.ParametroSistema;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de ParametroSistema.
 */
@Entity
@Table(name = "PARAMETRO_SISTEMA")
public class ParametroSistemaImpl extends EntidadeNegocioAuditavelImpl implements ParametroSistema {

	private static final long serialVersionUID = 1L;

	private String codigo;

	private String valor;

	public String getCodigo() {

		return codigo;
	}

	public void setCodigo(String codigo) {

		this.codigo = codigo;
	}

	public String getValor() {

		return valor;
	}

	public void setValor(String valor) {

		this.valor = valor;
	}

	/**
	 * Always a newly built empty map, so parameter rows report no validation messages.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
