/*
 * Single entry point the web actions use to reach the business rules. Each public method resolves
 * one business controller, passes its arguments on unchanged, and returns the result or lets the
 * exception propagate. The facade keeps no mutable state; its only instance is built when the
 * class loads and DispatchAction stores it in a field. Controllers are never held here: each call
 * goes through a private getter that asks the service locator for the bean under that controller's
 * id and casts it.
 */
package br.com.dalvero.ggas.util;

import br.com.dalvero.ggas.arrecadacao.Arrecadador;
import br.com.dalvero.ggas.arrecadacao.ArrecadadorContratoConvenio;
import br.com.dalvero.ggas.arrecadacao.Banco;
import br.com.dalvero.ggas.arrecadacao.ControladorArrecadacao;
import br.com.dalvero.ggas.arrecadacao.avisobancario.AvisoBancario;
import br.com.dalvero.ggas.arrecadacao.recebimento.ControladorRecebimento;
import br.com.dalvero.ggas.arrecadacao.recebimento.Recebimento;
import br.com.dalvero.ggas.auditoria.ControladorAuditoria;
import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.batch.ControladorProcesso;
import br.com.dalvero.ggas.batch.Processo;
import br.com.dalvero.ggas.cadastro.ControladorCadastro;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.cadastro.imovel.Coluna;
import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.RamoAtividade;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.cadastro.imovel.Tabela;
import br.com.dalvero.ggas.cadastro.operacional.CityGate;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.contrato.ControladorContrato;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoCliente;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoItemFaturamento;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSAmostragem;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSIntervalo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPenalidade;
import br.com.dalvero.ggas.contrato.programacao.ControladorParadaProgramada;
import br.com.dalvero.ggas.contrato.programacao.ParadaProgramada;
import br.com.dalvero.ggas.controleacesso.Operacao;
import br.com.dalvero.ggas.controleacesso.Usuario;
import br.com.dalvero.ggas.faturamento.DocumentoCobrancaItem;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.faturamento.FaturaGeral;
import br.com.dalvero.ggas.faturamento.creditodebito.CreditoDebitoNegociado;
import br.com.dalvero.ggas.faturamento.cronograma.AtividadeSistema;
import br.com.dalvero.ggas.faturamento.cronograma.ControladorCronogramaFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaAtividadeFaturamento;
import br.com.dalvero.ggas.faturamento.cronograma.CronogramaFaturamento;
import br.com.dalvero.ggas.geral.ControladorGeral;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.ControladorMedicao;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;
import br.com.dalvero.ggas.medicao.consumo.ImovelPCSZ;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.medidor.ControladorMedidor;
import br.com.dalvero.ggas.medicao.medidor.Medidor;
import br.com.dalvero.ggas.medicao.medidor.OperacaoMedidor;
import br.com.dalvero.ggas.medicao.rota.CronogramaRota;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.rota.Rota;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;
import br.com.dalvero.ggas.parametrosistema.ParametroSistema;
import br.com.dalvero.ggas.relatorio.ControladorRelatorio;
import br.com.dalvero.ggas.web.contrato.programacao.ParadaProgramadaVO;
import br.com.dalvero.ggas.web.faturamento.cronograma.CronogramaAtividadeSistemaVO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.apache.struts.action.DynaActionForm;

/**
 * Fachada do sistema: ponto único de acesso das telas às regras de negócio.
 */
public final class Fachada {

	/**
	 * Built eagerly during class initialisation, so getInstancia needs no locking and every caller
	 * shares this object.
	 */
	private static final Fachada INSTANCIA = new Fachada();

	/**
	 * Private, so INSTANCIA stays the only instance.
	 */
	private Fachada() {

	}

	public static Fachada getInstancia() {

		return INSTANCIA;
	}

	/**
	 * Looked up on every call instead of being kept in a field, so nothing is captured when the
	 * facade itself is created. A bean of another type under this id makes the cast throw
	 * ClassCastException.
	 */
	private ControladorCadastro getControladorCadastro() {

		return (ControladorCadastro) ServiceLocator.getInstancia().getControladorNegocio(ControladorCadastro.BEAN_ID_CONTROLADOR_CADASTRO);
	}

	/**
	 * Geral controller, the source of periodicities, system parameters, content entries, pressure
	 * units and the operation lookup behind audit data.
	 */
	private ControladorGeral getControladorGeral() {

		return (ControladorGeral) ServiceLocator.getInstancia().getControladorNegocio(ControladorGeral.BEAN_ID_CONTROLADOR_GERAL);
	}

	/**
	 * Auditoria controller behind the table and column methods.
	 */
	private ControladorAuditoria getControladorAuditoria() {

		return (ControladorAuditoria) ServiceLocator.getInstancia().getControladorNegocio(ControladorAuditoria.BEAN_ID_CONTROLADOR_AUDITORIA);
	}

	/**
	 * Medicao controller behind the city gate, ImovelPCSZ and route reading methods.
	 */
	private ControladorMedicao getControladorMedicao() {

		return (ControladorMedicao) ServiceLocator.getInstancia().getControladorNegocio(ControladorMedicao.BEAN_ID_CONTROLADOR_MEDICAO);
	}

	/**
	 * Medidor controller, covering the meter and flow-corrector associations and listings.
	 */
	private ControladorMedidor getControladorMedidor() {

		return (ControladorMedidor) ServiceLocator.getInstancia().getControladorNegocio(ControladorMedidor.BEAN_ID_CONTROLADOR_MEDIDOR);
	}

	/**
	 * Contrato controller, used both for the typed contract calls and for the generic consultar by
	 * bean id.
	 */
	private ControladorContrato getControladorContrato() {

		return (ControladorContrato) ServiceLocator.getInstancia().getControladorNegocio(ControladorContrato.BEAN_ID_CONTROLADOR_CONTRATO);
	}

	/**
	 * Cronograma faturamento controller, which serves the billing schedules and the route schedule
	 * queries.
	 */
	private ControladorCronogramaFaturamento getControladorCronogramaFaturamento() {

		return (ControladorCronogramaFaturamento) ServiceLocator.getInstancia().getControladorNegocio(ControladorCronogramaFaturamento.BEAN_ID_CONTROLADOR_CRONOGRAMA_FATURAMENTO);
	}

	/**
	 * Arrecadacao controller, covering collectors, collection forms and agreement types.
	 */
	private ControladorArrecadacao getControladorArrecadacao() {

		return (ControladorArrecadacao) ServiceLocator.getInstancia().getControladorNegocio(ControladorArrecadacao.BEAN_ID_CONTROLADOR_ARRECADACAO);
	}

