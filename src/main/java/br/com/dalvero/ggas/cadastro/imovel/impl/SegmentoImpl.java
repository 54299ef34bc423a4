/*
 * JPA entity on table SEGMENTO holding a segment's names, its type and periodicity links, a set of
 * nullable numeric parameters and the activity branches it owns. The database link for the
 * branches lives on RamoAtividadeImpl.segmento, so ControladorCadastroImpl sets that
 * back-reference on each branch before inserting or updating a segment. The collection cascades,
 * so saving, updating or deleting the segment carries over to its branches. Validation here
 * reports no errors; the required-field checks for segments run on the form in the controller.
 */
package br.com.dalvero.ggas.cadastro.imovel.impl;

import br.com.dalvero.ggas.cadastro.imovel.RamoAtividade;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;
import br.com.dalvero.ggas.medicao.rota.Periodicidade;
import br.com.dalvero.ggas.medicao.rota.impl.PeriodicidadeImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Implementação de Segmento.
 */
@Entity
@Table(name = "SEGMENTO")
public class SegmentoImpl extends EntidadeNegocioAuditavelImpl implements Segmento {

	private static final long serialVersionUID = 1L;

	private String descricao;

	private String descricaoAbreviada;

	/**
	 * Its candidate values are the EntidadeConteudo rows returned by the controller's
	 * listarTodosTipoSegmento, and the form's idTipoSegmento must pass the controller's positivo
	 * check before insertion.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo tipoSegmento;

	@ManyToOne(targetEntity = PeriodicidadeImpl.class, fetch = FetchType.EAGER)
	private Periodicidade periodicidade;

	/**
	 * These numeric parameters are wrapper types with no initial value, so each stays null until
	 * set and every reader must allow for that.
	 */
	private BigDecimal consumoAlto;

	private BigDecimal consumoEstouro;

	private BigDecimal fatorConsumoEstouro;

	private BigDecimal consumoBaixo;

	private BigDecimal percentualConsumoBaixo;

	private BigDecimal fatorConsumoAlto;

	private BigDecimal volumeViradaMedidor;

	private BigDecimal numeroVezesMediaViradaMedidor;

	private Integer numeroCiclos;

	private Integer numeroDiasFaturamento;

	/**
	 * mappedBy makes this the inverse side, so only RamoAtividadeImpl.segmento writes the foreign
	 * key. With orphanRemoval, a branch taken out of this collection is deleted when the segment
	 * is flushed, not just unlinked; FetchMode.SELECT loads the branches by a separate query
	 * rather than a join.
	 */
	@OneToMany(targetEntity = RamoAtividadeImpl.class, mappedBy = "segmento", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SELECT)
	private Collection<RamoAtividade> ramosAtividades = new ArrayList<RamoAtividade>();

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public String getDescricaoAbreviada() {

		return descricaoAbreviada;
	}

	public void setDescricaoAbreviada(String descricaoAbreviada) {

		this.descricaoAbreviada = descricaoAbreviada;
	}

	public EntidadeConteudo getTipoSegmento() {

		return tipoSegmento;
	}

	public void setTipoSegmento(EntidadeConteudo tipoSegmento) {

		this.tipoSegmento = tipoSegmento;
	}

	public Periodicidade getPeriodicidade() {

		return periodicidade;
	}

	public void setPeriodicidade(Periodicidade periodicidade) {

		this.periodicidade = periodicidade;
	}

	public BigDecimal getConsumoAlto() {

		return consumoAlto;
	}

	public void setConsumoAlto(BigDecimal consumoAlto) {

		this.consumoAlto = consumoAlto;
	}

	public BigDecimal getConsumoEstouro() {

		return consumoEstouro;
	}

	public void setConsumoEstouro(BigDecimal consumoEstouro) {

		this.consumoEstouro = consumoEstouro;
	}

	public BigDecimal getFatorConsumoEstouro() {

		return fatorConsumoEstouro;
	}

	public void setFatorConsumoEstouro(BigDecimal fatorConsumoEstouro) {

		this.fatorConsumoEstouro = fatorConsumoEstouro;
	}

	public BigDecimal getConsumoBaixo() {

		return consumoBaixo;
	}

	public void setConsumoBaixo(BigDecimal consumoBaixo) {

		this.consumoBaixo = consumoBaixo;
	}

	public BigDecimal getPercentualConsumoBaixo() {

		return percentualConsumoBaixo;
	}

	public void setPercentualConsumoBaixo(BigDecimal percentualConsumoBaixo) {

		this.percentualConsumoBaixo = percentualConsumoBaixo;
	}

	public BigDecimal getFatorConsumoAlto() {

		return fatorConsumoAlto;
	}

	public void setFatorConsumoAlto(BigDecimal fatorConsumoAlto) {

		this.fatorConsumoAlto = fatorConsumoAlto;
	}

	public BigDecimal getVolumeViradaMedidor() {

		return volumeViradaMedidor;
	}

	public void setVolumeViradaMedidor(BigDecimal volumeViradaMedidor) {

		this.volumeViradaMedidor = volumeViradaMedidor;
	}

	public BigDecimal getNumeroVezesMediaViradaMedidor() {

		return numeroVezesMediaViradaMedidor;
	}

	public void setNumeroVezesMediaViradaMedidor(BigDecimal numeroVezesMediaViradaMedidor) {

		this.numeroVezesMediaViradaMedidor = numeroVezesMediaViradaMedidor;
	}

	public Integer getNumeroCiclos() {

		return numeroCiclos;
	}

	public void setNumeroCiclos(Integer numeroCiclos) {

		this.numeroCiclos = numeroCiclos;
	}

	public Integer getNumeroDiasFaturamento() {

		return numeroDiasFaturamento;
	}

	public void setNumeroDiasFaturamento(Integer numeroDiasFaturamento) {

		this.numeroDiasFaturamento = numeroDiasFaturamento;
	}

	public Collection<RamoAtividade> getRamosAtividades() {

		return ramosAtividades;
	}

	/**
	 * Replaces the collection object itself; the controller iterates whatever is set here, so null
	 * makes inserting or updating the segment fail with NullPointerException.
	 */
	public void setRamosAtividades(Collection<RamoAtividade> ramosAtividades) {

		this.ramosAtividades = ramosAtividades;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
