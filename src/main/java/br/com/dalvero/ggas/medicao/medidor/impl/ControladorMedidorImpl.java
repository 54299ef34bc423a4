/*
 * Implements the meter area rules over installation records. The insert method validates the input
 * map and then does one of three things: it fills activation data on the open installation, or it
 * closes that installation and opens a successor, or it creates or completes a record, which it
 * finally updates or inserts. The availability queries exclude any device referenced by an open
 * installation. Lookups of the open record use uniqueResult, so at most one open installation per
 * point may exist.
 */
package br.com.dalvero.ggas.medicao.medidor.impl;

import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.medidor.ControladorMedidor;
import br.com.dalvero.ggas.medicao.medidor.Medidor;
import br.com.dalvero.ggas.medicao.medidor.OperacaoMedidor;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;
import br.com.dalvero.ggas.util.Util;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.sql.JoinType;
import org.springframework.beans.BeanUtils;

class ControladorMedidorImpl extends ControladorNegocioImpl implements ControladorMedidor {

	/**
	 * Association type codes; the form sends one of them as tipoAssociacao, and
	 * obterTiposAssociacoes lists both.
	 */
	private static final Integer TIPO_MEDIDOR = 1;

	private static final Integer TIPO_CORRETOR_VAZAO = 2;

	/** Classes de conteúdo (EntidadeConteudo.entidadeClasse) das listas desta área. */
	private static final long CLASSE_LOCAL_INSTALACAO = 400L, CLASSE_PROTECAO = 410L, CLASSE_MOTIVO_OPERACAO = 415L, CLASSE_TIPO_MEDIDOR = 420L,
					CLASSE_MARCA_MEDIDOR = 425L, CLASSE_MODELO_MEDIDOR = 430L, CLASSE_MARCA_CORRETOR = 435L, CLASSE_MODELO_CORRETOR = 440L;

	/**
	 * Entity property tested for null to find open installations, unlike the keys below, which
	 * name entries of the input map.
	 */
	private static final String DATA_RETIRADA = "dataRetirada";

	private static final String DATA = "dataMedidorCorretorVazao";

	private static final String LEITURA_ATUAL = "leituraAtual";

	private static final String LEITURA_ANTERIOR = "leituraAnterior";

	private static final String MOTIVO = "medidorMotivoOperacao";

	private static final String CONTEUDO = EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO;