	/**
	 * Recebimento controller, which besides receipts also serves invoices, banks, bank notices and
	 * document items.
	 */
	private ControladorRecebimento getControladorRecebimento() {

		return (ControladorRecebimento) ServiceLocator.getInstancia().getControladorNegocio(ControladorRecebimento.BEAN_ID_CONTROLADOR_RECEBIMENTO);
	}

	/**
	 * Processo controller for creating and inserting processes.
	 */
	private ControladorProcesso getControladorProcesso() {

		return (ControladorProcesso) ServiceLocator.getInstancia().getControladorNegocio(ControladorProcesso.BEAN_ID_CONTROLADOR_PROCESSO);
	}

	/**
	 * Parada programada controller for the planned stops.
	 */
	private ControladorParadaProgramada getControladorParadaProgramada() {

		return (ControladorParadaProgramada) ServiceLocator.getInstancia().getControladorNegocio(ControladorParadaProgramada.BEAN_ID_CONTROLADOR_PARADA_PROGRAMADA);
	}

	/**
	 * ControladorRelatorioImpl implements this interface; its report is reached through
	 * gerarRelatorioVolumeCompradoDistribuido below.
	 */
	private ControladorRelatorio getControladorRelatorio() {

		return (ControladorRelatorio) ServiceLocator.getInstancia().getControladorNegocio(ControladorRelatorio.BEAN_ID_CONTROLADOR_RELATORIO);
	}

	/**
	 * Takes no input and returns the cadastro controller's new segment object as it is.
	 */
	public Segmento criarSegmento() throws GGASException {

		return getControladorCadastro().criarSegmento();
	}

	/**
	 * Same shape as criarSegmento, for a RamoAtividade object.
	 */
	public RamoAtividade criarRamoAtividade() throws GGASException {

		return getControladorCadastro().criarRamoAtividade();
	}

	/**
	 * Hands the whole Struts DynaActionForm to the controller, so the form's field names become
	 * part of the contract between the screen and the cadastro rules.
	 */
	public void validarDasosInclusaoSegmento(DynaActionForm formulario) throws GGASException {

		getControladorCadastro().validarDasosInclusaoSegmento(formulario);
	}

	/**
	 * The audit data, typically from DispatchAction.getDadosAuditoria, travels along unchanged,
	 * and the long the controller produces comes back as is.
	 */
	public long inserirSegmentoRamoAtividade(Segmento segmento, DadosAuditoria dadosAuditoria) throws GGASException {

		return getControladorCadastro().inserirSegmentoRamoAtividade(segmento, dadosAuditoria);
	}

	/**
	 * Update counterpart of the insert, also carrying the audit data; it returns nothing.
	 */
	public void atualizarSegmento(Segmento segmento, DadosAuditoria dadosAuditoria) throws GGASException {

		getControladorCadastro().atualizarSegmento(segmento, dadosAuditoria);
	}

	/**
	 * The key is a primitive, so a null Long at the call site fails while being unboxed, before
	 * the controller is reached.
	 */
	public Segmento buscarSegmentoChave(long chavePrimaria) throws GGASException {

		return getControladorCadastro().buscarSegmentoChave(chavePrimaria);
	}

	/**
	 * The filter map is passed by reference, so any key the controller reads or adds is shared
	 * with the caller's map.
	 */
	public Collection<Segmento> consultarSegmento(Map<String, Object> filtro) throws GGASException {

		return getControladorCadastro().consultarSegmento(filtro);
	}

	/**
	 * Separate from removerSegmentos and never chained to it here, so a caller that wants this
	 * check must make it first.
	 */
	public void validarRemoverSegmentos(Long[] chavesPrimarias) throws GGASException {

		getControladorCadastro().validarRemoverSegmentos(chavesPrimarias);
	}

	/**
	 * The keys array and the audit object are the caller's own instances, not copies.
	 */
	public void removerSegmentos(Long[] chavesPrimarias, DadosAuditoria dadosAuditoria) throws GGASException {

		getControladorCadastro().removerSegmentos(chavesPrimarias, dadosAuditoria);
	}

	/**
	 * Segment types come back as EntidadeConteudo rows from the cadastro controller.
	 */
	public Collection<EntidadeConteudo> listarTodosTipoSegmento() throws GGASException {

		return getControladorCadastro().listarTodosTipoSegmento();
	}

	/**
	 * Single segment-type lookup by primitive key.
	 */
	public EntidadeConteudo obterTipoSegmento(long chavePrimaria) throws GGASException {

		return getControladorCadastro().obterTipoSegmento(chavePrimaria);
	}

	/**
	 * Validates an already built RamoAtividade, unlike validarDasosInclusaoSegmento, which
	 * receives the raw form.
	 */
	public void validarDadosRamoAtividade(RamoAtividade ramoAtividade) throws GGASException {

		getControladorCadastro().validarDadosRamoAtividade(ramoAtividade);
	}

	/**
	 * Primitive segment key; the listing is filtered in the controller.
	 */
	public Collection<RamoAtividade> listarRamoAtividadePorSegmento(long idSegmento) throws GGASException {

		return getControladorCadastro().listarRamoAtividadePorSegmento(idSegmento);
	}

	/**
	 * The filter map is shared with the caller, as in consultarSegmento.
	 */
	public Collection<Imovel> consultarImoveis(Map<String, Object> filtro) throws GGASException {

		return getControladorCadastro().consultarImoveis(filtro);
	}

	/**
	 * Boxed-key overload. A call with one primitive long also lands here, because Java tries
	 * boxing before a varargs match. The propriedadesLazy overload below is therefore reached only
	 * when property names or an explicit array are passed.
	 */
	public Imovel buscarImovelPorChave(Long chavePrimaria) throws GGASException {

		return getControladorCadastro().buscarImovelPorChave(chavePrimaria);
	}

	/**
	 * The client key is primitive, so a null value fails at the call site during unboxing.
	 */
	public Collection<PontoConsumo> listarPontoConsumoPorCliente(long chaveCliente) throws GGASException {

		return getControladorCadastro().listarPontoConsumoPorCliente(chaveCliente);
	}

	/**
	 * Filter-map listing, separate from consultarPontosConsumo; each maps to its own controller
	 * method.
	 */
	public Collection<PontoConsumo> listarPontosConsumo(Map<String, Object> filtro) throws GGASException {

		return getControladorCadastro().listarPontosConsumo(filtro);
	}

