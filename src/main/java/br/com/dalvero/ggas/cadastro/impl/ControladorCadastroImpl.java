/*
 * Service for the registration area: it creates, validates, saves and removes segments with their
 * activity branches, and answers lookups for properties, consumption points, clients, staff and
 * billing groups. Simple reads and writes go to the inherited obter, consultar, inserir, atualizar
 * and remover with each entity's bean id, while joins across contracts, meter installations and
 * routes are written as HQL on the current session. Callers run validarDasosInclusaoSegmento
 * before inserting and validarRemoverSegmentos before removerSegmentos, because the write methods
 * do not repeat those checks.
 */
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
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.util.ServiceLocator;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.DynaActionForm;

class ControladorCadastroImpl extends ControladorNegocioImpl implements ControladorCadastro {

	/**
	 * Message key thrown when removal is asked for with no keys.
	 */
	private static final String ERRO_NEGOCIO_NENHUM_REGISTRO_SELECIONADO = "ERRO_NEGOCIO_NENHUM_REGISTRO_SELECIONADO";

	/**
	 * Classe de conteúdo (EntidadeConteudo.entidadeClasse) dos tipos de segmento.
	 */
	private static final Long CLASSE_TIPO_SEGMENTO = 300L;

	/**
	 * The segment is the entity this controller treats as its main class, resolved from its bean
	 * id.
	 */
	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(Segmento.BEAN_ID_SEGMENTO);
	}

	/**
	 * Instances come from ServiceLocator by bean id rather than by a constructor; the cast fails
	 * if the bean registered under that id is not a Segmento.
	 */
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

		// Each missing field appends its key and ", ", so the order of the checks sets the order
		// of the keys in the message.
		StringBuilder campos = new StringBuilder();
		if(StringUtils.isEmpty((String) formulario.get("descricao"))) {
			campos.append("SEGMENTO_DESCRICAO, ");
		}
		if(StringUtils.isEmpty((String) formulario.get("descricaoAbreviada"))) {
			campos.append("SEGMENTO_DESCRICAO_ABREVIADA, ");
		}
		// Form values are cast directly, so idTipoSegmento and periodicidade must be Long and both
		// descriptions String, or a ClassCastException is thrown.
		if(!positivo((Long) formulario.get("idTipoSegmento"))) {
			campos.append("SEGMENTO_TIPO, ");
		}
		if(!positivo((Long) formulario.get("periodicidade"))) {
			campos.append("SEGMENTO_PERIODICIDADE, ");
		}
		if(campos.length() > 0) {
			// A blank description and a missing periodicity throw with "SEGMENTO_DESCRICAO,
			// SEGMENTO_PERIODICIDADE"; the substring removes the final separator.
			throw new NegocioException(EntidadeNegocio.ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, campos.substring(0, campos.length() - 2));
		}
	}

	@Override
	public long inserirSegmentoRamoAtividade(Segmento segmento, DadosAuditoria dadosAuditoria) throws GGASException {

		// The branches must carry their segment before the insert, because
		// RamoAtividadeImpl.segmento is the side that stores the link and the segment's mapping
		// cascades to them.
		prepararRamosAtividade(segmento, dadosAuditoria);
		return super.inserir(segmento);
	}

	@Override
	public void atualizarSegmento(Segmento segmento, DadosAuditoria dadosAuditoria) throws GGASException {

		// Same preparation as insertion, so branches added since loading are linked and stamped
		// before the cascaded update.
		prepararRamosAtividade(segmento, dadosAuditoria);
		super.atualizar(segmento);
	}

	/**
	 * Liga cada ramo de atividade da coleção ao segmento, com os dados de auditoria.
	 */
	private void prepararRamosAtividade(Segmento segmento, DadosAuditoria dadosAuditoria) {

		// Every branch gets the same DadosAuditoria object and its own new Date; a null branch
		// collection throws NullPointerException in this loop.
		segmento.setDadosAuditoria(dadosAuditoria);
		for (RamoAtividade ramoAtividade : segmento.getRamosAtividades()) {
			ramoAtividade.setSegmento(segmento);
			ramoAtividade.setDadosAuditoria(dadosAuditoria);
			ramoAtividade.setUltimaAlteracao(new Date());
		}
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

		// Guard for removerSegmentos, which loops over the array without checking it.
		if(chavesPrimarias == null || chavesPrimarias.length == 0) {
			throw new NegocioException(ERRO_NEGOCIO_NENHUM_REGISTRO_SELECIONADO);
		}
	}

	@Override
	public void removerSegmentos(Long[] chavesPrimarias, DadosAuditoria dadosAuditoria) throws GGASException {

		// Segments are loaded and removed one at a time, each with the audit data set before its
		// removal.
		for (Long chavePrimaria : chavesPrimarias) {
			Segmento segmento = buscarSegmentoChave(chavePrimaria);
			segmento.setDadosAuditoria(dadosAuditoria);
			super.remover(segmento);
		}
	}

	@Override
	public Collection<EntidadeConteudo> listarTodosTipoSegmento() throws GGASException {

		return listarEntidadeConteudo(CLASSE_TIPO_SEGMENTO);
	}

	@Override
	public EntidadeConteudo obterTipoSegmento(long chavePrimaria) throws GGASException {

		return (EntidadeConteudo) super.obter(chavePrimaria, EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public void validarDadosRamoAtividade(RamoAtividade ramoAtividade) throws GGASException {

		super.validarDadosEntidade(ramoAtividade);
	}

	@Override
	public Collection<RamoAtividade> listarRamoAtividadePorSegmento(long idSegmento) throws GGASException {

		// The filter is an immutable single-entry map with key idSegmento and the boxed id.
		return (Collection<RamoAtividade>) super.consultar(RamoAtividade.BEAN_ID_RAMO_ATIVIDADE, Collections.<String, Object> singletonMap("idSegmento", idSegmento));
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

		// distinct keeps a point once even when several enabled contracts of the client include
		// it; only contracts whose clienteAssinatura matches are counted.
		return getSession().createQuery("select distinct cpc.pontoConsumo from ContratoPontoConsumoImpl cpc where cpc.contrato.habilitado = true"
						+ " and cpc.contrato.clienteAssinatura.chavePrimaria = :cliente").setParameter("cliente", chaveCliente).list();
	}

	/** Pontos pelo imóvel, pelo cliente dos contratos e pelo número do medidor ou corretor instalado. */
	@Override
	public Collection<PontoConsumo> listarPontosConsumo(Map<String, Object> filtro) throws GGASException {

		// The returned collection is narrowed in place by retainAll, so it must be modifiable;
		// each further filter intersects the result, so all given filters must hold at once.
		Collection<PontoConsumo> pontos = (Collection<PontoConsumo>) super.consultar(PontoConsumo.BEAN_ID_PONTO_CONSUMO, filtro);
		if(filtro.get("idCliente") != null) {
			// idCliente must be a Long; the cast fails for any other type.
			pontos.retainAll(listarPontoConsumoPorCliente((Long) filtro.get("idCliente")));
		}
		// The device name selects both the filter key and the HQL path: medidor reads
		// numeroMedidor and matches i.medidor.numeroSerie, while vazaoCorretor reads
		// numeroCorretorVazao and matches i.vazaoCorretor.numeroSerie.
		for (String aparelho : new String[] {"medidor", "vazaoCorretor"}) {
			Object numero = filtro.get("medidor".equals(aparelho) ? "numeroMedidor" : "numeroCorretorVazao");
			if(numero != null) {
				// Only installations with no dataRetirada count, so a point matches a serial
				// number only while that device is still installed there.
				pontos.retainAll(getSession().createQuery("select i.pontoConsumo from InstalacaoMedidorImpl i where i.dataRetirada is null and i."
								+ aparelho + ".numeroSerie = :numero").setParameter("numero", numero).list());
			}
		}
		return pontos;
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

		// Returns the enabled groups that at least one RotaImpl refers to, sorted by description;
		// groups without routes are left out.
		return getSession().createQuery("from GrupoFaturamentoImpl g where g.habilitado = true and exists (from RotaImpl r where r.grupoFaturamento = g)"
						+ " order by g.descricao").list();
	}

	@Override
	public GrupoFaturamento obterGrupoFaturamento(Long chavePrimaria) throws GGASException {

		return (GrupoFaturamento) super.obter(chavePrimaria, GrupoFaturamento.BEAN_ID_GRUPO_FATURAMENTO);
	}

	@Override
	public Collection<PontoConsumo> consultarPontoConsumoPorImovelComContrato(Long idImovel) throws NegocioException {

		// A point is returned once if it belongs to the given property and at least one enabled
		// contract includes it.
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
