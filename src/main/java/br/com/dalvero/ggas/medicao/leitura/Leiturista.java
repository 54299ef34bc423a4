/*
 * Contract for a meter-reader record that points to one Funcionario and is resolved through the
 * bean id below.
 */
package br.com.dalvero.ggas.medicao.leitura;

import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Leiturista.
 */
public interface Leiturista extends EntidadeNegocioAuditavel {

	String BEAN_ID_LEITURISTA = "leiturista";

	Funcionario getFuncionario();

	void setFuncionario(Funcionario funcionario);
}
