package br.com.dalvero.ggas.auditoria.impl;

import br.com.dalvero.ggas.auditoria.ControladorAuditoria;
import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.imovel.Coluna;
import br.com.dalvero.ggas.cadastro.imovel.Tabela;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;

import java.util.Collection;

class ControladorAuditoriaImpl extends ControladorNegocioImpl implements ControladorAuditoria {

	@Override
	public Collection<Tabela> listarTabelas() throws GGASException {

		return (Collection<Tabela>) super.listar(Tabela.BEAN_ID_TABELA);
	}

	@Override
	public Collection<Tabela> obterTabelaSelecionada(long idTabela) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: collection holding only the Tabela with that key (empty if none); result is put as request attribute 'listaTabelasSelecionadas'");
	}

	@Override
	public Collection<Coluna> listarColunasTabelaSelecionada(Long chavePrimaria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: Coluna whose tabela.chavePrimaria = key, ordered by nome; MUST accept null (called before the null check) and return an empty collection then");
	}

	@Override
	public Tabela verificarColunasAuditaveis(Long chavePrimaria, String[] colunasAuditaveis, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: loads the Tabela by key, sets auditavel=true on each of its colunas whose chavePrimaria (as String) is in the array and false on the others (null arra");
	}

	@Override
	public void atualizarTabela(Tabela tabela) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: persists (update) the tabela and its colunas");
	}
}
