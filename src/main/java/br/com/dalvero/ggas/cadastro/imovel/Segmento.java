/*
 * Contract for a consumer segment: descriptive names, a type taken from EntidadeConteudo, a
 * Periodicidade, a set of numeric parameters and the RamoAtividade entries that belong to it. The
 * controller creates instances by BEAN_ID_SEGMENTO, checks the form fields for names, type and
 * periodicity before insertion, and links every branch back to the segment before inserting or
 * updating. All numeric values are wrapper types, so each may be null.
 */
package br.com.dalvero.ggas.cadastro.imovel;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Segmento.
 */
public interface Segmento extends EntidadeNegocioAuditavel {

	String BEAN_ID_SEGMENTO = "segmento";

	String getDescricao();

	void setDescricao(String descricao);

	String getDescricaoAbreviada();

	void setDescricaoAbreviada(String descricaoAbreviada);

	EntidadeConteudo getTipoSegmento();

	void setTipoSegmento(EntidadeConteudo tipoSegmento);

	Periodicidade getPeriodicidade();

	void setPeriodicidade(Periodicidade periodicidade);

	BigDecimal getConsumoAlto();

	void setConsumoAlto(BigDecimal consumoAlto);

	BigDecimal getConsumoEstouro();

	void setConsumoEstouro(BigDecimal consumoEstouro);

	BigDecimal getFatorConsumoEstouro();

	void setFatorConsumoEstouro(BigDecimal fatorConsumoEstouro);

	BigDecimal getConsumoBaixo();

	void setConsumoBaixo(BigDecimal consumoBaixo);

	BigDecimal getPercentualConsumoBaixo();

	void setPercentualConsumoBaixo(BigDecimal percentualConsumoBaixo);

	BigDecimal getFatorConsumoAlto();

	void setFatorConsumoAlto(BigDecimal fatorConsumoAlto);

	BigDecimal getVolumeViradaMedidor();

	void setVolumeViradaMedidor(BigDecimal volumeViradaMedidor);

	BigDecimal getNumeroVezesMediaViradaMedidor();

	void setNumeroVezesMediaViradaMedidor(BigDecimal numeroVezesMediaViradaMedidor);

	Integer getNumeroCiclos();

	void setNumeroCiclos(Integer numeroCiclos);

	Integer getNumeroDiasFaturamento();

	void setNumeroDiasFaturamento(Integer numeroDiasFaturamento);

	/**
	 * In SegmentoImpl this returns the mapped collection itself, so adding or removing entries
	 * changes which branches are saved with the segment.
	 */
	Collection<RamoAtividade> getRamosAtividades();

	void setRamosAtividades(Collection<RamoAtividade> ramosAtividades);
}
