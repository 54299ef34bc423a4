package br.com.dalvero.ggas.faturamento.rubrica;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

/**
 * Accessors here carry no validation; ncm is a Long, so it may be null.
 */
public interface NomeclaturaComumMercosul extends EntidadeNegocioAuditavel {

	/**
	 * Same constant name as Rubrica.BEAN_ID_RUBRICA but a different value, so qualify it with the
	 * interface name wherever both types are in scope.
	 */
	String BEAN_ID_RUBRICA = "nomeclaturaComumMercosul";

	/**
	 * Retorna a descrição da classificação fiscal
	 */
	String getDescricao();

	/**
	 * Seta a descrição da classificação fiscal
	 * 
	 * @param descricao
	 *            a descrição da classificação fiscal
	 */
	void setDescricao(String descricao);

	/**
	 * Retorna a descrição da posição tarifária
	 */
	String getDescricaoPosicao();

	/**
	 * Seta a descrição da posição tarifária
	 * 
	 * @param descricaoPosicao
	 *            a descrição da posição tarifária
	 */
	void setDescricaoPosicao(String descricaoPosicao);

	/**
	 * Retorna o Nomeclatura Comum Mercosul
	 */
	Long getNcm();

	/**
	 * Seta o Nomeclatura Comum Mercosul
	 * 
	 * @param ncm
	 *            o Nomeclatura Comum Mercosul
	 */
	void setNcm(Long ncm);
}
