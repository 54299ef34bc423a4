/*
 * Contract for an audited flow-corrector record: a serial number plus a model and a brand, both
 * held as generic EntidadeConteudo entries.
 */
package br.com.dalvero.ggas.medicao.vazaocorretor;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;

/**
 * VazaoCorretor.
 */
public interface VazaoCorretor extends EntidadeNegocioAuditavel {

	String BEAN_ID_VAZAO_CORRETOR = "vazaoCorretor";

	String getNumeroSerie();

	void setNumeroSerie(String numeroSerie);

	EntidadeConteudo getModelo();

	void setModelo(EntidadeConteudo modelo);

	EntidadeConteudo getMarcaCorretor();

	void setMarcaCorretor(EntidadeConteudo marcaCorretor);
}
