/*
 * Contract for an audited route record: a route number kept as text, plus links to a billing
 * group, a periodicity and a meter reader, each read and replaced through paired accessors.
 */
package br.com.dalvero.ggas.medicao.rota;

import br.com.dalvero.ggas.cadastro.imovel.GrupoFaturamento;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.medicao.leitura.Leiturista;

/**
 * Rota.
 */
public interface Rota extends EntidadeNegocioAuditavel {

	String BEAN_ID_ROTA = "rota";

	String getNumeroRota();

	void setNumeroRota(String numeroRota);

	GrupoFaturamento getGrupoFaturamento();

	void setGrupoFaturamento(GrupoFaturamento grupoFaturamento);

	Periodicidade getPeriodicidade();

	void setPeriodicidade(Periodicidade periodicidade);

	Leiturista getLeiturista();

	void setLeiturista(Leiturista leiturista);
}