	/**
	 * Varargs overload whose property names go through as an array. A call with only the key
	 * resolves instead to buscarPontoConsumoPorChave(long), which declares only NegocioException.
	 */
	public PontoConsumo buscarPontoConsumoPorChave(long chavePrimaria, String... propriedadesLazy) throws GGASException {

		return getControladorCadastro().buscarPontoConsumoPorChave(chavePrimaria, propriedadesLazy);
	}

	/**
	 * Reached only with at least one property name or an explicit array; obterCliente(x) alone
	 * resolves to the one-parameter overload.
	 */
	public Cliente obterCliente(long chavePrimaria, String... propriedadesLazy) throws GGASException {

		return getControladorCadastro().obterCliente(chavePrimaria, propriedadesLazy);
	}

	/**
	 * Property names arrive as the array Java builds from the trailing arguments and are passed on
	 * unchanged.
	 */
	public Imovel buscarImovelPorChave(long chavePrimaria, String... propriedadesLazy) throws GGASException {

		return getControladorCadastro().buscarImovelPorChave(chavePrimaria, propriedadesLazy);
	}

	/**
	 * Employee search driven entirely by the filter map.
	 */
	public Collection<Funcionario> consultarFuncionarios(Map<String, Object> filtro) throws GGASException {

		return getControladorCadastro().consultarFuncionarios(filtro);
	}

	/**
	 * Takes no filter; which billing groups are listed is decided in the cadastro controller.
	 */
	public Collection<GrupoFaturamento> listarGruposFaturamentoRotas() throws GGASException {

		return getControladorCadastro().listarGruposFaturamentoRotas();
	}

	/**
	 * Boxed key, so a null value reaches the controller rather than failing here.
	 */
	public GrupoFaturamento obterGrupoFaturamento(Long chavePrimaria) throws GGASException {

		return getControladorCadastro().obterGrupoFaturamento(chavePrimaria);
	}

	/**
	 * Declares only NegocioException, narrower than the GGASException of most methods here.
	 */
	public Collection<PontoConsumo> consultarPontoConsumoPorImovelComContrato(Long idImovel) throws NegocioException {

		return getControladorCadastro().consultarPontoConsumoPorImovelComContrato(idImovel);
	}

	/**
	 * Java picks this for a single-argument call over the varargs overload, since exact matches
	 * are tried before varargs ones.
	 */
	public Cliente obterCliente(long chavePrimaria) throws NegocioException {

		return getControladorCadastro().obterCliente(chavePrimaria);
	}

	/**
	 * The only form of this lookup, so a one-argument call reaches the controller with an empty
	 * propriedadesLazy array.
	 */
	public PontoConsumo obterPontoConsumo(long chavePrimaria, String... propriedadesLazy) throws NegocioException {

		return getControladorCadastro().obterPontoConsumo(chavePrimaria, propriedadesLazy);
	}

	/**
	 * Its own controller method, distinct from listarPontosConsumo although both take a filter
	 * map.
	 */
	public Collection<PontoConsumo> consultarPontosConsumo(Map<String, Object> filtro) throws GGASException {

		return getControladorCadastro().consultarPontosConsumo(filtro);
	}

	/**
	 * Selected instead of the varargs overload whenever only the key is given.
	 */
	public PontoConsumo buscarPontoConsumoPorChave(long chavePrimaria) throws NegocioException {

		return getControladorCadastro().buscarPontoConsumoPorChave(chavePrimaria);
	}

	/**
	 * Periodicity listing served by the geral controller, not by cadastro.
	 */
	public Collection<Periodicidade> listarPeriodicidades() throws GGASException {

		return getControladorGeral().listarPeriodicidades();
	}

	/**
	 * Primitive overload. A Long argument picks the boxed overload below with no unboxing, so a
	 * null Long reaches the controller instead of failing here.
	 */
	public Periodicidade obterPeriodicidade(long chavePrimaria) throws GGASException {

		return getControladorGeral().obterPeriodicidade(chavePrimaria);
	}

	/**
	 * Declared as Object, so the caller casts to whatever type the named parameter holds.
	 */
	public Object obterValorDoParametroPorCodigo(String codigo) throws GGASException {

		return getControladorGeral().obterValorDoParametroPorCodigo(codigo);
	}

	/**
	 * Boxed overload that pairs with the primitive one above, each forwarding its own argument
	 * type.
	 */
	public Periodicidade obterPeriodicidade(Long chavePrimaria) throws GGASException {

		return getControladorGeral().obterPeriodicidade(chavePrimaria);
	}

	/**
	 * Returns the whole ParametroSistema row, code and value both as text, rather than only the
	 * value.
	 */
	public ParametroSistema obterParametroPorCodigo(String codigo) throws NegocioException {

		return getControladorGeral().obterParametroPorCodigo(codigo);
	}

	/**
	 * Generic content-entry lookup by primitive key.
	 */
	public EntidadeConteudo obterEntidadeConteudo(long chavePrimaria) throws NegocioException {

		return getControladorGeral().obterEntidadeConteudo(chavePrimaria);
	}

	/**
	 * Pressure-unit listing from the geral controller.
	 */
	public Collection<Unidade> listarUnidadesPressao() throws GGASException {

		return getControladorGeral().listarUnidadesPressao();
	}

	/**
	 * DispatchAction.obterOperacao passes the request's servlet path here, and the result fills
	 * the operation field of the audit data.
	 */
	public Operacao obterOperacaoPorAcao(String acao) throws GGASException {

		return getControladorGeral().obterOperacaoPorAcao(acao);
	}

	/**
	 * Table listing for the audit configuration screens.
	 */
	public Collection<Tabela> listarTabelas() throws GGASException {

		return getControladorAuditoria().listarTabelas();
	}

	/**
	 * A single id, but the controller's answer is a Collection and is returned as such.
	 */
	public Collection<Tabela> obterTabelaSelecionada(long idTabela) throws GGASException {

		return getControladorAuditoria().obterTabelaSelecionada(idTabela);
	}

	/**
	 * Boxed table key, passed on as given.
	 */
	public Collection<Coluna> listarColunasTabelaSelecionada(Long chavePrimaria) throws GGASException {

		return getControladorAuditoria().listarColunasTabelaSelecionada(chavePrimaria);
	}

	/**
	 * Takes the chosen column names as an array along with audit data, and returns the Tabela the
	 * controller yields.
	 */
	public Tabela verificarColunasAuditaveis(Long chavePrimaria, String[] colunasAuditaveis, DadosAuditoria dadosAuditoria) throws GGASException {

		return getControladorAuditoria().verificarColunasAuditaveis(chavePrimaria, colunasAuditaveis, dadosAuditoria);
	}

	/**
	 * Saves the table through the auditoria controller without any audit data argument.
	 */
	public void atualizarTabela(Tabela tabela) throws GGASException {

		getControladorAuditoria().atualizarTabela(tabela);
	}

