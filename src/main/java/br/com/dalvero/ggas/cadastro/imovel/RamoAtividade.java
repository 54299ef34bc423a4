/*
 * Contract for an activity branch with description, Periodicidade and owning Segmento; the
 * implementation requires the first two, and the controller sets the third before saving.
 */
package br.com.dalvero.ggas.cadastro.imovel;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;

/**
 * RamoAtividade.
 */
public interface RamoAtividade extends EntidadeNegocioAuditavel {

	String BEAN_ID_RAMO_ATIVIDADE = "ramoAtividade";

	String getDescricao();

	void setDescricao(String descricao);

	Periodicidade getPeriodicidade();

	void setPeriodicidade(Periodicidade periodicidade);

	Segmento getSegmento();

	void setSegmento(Segmento segmento);
}
