/*
 * Contract for a billing group with a description and a Periodicidade, plus its bean id; the
 * controller lists the enabled groups that have routes.
 */
package br.com.dalvero.ggas.cadastro.imovel;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;

/**
 * GrupoFaturamento.
 */
public interface GrupoFaturamento extends EntidadeNegocioAuditavel {

	String BEAN_ID_GRUPO_FATURAMENTO = "grupoFaturamento";

	String getDescricao();

	void setDescricao(String descricao);

	Periodicidade getPeriodicidade();

	void setPeriodicidade(Periodicidade periodicidade);
}