	/**
	 * City gate lookup by boxed key.
	 */
	public CityGate buscarCityGatePorChave(Long chavePrimaria) throws GGASException {

		return getControladorMedicao().buscarCityGatePorChave(chavePrimaria);
	}

	/**
	 * Listing with no filter.
	 */
	public Collection<CityGate> listarCityGate() throws GGASException {

		return getControladorMedicao().listarCityGate();
	}

	/**
	 * Years offered for a city gate's measurements, as the controller computes them.
	 */
	public Collection<Integer> listarAnosDisponiveisCityGateMedicao(CityGate cityGate) throws GGASException {

		return getControladorMedicao().listarAnosDisponiveisCityGateMedicao(cityGate);
	}

	/**
	 * Year and month are boxed, so either may be null when passed on.
	 */
	public Collection<CityGateMedicao> listarCityGateMedicaoManutencao(CityGate cityGate, Integer ano, Integer mes) throws GGASException {

		return getControladorMedicao().listarCityGateMedicaoManutencao(cityGate, ano, mes);
	}

	/**
	 * A boolean gate the screen can check per measurement; it does not change the object.
	 */
	public boolean permitirAtualizacaoCityGateMedicao(CityGateMedicao cityGateMedicao) throws GGASException {

		return getControladorMedicao().permitirAtualizacaoCityGateMedicao(cityGateMedicao);
	}

	/**
	 * Declares no checked exception, unlike most methods here.
	 */
	public CityGateMedicao criarCityGateMedicao() {

		return getControladorMedicao().criarCityGateMedicao();
	}

	/**
	 * Bulk update of a collection; the controller's boolean result is returned unchanged.
	 */
	public boolean atualizarListaCityGateMedicao(Collection<CityGateMedicao> listaCityGateMedicao) throws GGASException {

		return getControladorMedicao().atualizarListaCityGateMedicao(listaCityGateMedicao);
	}

	/**
	 * ImovelPCSZ rows for one property and month, with boxed year and month.
	 */
	public Collection<ImovelPCSZ> listarPCSZImovel(Imovel imovel, Integer ano, Integer mes) throws GGASException {

		return getControladorMedicao().listarPCSZImovel(imovel, ano, mes);
	}

	/**
	 * Per-row permission check, the ImovelPCSZ counterpart of permitirAtualizacaoCityGateMedicao.
	 */
	public boolean permitirAtualizacaoImovelPCSZ(ImovelPCSZ imovelPCSZ) throws GGASException {

		return getControladorMedicao().permitirAtualizacaoImovelPCSZ(imovelPCSZ);
	}

	/**
	 * Takes the property's primitive key rather than an Imovel object.
	 */
	public boolean permitirManutencaoFatorZ(long chavePrimariaImovel) throws GGASException {

		return getControladorMedicao().permitirManutencaoFatorZ(chavePrimariaImovel);
	}

	/**
	 * Creates a new object, with no checked exception declared.
	 */
	public ImovelPCSZ criarImovelPCSZ() {

		return getControladorMedicao().criarImovelPCSZ();
	}

	/**
	 * Bulk ImovelPCSZ update whose boolean result comes back as is.
	 */
	public boolean atualizarListaImovelPCSZ(Collection<ImovelPCSZ> listaImovelPCSZ) throws GGASException {

		return getControladorMedicao().atualizarListaImovelPCSZ(listaImovelPCSZ);
	}

	/**
	 * The count is returned as a boxed Integer, exactly as the controller gives it.
	 */
	public Integer quantidadeLeituraPorRota(Long chaveRota) throws GGASException {

		return getControladorMedicao().quantidadeLeituraPorRota(chaveRota);
	}

	/**
	 * The association type is a boxed Integer code; the answer comes from the medidor controller.
	 */
	public boolean isAssociacaoPontoConsumoMedidor(Integer tipoAssociacao) throws GGASException {

		return getControladorMedidor().isAssociacaoPontoConsumoMedidor(tipoAssociacao);
	}

	/**
	 * Flow-corrector counterpart of isAssociacaoPontoConsumoMedidor.
	 */
	public boolean isAssociacaoPontoConsumoCorretorVazao(Integer tipoAssociacao) throws GGASException {

		return getControladorMedidor().isAssociacaoPontoConsumoCorretorVazao(tipoAssociacao);
	}

	/**
	 * Association type codes mapped to their labels, as the controller builds them.
	 */
	public Map<Integer, String> obterTiposAssociacoes() throws GGASException {

		return getControladorMedidor().obterTiposAssociacoes();
	}

	/**
	 * Takes the same map shape as inserirAssociacaoPontoConsumoMedidorCorretorVazao; the two are
	 * not chained here.
	 */
	public void validarDadosAssociacao(Map<String, Object> dados) throws GGASException {

		getControladorMedidor().validarDadosAssociacao(dados);
	}

	/**
	 * The association data map is passed by reference to the controller.
	 */
	public void inserirAssociacaoPontoConsumoMedidorCorretorVazao(Map<String, Object> dados) throws GGASException {

		getControladorMedidor().inserirAssociacaoPontoConsumoMedidorCorretorVazao(dados);
	}

	/**
	 * Meter operation lookup by primitive key.
	 */
	public OperacaoMedidor obterOperacaoMedidor(long chavePrimaria) throws GGASException {

		return getControladorMedidor().obterOperacaoMedidor(chavePrimaria);
	}

	/**
	 * Takes the consumption point's key and returns that point's meter installation.
	 */
	public InstalacaoMedidor obterInstalacaoMedidorPontoConsumo(long chavePontoConsumo) throws GGASException {

		return getControladorMedidor().obterInstalacaoMedidorPontoConsumo(chavePontoConsumo);
	}

	/**
	 * Reference listing returned as EntidadeConteudo entries.
	 */
	public Collection<EntidadeConteudo> listarMedidorLocalInstalacao() throws GGASException {

		return getControladorMedidor().listarMedidorLocalInstalacao();
	}

	/**
	 * Reference listing from the medidor controller.
	 */
	public Collection<EntidadeConteudo> listarMedidorProtecao() throws GGASException {

		return getControladorMedidor().listarMedidorProtecao();
	}

	/**
	 * Operation reasons as EntidadeConteudo entries.
	 */
	public Collection<EntidadeConteudo> listarMotivoOperacaoMedidor() throws GGASException {

		return getControladorMedidor().listarMotivoOperacaoMedidor();
	}