	/**
	 * Names the installation as this controller's entity; the criteria here query that class, and
	 * the results of the inherited criar() are cast to InstalacaoMedidor.
	 */
	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(InstalacaoMedidor.BEAN_ID_INSTALACAO_MEDIDOR);
	}

	@Override
	public boolean isAssociacaoPontoConsumoMedidor(Integer tipoAssociacao) throws GGASException {

		return TIPO_MEDIDOR.equals(tipoAssociacao);
	}

	@Override
	public boolean isAssociacaoPontoConsumoCorretorVazao(Integer tipoAssociacao) throws GGASException {

		return TIPO_CORRETOR_VAZAO.equals(tipoAssociacao);
	}

	@Override
	public Map<Integer, String> obterTiposAssociacoes() throws GGASException {

		Map<Integer, String> tipos = new LinkedHashMap<Integer, String>();
		tipos.put(TIPO_MEDIDOR, "Ponto de Consumo x Medidor");
		tipos.put(TIPO_CORRETOR_VAZAO, "Ponto de Consumo x Corretor de Vazão");
		return tipos;
	}

	/** A instalação pede o ponto sem aparelho do tipo; as demais operações, com ele. */
	@Override
	public void validarDadosAssociacao(Map<String, Object> dados) throws GGASException {

		// Runs first so the casts below never meet null; the values must be a Long point id, a
		// Long operation and an Integer type, or the casts throw.
		exigir(dados, "idPontoConsumo", "Ponto de consumo", "idOperacaoMedidor", "Operação", "tipoAssociacao", "Tipo de associação");

		boolean medidor = isAssociacaoPontoConsumoMedidor((Integer) dados.get("tipoAssociacao"));
		InstalacaoMedidor instalacao = obterInstalacaoMedidorPontoConsumo((Long) dados.get("idPontoConsumo"));
		// A point counts as having a device only for the chosen type: a record holding just a
		// corrector does not count for a meter association.
		boolean instalado = instalacao != null && (medidor ? instalacao.getMedidor() : instalacao.getVazaoCorretor()) != null;
		boolean instalacaoNova = (Long) dados.get("idOperacaoMedidor") == OperacaoMedidor.OPERACAO_INSTALACAO;
		// Installation needs a point without the device and every other operation needs one with
		// it. Installing a meter where one is open throws the COM_APARELHO error; activating where
		// none is open throws SEM_APARELHO.
		if(instalacaoNova == instalado) {
			throw new NegocioException(instalado ? "ERRO_NEGOCIO_PONTO_CONSUMO_COM_APARELHO" : "ERRO_NEGOCIO_PONTO_CONSUMO_SEM_APARELHO",
							medidor ? "medidor" : "corretor de vazão");
		}
	}

	/** Campos em pares chave e rótulo; uma chave nula não é pedida. */
	private void exigir(Map<String, Object> dados, String... campos) throws NegocioException {

		// Collects every missing label before throwing, so one error names all of them; for
		// example, missing idPontoConsumo and tipoAssociacao gives "Ponto de consumo, Tipo de
		// associação".
		StringJoiner faltantes = new StringJoiner(", ");
		for (int i = 0; i < campos.length; i += 2) {
			if(campos[i] != null && dados.get(campos[i]) == null) {
				faltantes.add(campos[i + 1]);
			}
		}
		if(faltantes.length() > 0) {
			throw new NegocioException(EntidadeNegocio.ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, faltantes.toString());
		}
	}

	/**
	 * Substituir e retirar encerram a instalação em curso (data, leitura, motivo) e abrem outra com o
	 * que fica no ponto e o aparelho novo.
	 */
	@Override
	public void inserirAssociacaoPontoConsumoMedidorCorretorVazao(Map<String, Object> dados) throws GGASException {

		validarDadosAssociacao(dados);
		long operacao = (Long) dados.get("idOperacaoMedidor");
		boolean medidor = isAssociacaoPontoConsumoMedidor((Integer) dados.get("tipoAssociacao"));
		// Substitution and removal both close the current record, and only they need a removal
		// reading and a reason.
		boolean encerra = operacao == OperacaoMedidor.OPERACAO_SUBSTITUICAO || operacao == OperacaoMedidor.OPERACAO_RETIRADA;
		String aparelhoNovo = medidor ? "chaveMedidorAtual" : "chaveCorretorVazaoAtual";
		// The date is always required. Install and substitution also need the new device, meters
		// need the current reading except on removal, closing a meter needs the removal reading,
		// and any closing needs the reason. Removing a corrector thus needs only the date and the
		// reason.
		exigir(dados, DATA, "Data", operacao == OperacaoMedidor.OPERACAO_INSTALACAO || operacao == OperacaoMedidor.OPERACAO_SUBSTITUICAO ? aparelhoNovo : null,
						medidor ? "Medidor" : "Corretor de vazão", medidor && operacao != OperacaoMedidor.OPERACAO_RETIRADA ? LEITURA_ATUAL : null, "Leitura",
						medidor && encerra ? LEITURA_ANTERIOR : null, "Leitura de retirada", encerra ? MOTIVO : null, "Motivo");

		Date data = (Date) dados.get(DATA);
		InstalacaoMedidor instalacao = obterInstalacaoMedidorPontoConsumo((Long) dados.get("idPontoConsumo"));
		// Activation fills fields of the open record in place and returns without creating a new
		// one.
		if(operacao == OperacaoMedidor.OPERACAO_ATIVACAO) {
			instalacao.setDataAtivacao(data);
			instalacao.setLeituraAtivacao(leitura(dados, LEITURA_ATUAL));
			instalacao.setFuncionarioAtivacao((Funcionario) obterOpcional(dados, "funcionario", Funcionario.BEAN_ID_FUNCIONARIO));
			super.atualizar(instalacao);
			return;
		}
		// The closed record is updated first; a fresh one is then built from what stays on the
		// point.
		if(encerra) {
			instalacao.setDataRetirada(data);
			instalacao.setLeituraRetirada(leitura(dados, LEITURA_ANTERIOR));
			instalacao.setMotivoRetirada((EntidadeConteudo) obterOpcional(dados, MOTIVO, CONTEUDO));
			super.atualizar(instalacao);
			InstalacaoMedidor atual = instalacao;
			instalacao = (InstalacaoMedidor) criar();
			// For a meter change, the successor keeps only the point and the corrector with its
			// date and hour; meter fields come from the input below, or stay null on removal.
			if(medidor) {
				instalacao.setPontoConsumo(atual.getPontoConsumo());
				instalacao.setVazaoCorretor(atual.getVazaoCorretor());
				instalacao.setDataCorretorVazao(atual.getDataCorretorVazao());
				instalacao.setHoraCorretorVazao(atual.getHoraCorretorVazao());
			} else {
				// For a corrector change, everything else is copied, including the meter and its
				// readings. The key, version, removal fields and corrector fields are excluded;
				// the input fills them below, or leaves them null on removal.
				BeanUtils.copyProperties(atual, instalacao, CHAVE_PRIMARIA, "versao", DATA_RETIRADA, "leituraRetirada", "motivoRetirada",
								"vazaoCorretor", "dataCorretorVazao", "horaCorretorVazao");
			}
		} else if(instalacao == null) {
			// No open record exists, so a new one is tied to the point; when an open record holds
			// only the other device, it is completed in place instead.
			instalacao = (InstalacaoMedidor) criar();
			instalacao.setPontoConsumo((PontoConsumo) obter((Long) dados.get("idPontoConsumo"), PontoConsumo.BEAN_ID_PONTO_CONSUMO));
		}

		if(operacao != OperacaoMedidor.OPERACAO_RETIRADA && medidor) {
			instalacao.setMedidor((Medidor) obter((Long) dados.get(aparelhoNovo), Medidor.BEAN_ID_MEDIDOR));
			instalacao.setData(data);
			instalacao.setLeitura(leitura(dados, LEITURA_ATUAL));
			instalacao.setLocalInstalacao((EntidadeConteudo) obterOpcional(dados, "medidorLocalInstalacao", CONTEUDO));
			instalacao.setProtecao((EntidadeConteudo) obterOpcional(dados, "medidorProtecao", CONTEUDO));
			instalacao.setFuncionario((Funcionario) obterOpcional(dados, "funcionario", Funcionario.BEAN_ID_FUNCIONARIO));
		} else if(operacao != OperacaoMedidor.OPERACAO_RETIRADA) {
			instalacao.setVazaoCorretor((VazaoCorretor) obter((Long) dados.get(aparelhoNovo), VazaoCorretor.BEAN_ID_VAZAO_CORRETOR));
			instalacao.setDataCorretorVazao(data);
			instalacao.setHoraCorretorVazao((String) dados.get("horaMedidorCorretorVazao"));
		}
		// A record with a key already exists and is updated. A new one is inserted only if it
		// holds a device, so removing the meter from a point without a corrector leaves no open
		// record.
		if(instalacao.getChavePrimaria() > 0) {
			super.atualizar(instalacao);
		} else if(instalacao.getMedidor() != null || instalacao.getVazaoCorretor() != null) {
			super.inserir(instalacao);
		}
	}

	private BigDecimal leitura(Map<String, Object> dados, String chave) throws GGASException {

		// Readings arrive as text; a missing key gives null, otherwise Util parses the value with
		// the grouping pattern #,##0.##.
		String valor = (String) dados.get(chave);
		return valor == null ? null : Util.converterCampoStringParaValorBigDecimal(valor, "#,##0.##");
	}

	private Object obterOpcional(Map<String, Object> dados, String chave, String idBean) throws NegocioException {

		// Optional reference: a null id gives null, otherwise the entity is loaded by key and bean
		// id.
		Long chavePrimaria = (Long) dados.get(chave);
		return chavePrimaria == null ? null : obter(chavePrimaria, idBean);
	}

	@Override
	public OperacaoMedidor obterOperacaoMedidor(long chavePrimaria) throws GGASException {

		return (OperacaoMedidor) super.obter(chavePrimaria, OperacaoMedidor.BEAN_ID_OPERACAO_MEDIDOR);
	}

	@Override
	public InstalacaoMedidor obterInstalacaoMedidorPontoConsumo(long chavePontoConsumo) throws GGASException {

		// Open record of the point; uniqueResult returns null when none exists and fails when more
		// than one is open.
		return (InstalacaoMedidor) createCriteria(getClasseEntidade()).add(Restrictions.eq("pontoConsumo.chavePrimaria", chavePontoConsumo))
						.add(Restrictions.isNull(DATA_RETIRADA)).uniqueResult();
	}

	/** Medidores ou corretores fora de instalação em curso, pelo filtro da tela de pesquisa. */
	private Collection<?> consultarDisponiveis(String idBean, String aparelho, String marca, Map<String, Object> filtro) {

		// Subquery of the keys of this kind of device in open installations. The isNotNull matters
		// because a null key in a NOT IN list makes the SQL condition unknown, and then no device
		// would be returned.
		DetachedCriteria instalados = DetachedCriteria.forClass(getClasseEntidade()).add(Restrictions.isNull(DATA_RETIRADA))
						.add(Restrictions.isNotNull(aparelho)).setProjection(Projections.property(aparelho + "." + CHAVE_PRIMARIA));
		// The left join on modelo keeps devices without a model, which an inner join through the
		// alias m would drop.
		Criteria criteria = createCriteria(getClasse(idBean)).add(Subqueries.propertyNotIn(CHAVE_PRIMARIA, instalados)).createAlias("modelo", "m", JoinType.LEFT_OUTER_JOIN);
		// Pairs of filter key and property path. String values match case-insensitively anywhere
		// in the text, so numeroSerieParcial 12 matches A123; other values match by equality, and
		// absent keys add no restriction.
		String[][] condicoes = {{"numeroSerieParcial", "numeroSerie"}, {"descricaoModelo", "m.descricao"}, {"idTipo", "tipoMedidor.chavePrimaria"},
						{"idMarca", marca + ".chavePrimaria"}, {"idModelo", "m.chavePrimaria"}, {"habilitado", "habilitado"}};
		for (String[] condicao : condicoes) {
			Object valor = filtro.get(condicao[0]);
			if(valor != null) {
				criteria.add(valor instanceof String ? Restrictions.ilike(condicao[1], (String) valor, MatchMode.ANYWHERE) : Restrictions.eq(condicao[1], valor));
			}
		}
		return criteria.addOrder(Order.asc("numeroSerie")).list();
	}

	@Override
	public Collection<EntidadeConteudo> listarMedidorLocalInstalacao() throws GGASException {

		return listarEntidadeConteudo(CLASSE_LOCAL_INSTALACAO);
	}

	@Override
	public Collection<EntidadeConteudo> listarMedidorProtecao() throws GGASException {

		return listarEntidadeConteudo(CLASSE_PROTECAO);
	}

	@Override
	public Collection<EntidadeConteudo> listarMotivoOperacaoMedidor() throws GGASException {

		return listarEntidadeConteudo(CLASSE_MOTIVO_OPERACAO);
	}

	@Override
	public Collection<Medidor> consultarMedidorDisponivel(Map<String, Object> filtro) throws GGASException {

		return (Collection<Medidor>) consultarDisponiveis(Medidor.BEAN_ID_MEDIDOR, "medidor", "marcaMedidor", filtro);
	}

	@Override
	public Collection<EntidadeConteudo> listarTipoMedidor() throws GGASException {

		return listarEntidadeConteudo(CLASSE_TIPO_MEDIDOR);
	}

	@Override
	public Collection<EntidadeConteudo> listarMarcaMedidor() throws GGASException {

		return listarEntidadeConteudo(CLASSE_MARCA_MEDIDOR);
	}

	@Override
	public Collection<EntidadeConteudo> listarModeloMedidor() throws GGASException {

		return listarEntidadeConteudo(CLASSE_MODELO_MEDIDOR);
	}

	@Override
	public Collection<VazaoCorretor> consultarVazaoCorretorDisponivel(Map<String, Object> filtro) throws GGASException {

		return (Collection<VazaoCorretor>) consultarDisponiveis(VazaoCorretor.BEAN_ID_VAZAO_CORRETOR, "vazaoCorretor", "marcaCorretor", filtro);
	}

	@Override
	public Collection<EntidadeConteudo> listarMarcaVazaoCorretor() throws GGASException {

		return listarEntidadeConteudo(CLASSE_MARCA_CORRETOR);
	}

	@Override
	public Collection<EntidadeConteudo> listarModeloVazaoCorretor() throws GGASException {

		return listarEntidadeConteudo(CLASSE_MODELO_CORRETOR);
	}
}
