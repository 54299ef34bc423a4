/*
 * Maps the locality entity to the LOCALIDADE table with only the inherited base fields, and its
 * validation never reports an error.
 */
package br.com.dalvero.ggas.cadastro.localidade.impl;

import br.com.dalvero.ggas.cadastro.localidade.Localidade;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de Localidade.
 */
@Entity
@Table(name = "LOCALIDADE")
public class LocalidadeImpl extends EntidadeNegocioAuditavelImpl implements Localidade {

	private static final long serialVersionUID = 1L;

	@Override
	public Map<String, Object> validarDados() {

		// An empty map lets validarDadosEntidade in the controller base accept every instance.
		return new HashMap<String, Object>();
	}
}