	/**
	 * Available meters chosen by the filter map.
	 */
	public Collection<Medidor> consultarMedidorDisponivel(Map<String, Object> filtro) throws GGASException {

		return getControladorMedidor().consultarMedidorDisponivel(filtro);
	}

	/**
	 * Meter types as content entries.
	 */
	public Collection<EntidadeConteudo> listarTipoMedidor() throws GGASException {

		return getControladorMedidor().listarTipoMedidor();
	}

	/**
	 * Meter brands as content entries.
	 */
	public Collection<EntidadeConteudo> listarMarcaMedidor() throws GGASException {

		return getControladorMedidor().listarMarcaMedidor();
	}

	/**
	 * Meter models as content entries.
	 */
	public Collection<EntidadeConteudo> listarModeloMedidor() throws GGASException {

		return getControladorMedidor().listarModeloMedidor();
	}

	/**
	 * Flow-corrector counterpart of consultarMedidorDisponivel.
	 */
	public Collection<VazaoCorretor> consultarVazaoCorretorDisponivel(Map<String, Object> filtro) throws GGASException {

		return getControladorMedidor().consultarVazaoCorretorDisponivel(filtro);
	}

	/**
	 * Corrector brands, the values VazaoCorretor.getMarcaCorretor refers to.
	 */
	public Collection<EntidadeConteudo> listarMarcaVazaoCorretor() throws GGASException {

		return getControladorMedidor().listarMarcaVazaoCorretor();
	}

	/**
	 * Corrector models, the values VazaoCorretor.getModelo refers to.
	 */
	public Collection<EntidadeConteudo> listarModeloVazaoCorretor() throws GGASException {

		return getControladorMedidor().listarModeloVazaoCorretor();
	}

	/**
	 * Single-key overload returning one ContratoPontoConsumo and declaring GGASException.
	 */
	public ContratoPontoConsumo consultarContratoPontoConsumoPorPontoConsumo(long chavePontoConsumo) throws GGASException {

		return getControladorContrato().consultarContratoPontoConsumoPorPontoConsumo(chavePontoConsumo);
	}

	/**
	 * Array overload returning a collection and declaring only NegocioException; the argument type
	 * alone picks between the two.
	 */
	public Collection<ContratoPontoConsumo> consultarContratoPontoConsumoPorPontoConsumo(Long[] chavesPontoConsumo) throws NegocioException {

		return getControladorContrato().consultarContratoPontoConsumoPorPontoConsumo(chavesPontoConsumo);
	}

	/**
	 * Generic query: the bean id picks the entity type in the contrato controller, and no checked
	 * exception is declared.
	 */
	public Collection<?> consultarEntidadesContrato(String idBean, Map<String, Object> filtro) {

		return getControladorContrato().consultar(idBean, filtro);
	}

	/**
	 * Creates an object through the contrato controller; no checked exception.
	 */
	public ContratoCliente criarContratoCliente() {

		return getControladorContrato().criarContratoCliente();
	}

	/**
	 * Creates an object through the contrato controller; no checked exception.
	 */
	public ContratoPontoConsumo criarContratoPontoConsumo() {

		return getControladorContrato().criarContratoPontoConsumo();
	}

	/**
	 * Lookup by primitive key, declaring NegocioException.
	 */
	public ContratoPontoConsumo obterContratoPontoConsumo(long chavePrimaria) throws NegocioException {

		return getControladorContrato().obterContratoPontoConsumo(chavePrimaria);
	}

	/**
	 * Creates a modality object; no checked exception.
	 */
	public ContratoPontoConsumoModalidade criarContratoPontoConsumoModalidade() {

		return getControladorContrato().criarContratoPontoConsumoModalidade();
	}

	/**
	 * Creates a modality QDC object; no checked exception.
	 */
	public ContratoPontoConsumoModalidadeQDC criarContratoPontoConsumoModalidadeQDC() {

		return getControladorContrato().criarContratoPontoConsumoModalidadeQDC();
	}

	/**
	 * Creates a penalty object; no checked exception.
	 */
	public ContratoPontoConsumoPenalidade criarContratoPontoConsumoPenalidade() {

		return getControladorContrato().criarContratoPontoConsumoPenalidade();
	}

	/**
	 * The facade name and the controller name match, and the return type is
	 * ContratoPontoConsumoItemFaturamento.
	 */
	public ContratoPontoConsumoItemFaturamento criarContratoPontoConsumoItemVencimento() {

		return getControladorContrato().criarContratoPontoConsumoItemVencimento();
	}

	/**
	 * Creates a PCS sampling object; no checked exception.
	 */
	public ContratoPontoConsumoPCSAmostragem criarContratoPontoConsumoPCSAmostragem() {

		return getControladorContrato().criarContratoPontoConsumoPCSAmostragem();
	}

	/**
	 * Creates a PCS interval object; no checked exception.
	 */
	public ContratoPontoConsumoPCSIntervalo criarContratoPontoConsumoPCSIntervalo() {

		return getControladorContrato().criarContratoPontoConsumoPCSIntervalo();
	}

	/**
	 * Boxed schedule key plus audit data, passed to the cronograma controller.
	 */
	public void removerCronogramaFaturamento(Long chavePrimaria, DadosAuditoria dadosAuditoria) throws GGASException {

		getControladorCronogramaFaturamento().removerCronogramaFaturamento(chavePrimaria, dadosAuditoria);
	}

	/**
	 * Validation of the search filter, separate from consultarCronogramaFaturamento and not
	 * chained to it here.
	 */
	public void validarFiltroPesquisaCronogramaFaturamento(Map<String, Object> filtro) throws GGASException {

		getControladorCronogramaFaturamento().validarFiltroPesquisaCronogramaFaturamento(filtro);
	}

	/**
	 * Search driven by the same kind of filter map the validation above receives.
	 */
	public Collection<CronogramaFaturamento> consultarCronogramaFaturamento(Map<String, Object> filtro) throws GGASException {

		return getControladorCronogramaFaturamento().consultarCronogramaFaturamento(filtro);
	}

	/**
	 * Takes no arguments; the activity list comes from the controller.
	 */
	public Collection<AtividadeSistema> listarAtividadeSistemaPorCronograma() throws GGASException {

		return getControladorCronogramaFaturamento().listarAtividadeSistemaPorCronograma();
	}

	/**
	 * A check on one schedule key; it returns nothing.
	 */
	public void validarCronogramaRealizado(Long chavePrimaria) throws GGASException {

		getControladorCronogramaFaturamento().validarCronogramaRealizado(chavePrimaria);
	}

