package br.com.dalvero.ggas.medicao.leitura;

import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.medidor.Medidor;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Período em que um ponto de consumo teve o mesmo medidor e corretor de vazão; o em curso não tem data de retirada.
 */
public interface InstalacaoMedidor extends EntidadeNegocioAuditavel {

	String BEAN_ID_INSTALACAO_MEDIDOR = "instalacaoMedidor";

	Date getData();

	void setData(Date data);

	Medidor getMedidor();

	void setMedidor(Medidor medidor);

	VazaoCorretor getVazaoCorretor();

	void setVazaoCorretor(VazaoCorretor vazaoCorretor);

	PontoConsumo getPontoConsumo();

	void setPontoConsumo(PontoConsumo pontoConsumo);

	BigDecimal getLeitura();

	void setLeitura(BigDecimal leitura);

	EntidadeConteudo getLocalInstalacao();

	void setLocalInstalacao(EntidadeConteudo localInstalacao);

	EntidadeConteudo getProtecao();

	void setProtecao(EntidadeConteudo protecao);

	Funcionario getFuncionario();

	void setFuncionario(Funcionario funcionario);

	Date getDataAtivacao();

	void setDataAtivacao(Date dataAtivacao);

	BigDecimal getLeituraAtivacao();

	void setLeituraAtivacao(BigDecimal leituraAtivacao);

	Funcionario getFuncionarioAtivacao();

	void setFuncionarioAtivacao(Funcionario funcionarioAtivacao);

	Date getDataCorretorVazao();

	void setDataCorretorVazao(Date dataCorretorVazao);

	String getHoraCorretorVazao();

	void setHoraCorretorVazao(String horaCorretorVazao);

	Date getDataRetirada();

	void setDataRetirada(Date dataRetirada);

	BigDecimal getLeituraRetirada();

	void setLeituraRetirada(BigDecimal leituraRetirada);

	EntidadeConteudo getMotivoRetirada();

	void setMotivoRetirada(EntidadeConteudo motivoRetirada);
}
