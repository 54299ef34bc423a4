package br.com.dalvero.ggas.medicao.medidor.impl;

import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.medidor.ControladorMedidor;
import br.com.dalvero.ggas.medicao.medidor.Medidor;
import br.com.dalvero.ggas.medicao.medidor.OperacaoMedidor;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;

import java.util.Collection;
import java.util.Map;

class ControladorMedidorImpl extends ControladorNegocioImpl implements ControladorMedidor {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(InstalacaoMedidor.BEAN_ID_INSTALACAO_MEDIDOR);
	}

	@Override
	public boolean isAssociacaoPontoConsumoMedidor(Integer tipoAssociacao) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 5: true when tipoAssociacao is the code of the 'point of consumption x meter' association type (key of that entry in obterTiposAssociacoes, e.g. 1); fals");
	}

	@Override
	public boolean isAssociacaoPontoConsumoCorretorVazao(Integer tipoAssociacao) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 5: true when tipoAssociacao is the code of the 'point of consumption x flow corrector' association type (e.g. 2); false for null");
	}

	@Override
	public Map<Integer, String> obterTiposAssociacoes() throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 5: ordered map code -> label of the association types (meter, flow corrector), codes matching the two is* rules");
	}

	@Override
	public void validarDadosAssociacao(Map<String, Object> dados) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 5: throws NegocioException when required keys idPontoConsumo (Long), idOperacaoMedidor (Long) or tipoAssociacao (Integer) are missing");
	}

	@Override
	public void inserirAssociacaoPontoConsumoMedidorCorretorVazao(Map<String, Object> dados) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 5: records install/replace/activate/remove (idOperacaoMedidor 1/2/7/5) of a meter or flow corrector at a point; keys: idPontoConsumo, idOperacaoMedidor, ");
	}

	@Override
	public OperacaoMedidor obterOperacaoMedidor(long chavePrimaria) throws GGASException {

		return (OperacaoMedidor) super.obter(chavePrimaria, OperacaoMedidor.BEAN_ID_OPERACAO_MEDIDOR);
	}

	@Override
	public InstalacaoMedidor obterInstalacaoMedidorPontoConsumo(long chavePontoConsumo) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 5: current meter installation of the point, or null when none");
	}

	@Override
	public Collection<EntidadeConteudo> listarMedidorLocalInstalacao() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<EntidadeConteudo> listarMedidorProtecao() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<EntidadeConteudo> listarMotivoOperacaoMedidor() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<Medidor> consultarMedidorDisponivel(Map<String, Object> filtro) throws GGASException {

		return (Collection<Medidor>) super.consultar(Medidor.BEAN_ID_MEDIDOR, filtro);
	}

	@Override
	public Collection<EntidadeConteudo> listarTipoMedidor() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<EntidadeConteudo> listarMarcaMedidor() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<EntidadeConteudo> listarModeloMedidor() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<VazaoCorretor> consultarVazaoCorretorDisponivel(Map<String, Object> filtro) throws GGASException {

		return (Collection<VazaoCorretor>) super.consultar(VazaoCorretor.BEAN_ID_VAZAO_CORRETOR, filtro);
	}

	@Override
	public Collection<EntidadeConteudo> listarMarcaVazaoCorretor() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}

	@Override
	public Collection<EntidadeConteudo> listarModeloVazaoCorretor() throws GGASException {

		return (Collection<EntidadeConteudo>) super.listar(EntidadeConteudo.BEAN_ID_ENTIDADE_CONTEUDO);
	}
}