	/**
	 * Activity schedules belonging to one billing schedule.
	 */
	public Collection<CronogramaAtividadeFaturamento> consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(Long chaveCronogramaFaturamento) throws GGASException {

		return getControladorCronogramaFaturamento().consultarCronogramaAtivFaturamentoPorCronogramaFaturamento(chaveCronogramaFaturamento);
	}

	/**
	 * Schedule lookup by boxed key.
	 */
	public CronogramaFaturamento obterCronogramaFaturamento(Long chavePrimaria) throws GGASException {

		return getControladorCronogramaFaturamento().obterCronogramaFaturamento(chavePrimaria);
	}

	/**
	 * Ten parameters passed on positionally in the same order, so both signatures must change
	 * together or arguments will shift silently between same-typed slots.
	 */
	public Collection<CronogramaAtividadeSistemaVO> gerarListaCronogramaAtividade(Long[] chavesPrimarias, Integer[] duracoes, String[] datasPrevistas, Long[] chavesPrimariasMarcadas, String mesAnoPartida, String cicloPartida, int quantidadeCronogramas, Long chaveGrupoFaturamento, String[] datasAtividadesIniciais, String[] datasAtividadesFinais) throws GGASException {

		return getControladorCronogramaFaturamento().gerarListaCronogramaAtividade(chavesPrimarias, duracoes, datasPrevistas, chavesPrimariasMarcadas, mesAnoPartida, cicloPartida, quantidadeCronogramas, chaveGrupoFaturamento, datasAtividadesIniciais, datasAtividadesFinais);
	}

	/**
	 * Takes the activity key first and the schedule key second, in the same order as
	 * listarCronogramaRotas.
	 */
	public Collection<CronogramaRota> consultarCronogramasRotasPorAtividadeECronogramaFaturamento(Long chaveAtividadeSistema, Long chaveCronogramaFaturamento) throws GGASException {

		return getControladorCronogramaFaturamento().consultarCronogramasRotasPorAtividadeECronogramaFaturamento(chaveAtividadeSistema, chaveCronogramaFaturamento);
	}

	/**
	 * Four arrays forwarded unchanged; the controller checks the required fields.
	 */
	public void validarListaCamposObrigatoriosGerarCronogramas(Long[] chavesPrimariasCronograma, Long[] chavesPrimariasMarcadas, Integer[] duracoes, String[] datasPrevistas) throws GGASException {

		getControladorCronogramaFaturamento().validarListaCamposObrigatoriosGerarCronogramas(chavesPrimariasCronograma, chavesPrimariasMarcadas, duracoes, datasPrevistas);
	}

	/**
	 * One schedule view object plus audit data.
	 */
	public void atualizarCronogramaFaturamento(CronogramaAtividadeSistemaVO cronogramaVO, DadosAuditoria dadosAuditoria) throws GGASException {

		getControladorCronogramaFaturamento().atualizarCronogramaFaturamento(cronogramaVO, dadosAuditoria);
	}

	/**
	 * The group key and the list of schedule views are inserted under one set of audit data.
	 */
	public void inserirCronogramaFaturamento(Long chaveGrupoFaturamento, Collection<CronogramaAtividadeSistemaVO> listaCronogramas, DadosAuditoria dadosAuditoria) throws GGASException {

		getControladorCronogramaFaturamento().inserirCronogramaFaturamento(chaveGrupoFaturamento, listaCronogramas, dadosAuditoria);
	}

	/**
	 * Takes a plain parameter map, unlike the array-based validation above.
	 */
	public void validarCamposObrigatoriosGerarCronogramas(Map<String, Object> parametros) throws GGASException {

		getControladorCronogramaFaturamento().validarCamposObrigatoriosGerarCronogramas(parametros);
	}

	/**
	 * Group key plus a primitive count of schedules.
	 */
	public void validarCronogramas(Long chaveGrupoFaturamento, int quantidadeCronogramas) throws GGASException {

		getControladorCronogramaFaturamento().validarCronogramas(chaveGrupoFaturamento, quantidadeCronogramas);
	}

	/**
	 * The month-year text is passed unparsed, so its format is checked in the controller.
	 */
	public void validarAnoMesFaturamento(String mesAnoPartida) throws GGASException {

		getControladorCronogramaFaturamento().validarAnoMesFaturamento(mesAnoPartida);
	}

	/**
	 * Takes the list, the changed item and the group; what is altered is up to the controller.
	 */
	public void atualizarListaCronogramaAtividadeSistema(Collection<CronogramaAtividadeSistemaVO> listaCronogramas, CronogramaAtividadeSistemaVO cronogramaAlterado, Long chaveGrupoFaturamento) throws GGASException {

		getControladorCronogramaFaturamento().atualizarListaCronogramaAtividadeSistema(listaCronogramas, cronogramaAlterado, chaveGrupoFaturamento);
	}

	/**
	 * Returns a map of screen fields built by the controller for a group and schedule.
	 */
	public Map<String, Object> mapearCamposGrupoFaturamento(Long chaveGrupoFaturamento, Long chaveCronogramaFaturamento) throws GGASException {

		return getControladorCronogramaFaturamento().mapearCamposGrupoFaturamento(chaveGrupoFaturamento, chaveCronogramaFaturamento);
	}

	/**
	 * Same keys in the same order as consultarCronogramasRotasPorAtividadeECronogramaFaturamento,
	 * but a separate controller method.
	 */
	public Collection<CronogramaRota> listarCronogramaRotas(Long chaveAtividadeSistema, Long chaveCronogramaFaturamento) throws GGASException {

		return getControladorCronogramaFaturamento().listarCronogramaRotas(chaveAtividadeSistema, chaveCronogramaFaturamento);
	}

	/**
	 * The reference and cycle map is passed by reference, so values the controller puts into it
	 * are visible to the caller.
	 */
	public CronogramaRota consultarUltimoCronogramaRotaRealizado(Long chaveRota, Long chaveAtividadeSistema, Map<String, Integer> referenciaCiclo) throws GGASException {

		return getControladorCronogramaFaturamento().consultarUltimoCronogramaRotaRealizado(chaveRota, chaveAtividadeSistema, referenciaCiclo);
	}

	/**
	 * A boolean check for one route schedule and route key.
	 */
	public boolean validarCronogramaRotaEmAlerta(CronogramaRota cronogramaRota, Long chaveRota) throws GGASException {

		return getControladorCronogramaFaturamento().validarCronogramaRotaEmAlerta(cronogramaRota, chaveRota);
	}

	/**
	 * Routes in alert for the given route schedule.
	 */
	public Collection<Rota> listarRotasCronogramaEmAlerta(CronogramaRota cronogramaRota) throws GGASException {

		return getControladorCronogramaFaturamento().listarRotasCronogramaEmAlerta(cronogramaRota);
	}

