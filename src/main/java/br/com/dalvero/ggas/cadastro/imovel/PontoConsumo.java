/*
 * Contract for a consumption point that ties its description to a postal code, property, segment
 * and route; getEnderecoFormatado builds a one-line address from the postal-code data and the
 * point's own fields.
 */
package br.com.dalvero.ggas.cadastro.imovel;

import br.com.dalvero.ggas.cadastro.endereco.Cep;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.medicao.rota.Rota;

/**
 * PontoConsumo.
 */
public interface PontoConsumo extends EntidadeNegocioAuditavel {

	String BEAN_ID_PONTO_CONSUMO = "pontoConsumo";

	String getDescricao();

	void setDescricao(String descricao);

	String getDescricaoComplemento();

	void setDescricaoComplemento(String descricaoComplemento);

	Cep getCep();

	void setCep(Cep cep);

	Imovel getImovel();

	void setImovel(Imovel imovel);

	Segmento getSegmento();

	void setSegmento(Segmento segmento);

	Rota getRota();

	void setRota(Rota rota);

	String getEnderecoFormatado();
}
