/*
 * Contract for an installation record that ties a consumption point to a meter and a flow
 * corrector, with install, activation and removal data. The controller reads the meter and
 * corrector to decide whether a point already has a device, and carries the point, corrector and
 * corrector date and hour into a successor record. Most other fields are only set through this
 * interface.
 */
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

	/**
	 * Bean id the controller passes to getClasse to resolve the installation entity class.
	 */
	String BEAN_ID_INSTALACAO_MEDIDOR = "instalacaoMedidor";

	Date getData();

	void setData(Date data);

	Medidor getMedidor();

	void setMedidor(Medidor medidor);

	VazaoCorretor getVazaoCorretor();

	void setVazaoCorretor(VazaoCorretor vazaoCorretor);

	PontoConsumo getPontoConsumo();

	void setPontoConsumo(PontoConsumo pontoConsumo);

	void setLeitura(BigDecimal leitura);

	void setLocalInstalacao(EntidadeConteudo localInstalacao);

	void setProtecao(EntidadeConteudo protecao);

	void setFuncionario(Funcionario funcionario);

	void setDataAtivacao(Date dataAtivacao);

	BigDecimal getLeituraAtivacao();

	void setLeituraAtivacao(BigDecimal leituraAtivacao);

	void setFuncionarioAtivacao(Funcionario funcionarioAtivacao);

	Date getDataCorretorVazao();

	void setDataCorretorVazao(Date dataCorretorVazao);

	String getHoraCorretorVazao();

	void setHoraCorretorVazao(String horaCorretorVazao);

	void setDataRetirada(Date dataRetirada);

	void setLeituraRetirada(BigDecimal leituraRetirada);

	void setMotivoRetirada(EntidadeConteudo motivoRetirada);
}