	/**
	 * Situation labels as plain strings.
	 */
	public Collection<String> obterListaSituacao() throws GGASException {

		return getControladorCronogramaFaturamento().obterListaSituacao();
	}

	/**
	 * Collector listing from the arrecadacao controller; declares only NegocioException.
	 */
	public Collection<Arrecadador> listarArrecadadorExistente() throws NegocioException {

		return getControladorArrecadacao().listarArrecadadorExistente();
	}

	/**
	 * Collection forms as content entries.
	 */
	public Collection<EntidadeConteudo> listarFormaArrecadacao() throws NegocioException {

		return getControladorArrecadacao().listarFormaArrecadacao();
	}

	/**
	 * Collector lookup by primitive key.
	 */
	public Arrecadador obterArrecadador(long chavePrimaria) throws NegocioException {

		return getControladorArrecadacao().obterArrecadador(chavePrimaria);
	}

	/**
	 * Agreement-type lookup by boxed key.
	 */
	public EntidadeConteudo obterTipoConvenio(Long chavePrimaria) throws NegocioException {

		return getControladorArrecadacao().obterTipoConvenio(chavePrimaria);
	}

	/**
	 * Collector listing again, but served by the recebimento controller rather than arrecadacao.
	 */
	public Collection<Arrecadador> listarArrecadadorExistenteDescricao() throws NegocioException {

		return getControladorRecebimento().listarArrecadadorExistenteDescricao();
	}

	/**
	 * Receipt situations as content entries.
	 */
	public Collection<EntidadeConteudo> listarRecebimentoSituacaoExistente() throws NegocioException {

		return getControladorRecebimento().listarRecebimentoSituacaoExistente();
	}

	/**
	 * Document types for receipts.
	 */
	public Collection<EntidadeConteudo> listarTipoDocumentoRecebimento() throws NegocioException {

		return getControladorRecebimento().listarTipoDocumentoRecebimento();
	}

	/**
	 * Filter validation, separate from consultarRecebimento and not chained to it here.
	 */
	public void validarFiltroPesquisaRecebimento(Map<String, Object> filtro) throws NegocioException {

		getControladorRecebimento().validarFiltroPesquisaRecebimento(filtro);
	}

	/**
	 * Receipt search using the same kind of filter map.
	 */
	public Collection<Recebimento> consultarRecebimento(Map<String, Object> filtro) throws NegocioException {

		return getControladorRecebimento().consultarRecebimento(filtro);
	}

	/**
	 * The balance is computed by the recebimento controller and returned as a BigDecimal.
	 */
	public BigDecimal calcularSaldoFatura(Fatura fatura) throws GGASException {

		return getControladorRecebimento().calcularSaldoFatura(fatura);
	}

	/**
	 * Client and point keys are boxed, so either may be null; the boolean chooses whether debit
	 * and credit notes are included.
	 */
	public Collection<Fatura> consultarFaturasAbertasClientePontoConsumo(Long idCliente, Long idPontoConsumo, boolean incluirNotasDebitoCredito) throws NegocioException {

		return getControladorRecebimento().consultarFaturasAbertasClientePontoConsumo(idCliente, idPontoConsumo, incluirNotasDebitoCredito);
	}

	/**
	 * Amount received for one invoice key.
	 */
	public BigDecimal obterValorRecebimentoPelaFatura(long idFatura) throws NegocioException {

		return getControladorRecebimento().obterValorRecebimentoPelaFatura(idFatura);
	}

	/**
	 * Single-argument overload, picked over the varargs form whenever only the key is given.
	 */
	public Recebimento obterRecebimento(long chavePrimaria) throws NegocioException {

		return getControladorRecebimento().obterRecebimento(chavePrimaria);
	}

	/**
	 * Varargs form, reached only when property names or an explicit array are supplied.
	 */
	public Recebimento obterRecebimento(long chavePrimaria, String... propriedadesLazy) throws NegocioException {

		return getControladorRecebimento().obterRecebimento(chavePrimaria, propriedadesLazy);
	}

	/**
	 * Negotiated credits and debits for one receipt.
	 */
	public Collection<CreditoDebitoNegociado> listarCreditoDebitoNegociadoPorRecebimento(Long idRecebimento) throws NegocioException {

		return getControladorRecebimento().listarCreditoDebitoNegociadoPorRecebimento(idRecebimento);
	}

	/**
	 * Bank notice lookup by primitive key.
	 */
	public AvisoBancario obterAvisoBancario(long chavePrimaria) throws NegocioException {

		return getControladorRecebimento().obterAvisoBancario(chavePrimaria);
	}

	/**
	 * Creates a new bank notice object; no checked exception.
	 */
	public AvisoBancario criarAvisoBancario() {

		return getControladorRecebimento().criarAvisoBancario();
	}

	/**
	 * Bank lookup served by the recebimento controller.
	 */
	public Banco obterBanco(long chavePrimaria) throws NegocioException {

		return getControladorRecebimento().obterBanco(chavePrimaria);
	}

	/**
	 * Document item lookup through the recebimento controller.
	 */
	public DocumentoCobrancaItem obterDocumentoCobrancaItem(long chavePrimaria) throws NegocioException {

		return getControladorRecebimento().obterDocumentoCobrancaItem(chavePrimaria);
	}

	/**
	 * Document-type lookup by primitive key.
	 */
	public EntidadeConteudo obterTipoDocumento(long chavePrimaria) throws NegocioException {

		return getControladorRecebimento().obterTipoDocumento(chavePrimaria);
	}

	/**
	 * FaturaGeral lookup, distinct from obterFatura below.
	 */
	public FaturaGeral obterFaturaGeral(long chavePrimaria) throws NegocioException {

		return getControladorRecebimento().obterFaturaGeral(chavePrimaria);
	}

	/**
	 * Invoice lookup by primitive key through the recebimento controller.
	 */
	public Fatura obterFatura(long chavePrimaria) throws NegocioException {

		return getControladorRecebimento().obterFatura(chavePrimaria);
	}

	/**
	 * Invoice search driven by a filter map.
	 */
	public Collection<Fatura> consultarFatura(Map<String, Object> filtro) throws NegocioException {

		return getControladorRecebimento().consultarFatura(filtro);
	}

	/**
	 * Creates a new receipt object; no checked exception.
	 */
	public Recebimento criarRecebimento() {

		return getControladorRecebimento().criarRecebimento();
	}

