/*
 * Declares a batch process record with a scheduled start date and time, the Operacao and Usuario
 * involved, a description, periodicidade and situacao as plain ints, a diaNaoUtil flag, and a map
 * of named Serializable parameters.
 */
package br.com.dalvero.ggas.batch;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.controleacesso.Operacao;
import br.com.dalvero.ggas.controleacesso.Usuario;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Processo.
 */
public interface Processo extends EntidadeNegocioAuditavel {

	String BEAN_ID_PROCESSO = "processo";

	Date getDataInicioAgendamento();

	void setDataInicioAgendamento(Date dataInicioAgendamento);

	Operacao getOperacao();

	void setOperacao(Operacao operacao);

	String getDescricao();

	void setDescricao(String descricao);

	int getPeriodicidade();

	void setPeriodicidade(int periodicidade);

	int getSituacao();

	void setSituacao(int situacao);

	Usuario getUsuario();

	void setUsuario(Usuario usuario);

	Map<String, Serializable> getParametros();

	void setParametros(Map<String, Serializable> parametros);

	boolean isDiaNaoUtil();

	void setDiaNaoUtil(boolean diaNaoUtil);
}
