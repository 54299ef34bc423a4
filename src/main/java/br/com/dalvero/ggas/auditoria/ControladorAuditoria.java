/*
 * Declares the audit-configuration operations: listing mapped tables, reading one table or its
 * columns, flagging columns auditable together with who made the change, and saving the table.
 */
package br.com.dalvero.ggas.auditoria;

import br.com.dalvero.ggas.cadastro.imovel.Coluna;
import br.com.dalvero.ggas.cadastro.imovel.Tabela;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;

import java.util.Collection;

/**
 * Regras de negócio de Auditoria.
 */
public interface ControladorAuditoria extends ControladorNegocio {

	/**
	 * Bean id under which the implementation is registered and looked up.
	 */
	String BEAN_ID_CONTROLADOR_AUDITORIA = "controladorAuditoria";

	Collection<Tabela> listarTabelas() throws GGASException;

	Collection<Tabela> obterTabelaSelecionada(long idTabela) throws GGASException;

	Collection<Coluna> listarColunasTabelaSelecionada(Long chavePrimaria) throws GGASException;

	/**
	 * The implementation returns the table with its flags changed but does not save it; pass the
	 * result to atualizarTabela to persist it.
	 */
	Tabela verificarColunasAuditaveis(Long chavePrimaria, String[] colunasAuditaveis, DadosAuditoria dadosAuditoria) throws GGASException;

	void atualizarTabela(Tabela tabela) throws GGASException;
}
