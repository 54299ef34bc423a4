package br.com.dalvero.ggas.comum.negocio;

import br.com.dalvero.ggas.auditoria.DadosAuditoria;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Entidade de negócio persistida pelo sistema.
 */
public interface EntidadeNegocio extends Serializable {

	String ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS = "ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS";

	long getChavePrimaria();

	void setChavePrimaria(long chavePrimaria);

	int getVersao();

	void setVersao(int versao);

	boolean isHabilitado();

	void setHabilitado(boolean habilitado);

	Date getUltimaAlteracao();

	void setUltimaAlteracao(Date ultimaAlteracao);

	DadosAuditoria getDadosAuditoria();

	void setDadosAuditoria(DadosAuditoria dadosAuditoria);

	/**
	 * @return os erros de validação, por chave de mensagem; vazio quando os dados estão completos
	 */
	Map<String, Object> validarDados();
}
