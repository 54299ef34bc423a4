/*
 * Sends each listed display action with no parameters and checks that it forwards to its own JSP.
 */
package br.com.dalvero.ggas.web.atendimento.equipe;

import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * As telas de equipe e de programação apenas abrem a sua página.
 */
public class TelasSemDadosTest {

	@Test
	public void abremAsTelasDeEquipeEDeProgramacao() throws Exception {

		String[][] telas = {{"exibirInclusaoEquipe", "/jsp/atendimento/equipe/inclusaoEquipe.jsp"},
						{"exibirPesquisaEquipe", "/jsp/atendimento/equipe/pesquisaEquipe.jsp"},
						{"exibirAlterarEquipe", "/jsp/atendimento/equipe/alterarEquipe.jsp"},
						{"exibirDetalhamentoEquipe", "/jsp/atendimento/equipe/detalhamentoEquipe.jsp"},
						{"exibirPesquisaPontoConsumoSolicitacaoConsumo", "/jsp/contrato/programacao/pesquisaPontoConsumoSolicitacaoConsumo.jsp"},
						{"exibirManutencaoSolicitacaoConsumo", "/jsp/contrato/programacao/manutencaoSolicitacaoConsumo.jsp"},
						{"exibirManutencaoParadaProgramadaCDL", "/jsp/contrato/programacao/manutencaoParadaProgramadaCDL.jsp"},
						{"exibirInclusaoContrato", "/jsp/contrato/programacao/inclusaoContrato.jsp"},
						{"exibirPesquisaPropostaPopup", "/jsp/contrato/programacao/pesquisaPropostaPopup.jsp"}};
		// Each screen gets a new MockHttpSession, so no screen relies on attributes left by an
		// earlier one. Each row pairs the action name, without ".do", with the page it must
		// forward to.
		for (String[] tela : telas) {
			assertEquals(tela[1], enviar(requisicao(tela[0], new MockHttpSession())));
		}
	}
}
