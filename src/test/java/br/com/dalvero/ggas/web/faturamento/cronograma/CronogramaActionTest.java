/*
 * Tests the billing schedule screens: generating schedules for a group, editing activity and route
 * dates in the session before saving them, then altering, detailing, searching and removing.
 * criarGrupo saves a group with a given periodicity and two routes. Its key goes into grupo, which
 * pedido adds to every request, so criarGrupo runs before any schedule request that needs a group.
 * Generated schedules stay in the session under listaCronogramaAtividadeSistemaVO until
 * incluirCronograma saves them, and later reads go through Fachada. Activity rows 451 and 452 are
 * sent by atividades as parallel parameter arrays.
 */
package br.com.dalvero.ggas.web.faturamento.cronograma;

import static br.com.dalvero.ggas.util.ServidorTeste.chaveMensagem;
import static br.com.dalvero.ggas.util.ServidorTeste.enviar;
import static br.com.dalvero.ggas.util.ServidorTeste.requisicao;
import static org.junit.Assert.assertEquals;

import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaAtividadeFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;
import br.com.dalvero.ggas.medicao.rota.Rota;
import br.com.dalvero.ggas.util.Fachada;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.struts.action.DynaActionForm;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class CronogramaActionTest {

	private static final String PASTA = "/jsp/faturamento/cronograma/";

	private final MockHttpSession sessao = new MockHttpSession();

	private final Fachada fachada = Fachada.getInstancia();

	private final ControladorNegocio controlador = ServiceLocator.getInstancia().getControladorNegocio("controladorCronogramaFaturamento");

	/**
	 * Keys of the created routes in creation order, so index 0 is R1 and index 1 is R2.
	 */
	private final List<String> rotas = new ArrayList<>();

	/**
	 * Stays empty until criarGrupo runs, so the first request in recusaDadosEGeraPelosCiclos is
	 * sent with an empty group.
	 */
	private String grupo = "";

	private MockHttpServletRequest pedido(String metodo, String... parametros) throws Exception {

		MockHttpServletRequest request = requisicao(metodo, sessao);
		request.addParameter("grupoFaturamento", grupo);
		return pares(request, parametros);
	}

	/**
	 * Reads parametros as name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private static MockHttpServletRequest pares(MockHttpServletRequest request, String... parametros) {

		for (int i = 0; i < parametros.length; i += 2) {
			request.addParameter(parametros[i], parametros[i + 1]);
		}
		return request;
	}

	/**
	 * Adds two rows. Row 451 takes the given duration and date, and row 452 has duration 3 and
	 * date 12/11/2030. Each name gets one value per row in the same order, so values line up by
	 * index across the arrays. Both rows are marked and sent with empty initial and final dates.
	 */
	private static MockHttpServletRequest atividades(MockHttpServletRequest request, String duracao, String data) {

		for (String[] l : new String[][] {{"451", duracao, data}, {"452", "3", "12/11/2030"}}) {
			pares(request, "chavesPrimarias", l[0], "chavesPrimariasCronograma", l[0], "chavesPrimariasMarcadas", l[0], "duracoes", l[1], "datasPrevistas", l[2],
							"datasAtividadesIniciais", "", "datasAtividadesFinais", "");
		}
		return request;
	}

	/**
	 * Returns the error message key after sending.
	 */
	private static String erro(MockHttpServletRequest request) throws Exception {

		enviar(request);
		return chaveMensagem(request, true);
	}

	/**
	 * The nanoTime suffix keeps group descriptions distinct. Both routes take the group's
	 * periodicity.
	 */
	private void criarGrupo(long periodicidade) throws Exception {

		GrupoFaturamento g = (GrupoFaturamento) ServiceLocator.getInstancia().getBeanPorID("grupoFaturamento");
		g.setDescricao("G" + System.nanoTime());
		g.setPeriodicidade(fachada.obterPeriodicidade(periodicidade));
		grupo = String.valueOf(controlador.inserir(g));
		for (String numero : new String[] {"R1", "R2"}) {
			Rota rota = (Rota) ServiceLocator.getInstancia().getBeanPorID("rota");
			rota.setNumeroRota(numero);
			rota.setGrupoFaturamento(g);
			rota.setPeriodicidade(g.getPeriodicidade());
			rotas.add(String.valueOf(controlador.inserir(rota)));
		}
	}

	/**
	 * Opens the inclusion screen first, in the same session, then generates. The result page is
	 * left for callers, which check either success or error keys.
	 */
	private MockHttpServletRequest gerar(String quantidade, String mesAno, String ciclo, String data) throws Exception {

		assertEquals(PASTA + "inclusaoCronograma.jsp", enviar(pedido("exibirInclusaoCronograma")));
		MockHttpServletRequest request = atividades(pedido("gerarCronograma", "quantidadeCronogramas", quantidade, "mesAnoPartida", mesAno, "cicloPartida", ciclo),
						"2", data);
		enviar(request);
		return request;
	}

	/**
	 * Always starts at 11/2030, cycle 1, then saves and returns every schedule of the group.
	 */
	private List<CronogramaFaturamento> incluir(String quantidade, String data) throws Exception {

		gerar(quantidade, "11/2030", "1", data);
		MockHttpServletRequest request = pedido("incluirCronograma");
		enviar(request);
		assertEquals("SUCESSO_ENTIDADE_INCLUIDA", chaveMensagem(request, false));
		return cronogramas();
	}

	private List<CronogramaFaturamento> cronogramas() throws Exception {

		return new ArrayList<>(fachada.consultarCronogramaFaturamento(Collections.singletonMap("grupoFaturamento", Long.valueOf(grupo))));
	}

	/**
	 * Summarises each generated schedule as yearMonth-cycle followed by the date of the first
	 * route of its first activity, joined by ", ".
	 */
	private String gerados() {

		return ((List<CronogramaAtividadeSistemaVO>) sessao.getAttribute("listaCronogramaAtividadeSistemaVO")).stream().map(c -> c.getAnoMes() + "-" + c.getCiclo() + " "
						+ c.getListaCronogramaAtividadeFaturamentoVO().iterator().next().getListaCronogramaRota().iterator().next().getDataPrevistaFormatada())
						.collect(Collectors.joining(", "));
	}

	/**
	 * Lists the route dates of activity 451 for one schedule and picks one by index.
	 */
	private String dataRota(CronogramaFaturamento cronograma, int indice) throws Exception {

		return new ArrayList<>(fachada.listarCronogramaRotas(451L, cronograma.getChavePrimaria())).get(indice).getDataPrevistaFormatada();
	}

	@Test
	public void geraEditaEIncluiCronogramas() throws Exception {

		criarGrupo(310);
		assertEquals(PASTA + "cronogramasGerados.jsp", enviar(gerar("3", "11/2030", "1", "10/11/2030")));
		// With periodicity 310, three schedules come out one month apart, all in cycle 1, with
		// route dates 10/11, 10/12 and 10/01.
		assertEquals("203011-1 10/11/2030, 203012-1 10/12/2030, 203101-1 10/01/2031", gerados());
		enviar(pedido("obterDadosMesAnoCiclo", "anoMesCiclo", "2030121"));
		// Setting the 12/2030 schedule's 451 date to 15/12 also moves the next schedule to 15/01
		// but leaves the earlier one at 10/11.
		enviar(atividades(pedido("aplicarAtivitadeSistema"), "2", "15/12/2030"));
		assertEquals("203011-1 10/11/2030, 203012-1 15/12/2030, 203101-1 15/01/2031", gerados());

		enviar(pedido("exibirDetalhamentoRotas", "chaveAtividadeSistema", "451"));
		assertEquals(2, ((List<?>) sessao.getAttribute("listaCronogramaAtividadeRotaVO")).size());
		// Sets only route R1 of the 12/2030 schedule to 16/12/2030; after saving it shows at index
		// 0.
		enviar(pedido("aplicarCronogramaRotas", "chaveAtividadeSistema", "451", "chavesPrimariasCronogramaRota", rotas.get(0), "datasPrevistasRotas", "16/12/2030"));
		enviar(pedido("incluirCronograma"));
		List<CronogramaFaturamento> cronogramas = cronogramas();
		assertEquals(3, cronogramas.size());
		assertEquals("16/12/2030", dataRota(cronogramas.get(1), 0));

		// Sending the inclusion again is refused because the schedules already exist.
		assertEquals("ERRO_CRONOGRAMA_EXISTENTE", erro(pedido("incluirCronograma")));
		for (String metodo : new String[] {"exibirManutencaoCronogramaRota", "exibirInclusaoRotasCronograma", "exibirInclusaoResumoCronograma"}) {
			assertEquals(PASTA + "cronogramasGerados.jsp", enviar(pedido(metodo)));
		}
	}

	@Test
	public void alteraDatasEAtividades() throws Exception {

		criarGrupo(310);
		CronogramaFaturamento cronograma = incluir("1", "10/11/2030").get(0);
		String chave = String.valueOf(cronograma.getChavePrimaria());
		assertEquals(PASTA + "alterarCronograma.jsp", enviar(pedido("exibirAlterarCronograma", "chavePrimaria", chave)));
		enviar(atividades(pedido("exibirAlterarCronograma", "chavePrimaria", chave, "chaveAtividadeSistema", "451"), "2", "10/11/2030"));
		enviar(atividades(pedido("aplicarCronogramaRotasAlteracao", "chavePrimaria", chave, "chaveAtividadeSistema", "451",
						"chavesPrimariasCronogramaRota", rotas.get(1), "datasPrevistasRotas", "20/11/2030"), "2", "10/11/2030"));

		// Duration 4 and date 18/11/2030 for 451. setParameter replaces the two marked values
		// added by atividades, so only 451 stays marked.
		MockHttpServletRequest request = atividades(pedido("alterarCronograma", "chavePrimaria", chave, "mesAnoPartida", "11/2030", "cicloPartida", "1"), "4", "18/11/2030");
		request.setParameter("chavesPrimariasMarcadas", "451");
		enviar(request);
		assertEquals("SUCESSO_ENTIDADE_ALTERADA", chaveMensagem(request, false));
		// The stored start is 14/11/2030, four days (the new duration) before 18/11/2030.
		assertEquals("[14/11/2030]", fachada.consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(cronograma.getChavePrimaria()).stream()
						.map(CronogramaAtividadeFaturamento::getdataInicioFormatada).collect(Collectors.toList()).toString());
		// R2's individually set 20/11/2030 survives this activity change.
		assertEquals("20/11/2030", dataRota(cronograma, 1));

		enviar(pedido("exibirAlterarCronograma", "chavePrimaria", chave));
		request = atividades(pedido("alterarCronograma", "chavePrimaria", chave, "mesAnoPartida", "11/2030", "cicloPartida", "1"), "4", "08/11/2030");
		request.setParameter("chavesPrimariasMarcadas", "451");
		enviar(request);
		// Moving 451 earlier to 08/11/2030 sets both routes to 08/11/2030, replacing R2's
		// 20/11/2030 as well.
		assertEquals("08/11/2030 08/11/2030", dataRota(cronograma, 0) + " " + dataRota(cronograma, 1));
	}

	@Test
	public void detalhaPesquisaRemove() throws Exception {

		criarGrupo(310);
		// The activity date 10/11/2020 lies in 2020, while the schedules themselves are for
		// 11/2030 and 12/2030.
		List<CronogramaFaturamento> cronogramas = incluir("2", "10/11/2020");
		String segundo = String.valueOf(cronogramas.get(1).getChavePrimaria());
		CronogramaRota realizada = new ArrayList<>(fachada.listarCronogramaRotas(451L, cronogramas.get(0).getChavePrimaria())).get(0);
		// Marking one route of the first schedule as done is what later blocks altering and
		// removing that schedule.
		realizada.setDataRealizada(new Date());
		controlador.atualizar(realizada);

		MockHttpServletRequest request = pedido("exibirDetalhamentoCronograma", "chavePrimaria", segundo, "chaveAtividadeSistema", "451");
		assertEquals(PASTA + "detalhamentoCronograma.jsp", enviar(request));
		DynaActionForm form = (DynaActionForm) request.getAttribute("cronogramaForm");
		// The second schedule is 12/2030 cycle 1 with 2 routes and 0 meters. Its start,
		// 08/12/2020, is the duration of 2 days before its route date of 10/12/2020.
		assertEquals("12/2030-1 2 0 08/12/2020", form.get("mesAnoCiclo") + " " + form.get("qtdRotas") + " " + form.get("qtdMedidores") + " " + form.get("dataInicio"));
		CronogramaAtividadeRotaVO rota = ((List<CronogramaAtividadeRotaVO>) request.getAttribute("listaCronogramaAtividadeRotaVO")).get(0);
		// Thirty reading days, the activity is in alert, and both routes are in alert.
		assertEquals("30 true 2", rota.getDiasLeitura() + " " + rota.isEmAlerta() + " " + rota.getRotasEmAlerta().size());

		request = pedido("pesquisarCronograma", "mesAnoFaturamentoInicial", "11/2030", "mesAnoFaturamentoFinal", "12/2030", "situacao", "Pendente", "habilitado",
						"true");
		enviar(request);
		// Filtering by Pendente returns only the second schedule; the first has a route marked as
		// done.
		assertEquals(Collections.singletonList(cronogramas.get(1)), request.getAttribute("listaCronograma"));
		request = pedido("removerCronograma", "chavePrimaria", segundo);
		enviar(request);
		assertEquals("SUCESSO_ENTIDADE_EXCLUIDA", chaveMensagem(request, false));
		assertEquals(1, cronogramas().size());

		for (String metodo : new String[] {"exibirAlterarCronograma", "removerCronograma"}) {
			// Both altering and removing are refused for the schedule that has a route marked as
			// done.
			assertEquals("ERRO_CRONOGRAMA_REALIZADO", erro(pedido(metodo, "chavePrimaria", String.valueOf(cronogramas.get(0).getChavePrimaria()))));
		}
	}

	@Test
	public void recusaDadosEGeraPelosCiclos() throws Exception {

		// A start month after the end month is rejected before any group exists.
		assertEquals("ERRO_CRONOGRAMA_MES_ANO_INICIAL_POSTERIOR", erro(pedido("pesquisarCronograma", "mesAnoFaturamentoInicial", "05/2030",
						"mesAnoFaturamentoFinal", "01/2030")));

		criarGrupo(311);
		// The cases are an empty quantity, an empty date, a quantity of zero, and month 13, each
		// with its expected error key.
		String[][] casos = {{"", "11/2030", "10/11/2030", "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS"}, {"2", "11/2030", "", "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS"},
						{"0", "11/2030", "10/11/2030", "ERRO_CRONOGRAMA_QUANTIDADE"}, {"2", "13/2030", "10/11/2030", "ERRO_FORMATO_INVALIDO"}};
		for (String[] caso : casos) {
			assertEquals(caso[3], chaveMensagem(gerar(caso[0], caso[1], "1", caso[2]), true));
		}

		gerar("3", "12/2030", "2", "10/12/2030");
		// With periodicity 311, starting at 12/2030 cycle 2 gives dates fifteen days apart (10/12,
		// 25/12, 09/01). The cycle alternates 2, 1, 2, and the month advances whenever the cycle
		// returns to 1.
		assertEquals("203012-2 10/12/2030, 203101-1 25/12/2030, 203101-2 09/01/2031", gerados());
	}
}