	/**
	 * Receipt, invoice keys and audit data go through together, and the controller's Long array
	 * comes back unchanged.
	 */
	public Long[] inserirRecebimento(Recebimento recebimento, Long[] chavesPrimariasFaturas, DadosAuditoria dadosAuditoria) throws GGASException {

		return getControladorRecebimento().inserirRecebimento(recebimento, chavesPrimariasFaturas, dadosAuditoria);
	}

	/**
	 * The report bytes come from the recebimento controller; the facade neither reads nor wraps
	 * them.
	 */
	public byte[] gerarRelatorioReciboQuitacao(Collection<Recebimento> recebimentos, Long[] chavesFaturas) throws GGASException {

		return getControladorRecebimento().gerarRelatorioReciboQuitacao(recebimentos, chavesFaturas);
	}

	/**
	 * All four values arrive as given, the date and amount still as text, for the controller to
	 * check.
	 */
	public void validarDadosRecebimento(Long idArrecadador, Long idFormaArrecadacao, String dataRecebimento, String valorRecebimento) throws NegocioException {

		getControladorRecebimento().validarDadosRecebimento(idArrecadador, idFormaArrecadacao, dataRecebimento, valorRecebimento);
	}

	/**
	 * Agreements filtered by collector and by agreement type, both boxed keys.
	 */
	public Collection<ArrecadadorContratoConvenio> consultarACConvenioPorArrecadador(Long idArrecadador, Long idTipoConvenio) throws NegocioException {

		return getControladorRecebimento().consultarACConvenioPorArrecadador(idArrecadador, idTipoConvenio);
	}

	/**
	 * Takes a whole Arrecadador object and a date, and returns the controller's Integer.
	 */
	public Integer obterUltimoSequencialAvisoBancario(Arrecadador arrecadador, Date data) throws NegocioException {

		return getControladorRecebimento().obterUltimoSequencialAvisoBancario(arrecadador, data);
	}

	/**
	 * Takes the contábil reference and a date, and returns the controller's Integer.
	 */
	public Integer obterAnoMesContabil(Integer referenciaContabil, Date data) throws NegocioException {

		return getControladorRecebimento().obterAnoMesContabil(referenciaContabil, data);
	}

	/**
	 * Keys and audit data go to the controller together.
	 */
	public void estornarRecebimento(Long[] chavesPrimarias, DadosAuditoria dadosAuditoria) throws GGASException {

		getControladorRecebimento().estornarRecebimento(chavesPrimarias, dadosAuditoria);
	}

	/**
	 * Agreement types for one collector, as content entries.
	 */
	public Collection<EntidadeConteudo> obterTiposConvenioPorArrecadador(Long idArrecadador) throws NegocioException {

		return getControladorRecebimento().obterTiposConvenioPorArrecadador(idArrecadador);
	}

	/**
	 * Receipt and invoice keys, with no audit data argument.
	 */
	public void alterarRecebimentos(Recebimento recebimento, Long[] chavesFaturas) throws GGASException {

		getControladorRecebimento().alterarRecebimentos(recebimento, chavesFaturas);
	}

	/**
	 * Creates a new process object; no checked exception.
	 */
	public Processo criarProcesso() {

		return getControladorProcesso().criarProcesso();
	}

	/**
	 * Returns the long the controller gives back for the inserted process.
	 */
	public long inserirProcesso(Processo processo) throws NegocioException {

		return getControladorProcesso().inserirProcesso(processo);
	}

	/**
	 * Returns an EntidadeConteudo for the given stop-type key, as the controller produces it.
	 */
	public EntidadeConteudo validarTipoParada(Long idTipoParada) throws GGASException {

		return getControladorParadaProgramada().validarTipoParada(idTipoParada);
	}

	/**
	 * Contract search for planned stops, driven by the filter map.
	 */
	public Collection<Contrato> consultarContratoParadaProgramada(Map<String, Object> filtro) throws GGASException {

		return getControladorParadaProgramada().consultarContratoParadaProgramada(filtro);
	}

	/**
	 * A second contract search, also answered by the parada programada controller rather than the
	 * contrato one.
	 */
	public Collection<Contrato> consultarContratos(Map<String, Object> filtro) throws GGASException {

		return getControladorParadaProgramada().consultarContratos(filtro);
	}

	/**
	 * Eleven parameters forwarded positionally, including several same-typed arrays, so their
	 * order must match the controller's exactly. The int array result is returned untouched.
	 */
	public int[] controlarParadasProgramadas(Long[] chavesPrimarias, String[] datas, Usuario usuario, DadosAuditoria dadosAuditoria, String indicadorSolicitante, String comentario, Long idTipoParada, String[] pressoes, String[] datasPressao, Long[] unidades, Long[] chavesPontoConsumoParada) throws GGASException {

		return getControladorParadaProgramada().controlarParadasProgramadas(chavesPrimarias, datas, usuario, dadosAuditoria, indicadorSolicitante, comentario, idTipoParada, pressoes, datasPressao, unidades, chavesPontoConsumoParada);
	}

	/**
	 * The first seven of controlarParadasProgramadas's parameters in the same order, returning
	 * view objects instead.
	 */
	public Collection<ParadaProgramadaVO> manterParadasProgramadas(Long[] chavesPrimarias, String[] datas, Usuario usuario, DadosAuditoria dadosAuditoria, String indicadorSolicitante, String comentario, Long idTipoParada) throws GGASException {

		return getControladorParadaProgramada().manterParadasProgramadas(chavesPrimarias, datas, usuario, dadosAuditoria, indicadorSolicitante, comentario, idTipoParada);
	}

	/**
	 * Point keys and a stop type passed on to the controller.
	 */
	public Collection<ParadaProgramada> consultarParadarProgramadasEmComum(Long[] chavesPontoConsumo, Long idTipoParada) throws GGASException {

		return getControladorParadaProgramada().consultarParadarProgramadasEmComum(chavesPontoConsumo, idTipoParada);
	}

	/**
	 * Takes a collection of stops and returns the collection the controller produces.
	 */
	public Collection<ParadaProgramada> listarParadasNaoRepetidas(Collection<ParadaProgramada> paradas) throws GGASException {

		return getControladorParadaProgramada().listarParadasNaoRepetidas(paradas);
	}

	/**
	 * ControladorRelatorioImpl reads dataEmissaoInicial, dataEmissaoFinal and exibirFiltros from
	 * this same filter map, so the caller must use those keys.
	 */
	public byte[] gerarRelatorioVolumeCompradoDistribuido(Map<String, Object> filtro, RelatorioUtil.FormatoImpressao formatoImpressao) throws GGASException {

		return getControladorRelatorio().gerarRelatorioVolumeCompradoDistribuido(filtro, formatoImpressao);
	}
}
