package br.com.dalvero.ggas.web.faturamento.cronograma;

import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.rota.Rota;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.struts.action.DynaActionForm;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class CronogramaActionTest {

	private static final String PESQUISA = "/jsp/faturamento/cronograma/pesquisaCronograma.jsp";

	private static final String GERADOS = "/jsp/faturamento/cronograma/cronogramasGerados.jsp";

	private static final String ALTERAR = "/jsp/faturamento/cronograma/alterarCronograma.jsp";

	private static final String ERRO = "/jsp/comum/erro.jsp";

	private final MockHttpSession sessao = new MockHttpSession();

	private final Fachada fachada = Fachada.getInstancia();

	private final ControladorNegocio controlador = ServiceLocator.getInstancia().getControladorNegocio("controladorCronogramaFaturamento");

	private final List<Rota> rotas = new ArrayList<>();

	private MockHttpServletRequest pedido(String metodo, String... parametros) throws Exception {

		MockHttpServletRequest request = requisicao(metodo, sessao);
		for (int i = 0; i < parametros.length; i += 2) {
			request.addParameter(parametros[i], parametros[i + 1]);
		}
		return request;
	}

	/** As linhas das atividades 451 e 452, marcadas, com as durações e datas dadas. */
	private MockHttpServletRequest atividades(MockHttpServletRequest request, String duracao451, String data451, String data452) {

		for (String[] linha : new String[][] {{"451", duracao451, data451}, {"452", "3", data452}}) {
			for (String nome : new String[] {"chavesPrimarias", "chavesPrimariasCronograma", "chavesPrimariasMarcadas"}) {
				request.addParameter(nome, linha[0]);
			}
			request.addParameter("duracoes", linha[1]);
			request.addParameter("datasPrevistas", linha[2]);
			request.addParameter("datasAtividadesIniciais", "");
			request.addParameter("datasAtividadesFinais", "");
		}
		return request;
	}

	private GrupoFaturamento grupo(long chavePeriodicidade) throws Exception {

		Periodicidade periodicidade = fachada.obterPeriodicidade(chavePeriodicidade);
		GrupoFaturamento grupo = (GrupoFaturamento) ServiceLocator.getInstancia().getBeanPorID("grupoFaturamento");
		grupo.setDescricao("Grupo " + System.nanoTime());
		grupo.setPeriodicidade(periodicidade);
		controlador.inserir(grupo);
		for (String numero : new String[] {"R1", "R2"}) {
			Rota rota = (Rota) ServiceLocator.getInstancia().getBeanPorID("rota");
			rota.setNumeroRota(numero);
			rota.setGrupoFaturamento(grupo);
			rota.setPeriodicidade(periodicidade);
			controlador.inserir(rota);
			rotas.add(rota);
		}
		return grupo;
	}

	private MockHttpServletRequest gerar(GrupoFaturamento grupo, String quantidade, String mesAno, String ciclo, String data451) throws Exception {

		assertEquals("/jsp/faturamento/cronograma/inclusaoCronograma.jsp", enviar(pedido("exibirInclusaoCronograma")));
		MockHttpServletRequest request = atividades(pedido("gerarCronograma", "grupoFaturamento", String.valueOf(grupo.getChavePrimaria()),
						"quantidadeCronogramas", quantidade, "mesAnoPartida", mesAno, "cicloPartida", ciclo), "2", data451, "12/11/2030");
		enviar(request);
		return request;
	}

	private List<CronogramaFaturamento> incluir(GrupoFaturamento grupo, String quantidade, String data451) throws Exception {

		assertEquals(GERADOS, enviar(gerar(grupo, quantidade, "11/2030", "1", data451)));
		assertEquals(PESQUISA, enviar(pedido("incluirCronograma", "grupoFaturamento", String.valueOf(grupo.getChavePrimaria()))));
		return new ArrayList<>(fachada.consultarCronogramaFaturamento(Collections.singletonMap("grupoFaturamento", grupo.getChavePrimaria())));
	}

	private List<CronogramaAtividadeSistemaVO> gerados() {

		return new ArrayList<>((List<CronogramaAtividadeSistemaVO>) sessao.getAttribute("listaCronogramaAtividadeSistemaVO"));
	}

	private static String data(CronogramaAtividadeSistemaVO cronograma) {

		CronogramaAtividadeFaturamentoVO atividade = cronograma.getListaCronogramaAvidadeFaturamentoVO().iterator().next();
		return cronograma.getAnoMes() + "-" + cronograma.getCiclo() + " " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(atividade.getDataPrevista())
						+ " " + atividade.getListaCronogramaRota().iterator().next().getDataPrevistaFormatada();
	}

	@Test
	public void geraEditaEIncluiCronogramas() throws Exception {

		GrupoFaturamento grupo = grupo(310);
		assertEquals(GERADOS, enviar(gerar(grupo, "3", "11/2030", "1", "10/11/2030")));
		assertEquals("203012-1 10/12/2030 10/12/2030", data(gerados().get(1)));
		enviar(pedido("obterDadosMesAnoCiclo", "anoMesCiclo", "2030121"));
		assertEquals(203012, ((CronogramaAtividadeSistemaVO) sessao.getAttribute("cronogramaAtividadeSistema")).getAnoMes());
		assertEquals(GERADOS, enviar(atividades(pedido("aplicarAtivitadeSistema", "grupoFaturamento", String.valueOf(grupo.getChavePrimaria())), "2",
						"15/12/2030", "12/12/2030")));
		List<CronogramaAtividadeSistemaVO> gerados = gerados();
		assertEquals("203011-1 10/11/2030 10/11/2030", data(gerados.get(0)));
		assertEquals("203101-1 15/01/2031 15/01/2031", data(gerados.get(2)));

		assertEquals(GERADOS, enviar(pedido("exibirDetalhamentoRotas", "chaveAtividadeSistema", "451")));
		assertEquals(2, ((List<?>) sessao.getAttribute("listaCronogramaAtividadeRotaVO")).size());
		enviar(pedido("aplicarCronogramaRotas", "chaveAtividadeSistema", "451", "chavesPrimariasCronogramaRota", String.valueOf(rotas.get(0).getChavePrimaria()),
						"datasPrevistasRotas", "16/12/2030"));
		assertEquals("16/12/2030", ((List<CronogramaAtividadeRotaVO>) sessao.getAttribute("listaCronogramaAtividadeRotaVO")).get(0).getDataPrevista());

		MockHttpServletRequest request = pedido("incluirCronograma", "grupoFaturamento", String.valueOf(grupo.getChavePrimaria()));
		assertEquals(PESQUISA, enviar(request));
		assertEquals("SUCESSO_ENTIDADE_INCLUIDA", chaveMensagem(request, false));
		List<CronogramaFaturamento> cronogramas = new ArrayList<>(fachada.consultarCronogramaFaturamento(Collections.singletonMap("grupoFaturamento", grupo.getChavePrimaria())));
		assertEquals(3, cronogramas.size());
		assertEquals("16/12/2030", fachada.listarCronogramaRotas(451L, cronogramas.get(1).getChavePrimaria()).iterator().next().getDataPrevistaFormatada());

		request = pedido("incluirCronograma", "grupoFaturamento", String.valueOf(grupo.getChavePrimaria()));
		assertEquals(ERRO, enviar(request));
		assertEquals("ERRO_CRONOGRAMA_EXISTENTE", chaveMensagem(request, true));
	}

	@Test
	public void pesquisaERemove() throws Exception {

		GrupoFaturamento grupo = grupo(310);
		List<CronogramaFaturamento> cronogramas = incluir(grupo, "2", "10/11/2030");
		MockHttpServletRequest request = pedido("pesquisarCronograma", "grupoFaturamento", String.valueOf(grupo.getChavePrimaria()),
						"mesAnoFaturamentoInicial", "12/2030", "mesAnoFaturamentoFinal", "12/2030", "situacao", "Pendente", "habilitado", "true");
		assertEquals(PESQUISA, enviar(request));
		assertEquals(cronogramas.get(1), ((List<?>) request.getAttribute("listaCronograma")).get(0));
		assertEquals(cronogramas.get(1).getChavePrimaria(), ((DynaActionForm) request.getAttribute("cronogramaForm")).get("chavePrimaria"));

		request = pedido("removerCronograma", "chavePrimaria", String.valueOf(cronogramas.get(1).getChavePrimaria()));
		assertEquals(PESQUISA, enviar(request));
		assertEquals("SUCESSO_ENTIDADE_EXCLUIDA", chaveMensagem(request, false));
		assertEquals(1, fachada.consultarCronogramaFaturamento(Collections.singletonMap("grupoFaturamento", grupo.getChavePrimaria())).size());
	}

	@Test
	public void alteraDatasEAtividades() throws Exception {

		CronogramaFaturamento cronograma = incluir(grupo(310), "1", "10/11/2030").get(0);
		String chave = String.valueOf(cronograma.getChavePrimaria());
		MockHttpServletRequest request = pedido("exibirAlterarCronograma", "chavePrimaria", chave);
		assertEquals(ALTERAR, enviar(request));
		assertEquals("11/2030", ((DynaActionForm) request.getAttribute("cronogramaForm")).get("mesAnoPartida"));
		request = atividades(pedido("exibirAlterarCronograma", "chavePrimaria", chave, "chaveAtividadeSistema", "451", "grupoFaturamento",
						String.valueOf(cronograma.getGrupoFaturamento().getChavePrimaria())), "2", "10/11/2030", "12/11/2030");
		assertEquals(ALTERAR, enviar(request));
		assertEquals(2, ((List<?>) request.getAttribute("listaCronogramaAtividadeRotaVO")).size());
		request = atividades(pedido("aplicarCronogramaRotasAlteracao", "chavePrimaria", chave, "chaveAtividadeSistema", "451", "grupoFaturamento",
						String.valueOf(cronograma.getGrupoFaturamento().getChavePrimaria()), "chavesPrimariasCronogramaRota", String.valueOf(rotas.get(1).getChavePrimaria()),
						"datasPrevistasRotas", "20/11/2030"), "2", "10/11/2030", "12/11/2030");
		assertEquals(ALTERAR, enviar(request));

		request = atividades(pedido("alterarCronograma", "chavePrimaria", chave, "grupoFaturamento", String.valueOf(cronograma.getGrupoFaturamento().getChavePrimaria()),
						"mesAnoPartida", "11/2030", "cicloPartida", "1"), "4", "18/11/2030", "12/11/2030");
		request.removeParameter("chavesPrimariasMarcadas");
		request.addParameter("chavesPrimariasMarcadas", "451");
		assertEquals(PESQUISA, enviar(request));
		assertEquals("SUCESSO_ENTIDADE_ALTERADA", chaveMensagem(request, false));
		assertEquals(1, fachada.consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(cronograma.getChavePrimaria()).size());
		assertEquals("14/11/2030", fachada.consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(cronograma.getChavePrimaria()).iterator().next().getdataInicioFormatada());
		List<CronogramaRota> rotasCronograma = new ArrayList<>(fachada.listarCronogramaRotas(451L, cronograma.getChavePrimaria()));
		assertEquals("10/11/2030 20/11/2030", rotasCronograma.get(0).getDataPrevistaFormatada() + " " + rotasCronograma.get(1).getDataPrevistaFormatada());
	}

	@Test
	public void detalhaComRotasEUltimoCicloRealizado() throws Exception {

		List<CronogramaFaturamento> cronogramas = incluir(grupo(310), "2", "10/11/2020");
		CronogramaRota realizada = fachada.listarCronogramaRotas(451L, cronogramas.get(0).getChavePrimaria()).iterator().next();
		realizada.setDataRealizada(new Date());
		controlador.atualizar(realizada);

		MockHttpServletRequest request = pedido("exibirDetalhamentoCronograma", "chavePrimaria", String.valueOf(cronogramas.get(1).getChavePrimaria()),
						"chaveAtividadeSistema", "451");
		assertEquals("/jsp/faturamento/cronograma/detalhamentoCronograma.jsp", enviar(request));
		DynaActionForm form = (DynaActionForm) request.getAttribute("cronogramaForm");
		assertEquals("12/2030-1 2 0 08/12/2020", form.get("mesAnoCiclo") + " " + form.get("qtdRotas") + " " + form.get("qtdMedidores") + " " + form.get("dataInicio"));
		CronogramaAtividadeRotaVO rota = ((List<CronogramaAtividadeRotaVO>) request.getAttribute("listaCronogramaAtividadeRotaVO")).get(0);
		assertEquals(30, (int) rota.getDiasLeitura());
		assertTrue(rota.isEmAlerta());
		assertEquals(2, rota.getRotasEmAlerta().size());

		request = pedido("exibirAlterarCronograma", "chavePrimaria", String.valueOf(cronogramas.get(0).getChavePrimaria()));
		assertEquals(ERRO, enviar(request));
		assertEquals("ERRO_CRONOGRAMA_REALIZADO", chaveMensagem(request, true));
		request = pedido("removerCronograma", "chavePrimaria", String.valueOf(cronogramas.get(0).getChavePrimaria()));
		enviar(request);
		assertEquals("ERRO_CRONOGRAMA_REALIZADO", chaveMensagem(request, true));
	}

	@Test
	public void telasSimples() throws Exception {

		for (String metodo : new String[] {"exibirManutencaoCronogramaRota", "exibirInclusaoRotasCronograma", "exibirInclusaoResumoCronograma"}) {
			assertEquals(GERADOS, enviar(pedido(metodo)));
		}
	}

	@Test
	public void recusaDadosInvalidosEGeraPelosCiclosDoMes() throws Exception {

		MockHttpServletRequest request = pedido("pesquisarCronograma", "mesAnoFaturamentoInicial", "05/2030", "mesAnoFaturamentoFinal", "01/2030");
		assertEquals(ERRO, enviar(request));
		assertEquals("ERRO_CRONOGRAMA_MES_ANO_INICIAL_POSTERIOR", chaveMensagem(request, true));

		GrupoFaturamento grupo = grupo(311);
		String[][] casos = {{"", "11/2030", "10/11/2030", "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS"}, {"2", "11/2030", "", "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS"},
						{"0", "11/2030", "10/11/2030", "ERRO_CRONOGRAMA_QUANTIDADE"}, {"2", "13/2030", "10/11/2030", "ERRO_FORMATO_INVALIDO"}};
		for (String[] caso : casos) {
			request = gerar(grupo, caso[0], caso[1], "1", caso[2]);
			assertEquals(caso[3], chaveMensagem(request, true));
		}

		assertEquals(GERADOS, enviar(gerar(grupo, "3", "12/2030", "2", "10/12/2030")));
		List<CronogramaAtividadeSistemaVO> gerados = gerados();
		assertEquals("203012-2 10/12/2030 10/12/2030", data(gerados.get(0)));
		assertEquals("203101-1 25/12/2030 25/12/2030", data(gerados.get(1)));
		assertEquals("203101-2 09/01/2031 09/01/2031", data(gerados.get(2)));
	}
}
