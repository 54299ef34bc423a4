/*
 * Auditable agreement record that binds a collecting agent to the bank account of its agreement
 * and to the content entry giving the agreement type.
 */
package br.com.dalvero.ggas.arrecadacao;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

/**
 * ArrecadadorContratoConvenio.
 */
public interface ArrecadadorContratoConvenio extends EntidadeNegocioAuditavel {

	String BEAN_ID_ARRECADADOR_CONTRATO_CONVENIO = "arrecadadorContratoConvenio";

	Arrecadador getArrecadador();

	void setArrecadador(Arrecadador arrecadador);

	ContaBancaria getContaConvenio();

	void setContaConvenio(ContaBancaria contaConvenio);

	/**
	 * ControladorRecebimentoImpl collects these per agent to list the agent's agreement types.
	 */
	EntidadeConteudo getTipoConvenio();

	void setTipoConvenio(EntidadeConteudo tipoConvenio);
}
