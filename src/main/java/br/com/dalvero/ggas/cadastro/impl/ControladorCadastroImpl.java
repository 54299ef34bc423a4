package br.com.dalvero.ggas.cadastro.impl;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;
import br.com.dalvero.ggas.cadastro.ControladorCadastro;
import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.RamoAtividade;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.Collection;
import java.util.Map;

import org.apache.struts.action.DynaActionForm;

class ControladorCadastroImpl extends ControladorNegocioImpl implements ControladorCadastro {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(Segmento.BEAN_ID_SEGMENTO);
	}

	@Override
	public Segmento criarSegmento() throws GGASException {

		return (Segmento) ServiceLocator.getInstancia().getBeanPorID(Segmento.BEAN_ID_SEGMENTO);
	}

	@Override
	public RamoAtividade criarRamoAtividade() throws GGASException {

		return (RamoAtividade) ServiceLocator.getInstancia().getBeanPorID(RamoAtividade.BEAN_ID_RAMO_ATIVIDADE);
	}

	@Override
	public void validarDasosInclusaoSegmento(DynaActionForm formulario) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: validates the segment form (DynaActionForm props descricao, descricaoAbreviada String; idTipoSegmento, periodicidade Long; numeroCiclos, numeroDiasFat");
	}

	@Override
	public long inserirSegmentoRamoAtividade(Segmento segmento, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: validates and inserts the segment together with its ramosAtividades (each ramo gets segmento set and the audit data), returns the new segment chavePri");
	}

	@Override
	public void atualizarSegmento(Segmento segmento, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: validates and updates the segment and its ramosAtividades collection (new ramos get segmento set; audit data applied)");
	}

	@Override
	public Segmento buscarSegmentoChave(long chavePrimaria) throws GGASException {

		return (Segmento) super.obter(chavePrimaria, Segmento.BEAN_ID_SEGMENTO);
	}

	@Override
	public Collection<Segmento> consultarSegmento(Map<String, Object> filtro) throws GGASException {

		return (Collection<Segmento>) super.consultar(Segmento.BEAN_ID_SEGMENTO, filtro);
	}

	@Override
	public void validarRemoverSegmentos(Long[] chavesPrimarias) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: throws NegocioException when the array is null or empty (nothing selected)");
	}

	@Override
	public void removerSegmentos(Long[] chavesPrimarias, DadosAuditoria dadosAuditoria) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: removes each segment by key (with its ramos de atividade), recording the audit data");
	}

	@Override
	public Collection<EntidadeConteudo> listarTodosTipoSegmento() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public EntidadeConteudo obterTipoSegmento(long chavePrimaria) throws GGASException {

		return (EntidadeConteudo) super.obter(chavePrimaria, EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public void validarDadosRamoAtividade(RamoAtividade ramoAtividade) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: throws NegocioException when descricao is null/empty or periodicidade is null (uses ramoAtividade.validarDados())");
	}

	@Override
	public Collection<RamoAtividade> listarRamoAtividadePorSegmento(long idSegmento) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 3: ramos de atividade whose segmento.chavePrimaria = idSegmento, ordered by descricao");
	}

	@Override
	public Collection<Imovel> consultarImoveis(Map<String, Object> filtro) throws GGASException {

		return (Collection<Imovel>) super.consultar(Imovel.BEAN_ID_IMOVEL, filtro);
	}

	@Override
	public Imovel buscarImovelPorChave(Long chavePrimaria) throws GGASException {

		return (Imovel) super.obter(chavePrimaria, Imovel.BEAN_ID_IMOVEL);
	}

	@Override
	public Collection<PontoConsumo> listarPontoConsumoPorCliente(long chaveCliente) throws GGASException {

		return getSession().createQuery("select distinct cpc.pontoConsumo from ContratoPontoConsumoImpl cpc where cpc.contrato.habilitado = true"
						+ " and cpc.contrato.clienteAssinatura.chavePrimaria = :cliente").setParameter("cliente", chaveCliente).list();
	}

	@Override
	public Collection<PontoConsumo> listarPontosConsumo(Map<String, Object> filtro) throws GGASException {

		return (Collection<PontoConsumo>) super.consultar(PontoConsumo.BEAN_ID_PONTO_CONSUMO, filtro);
	}

	@Override
	public PontoConsumo buscarPontoConsumoPorChave(long chavePrimaria, String... propriedadesLazy) throws GGASException {

		return (PontoConsumo) super.obter(chavePrimaria, PontoConsumo.BEAN_ID_PONTO_CONSUMO);
	}

	@Override
	public Cliente obterCliente(long chavePrimaria, String... propriedadesLazy) throws GGASException {

		return (Cliente) super.obter(chavePrimaria, Cliente.BEAN_ID_CLIENTE);
	}

	@Override
	public Imovel buscarImovelPorChave(long chavePrimaria, String... propriedadesLazy) throws GGASException {

		return (Imovel) super.obter(chavePrimaria, Imovel.BEAN_ID_IMOVEL);
	}

	@Override
	public Collection<Funcionario> consultarFuncionarios(Map<String, Object> filtro) throws GGASException {

		return (Collection<Funcionario>) super.consultar(Funcionario.BEAN_ID_FUNCIONARIO, filtro);
	}

	@Override
	public Collection<GrupoFaturamento> listarGruposFaturamentoRotas() throws GGASException {

		return (Collection<GrupoFaturamento>) super.listar(GrupoFaturamento.BEAN_ID_GRUPO_FATURAMENTO);
	}

	@Override
	public GrupoFaturamento obterGrupoFaturamento(Long chavePrimaria) throws GGASException {

		return (GrupoFaturamento) super.obter(chavePrimaria, GrupoFaturamento.BEAN_ID_GRUPO_FATURAMENTO);
	}

	@Override
	public Collection<PontoConsumo> consultarPontoConsumoPorImovelComContrato(Long idImovel) throws NegocioException {

		return getSession().createQuery("select distinct cpc.pontoConsumo from ContratoPontoConsumoImpl cpc where cpc.contrato.habilitado = true"
						+ " and cpc.pontoConsumo.imovel.chavePrimaria = :imovel").setParameter("imovel", idImovel).list();
	}

	@Override
	public Cliente obterCliente(long chavePrimaria) throws NegocioException {

		return (Cliente) super.obter(chavePrimaria, Cliente.BEAN_ID_CLIENTE);
	}

	@Override
	public PontoConsumo obterPontoConsumo(long chavePrimaria, String... propriedadesLazy) throws NegocioException {

		return (PontoConsumo) super.obter(chavePrimaria, PontoConsumo.BEAN_ID_PONTO_CONSUMO);
	}

	@Override
	public Collection<PontoConsumo> consultarPontosConsumo(Map<String, Object> filtro) throws GGASException {

		return (Collection<PontoConsumo>) super.consultar(PontoConsumo.BEAN_ID_PONTO_CONSUMO, filtro);
	}

	@Override
	public PontoConsumo buscarPontoConsumoPorChave(long chavePrimaria) throws NegocioException {

		return (PontoConsumo) super.obter(chavePrimaria, PontoConsumo.BEAN_ID_PONTO_CONSUMO);
	}
}
