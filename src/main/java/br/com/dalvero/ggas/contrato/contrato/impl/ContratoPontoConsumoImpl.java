/*
 * Maps the link between one point of consumption and one contract to the CONTRATO_PONTO_CONSUMO
 * table. It holds a pressure value with its unit, a correction factor and four child collections.
 * The unit, point and contract load together with the row, and each child list is then loaded by
 * its own select. The children own the foreign key through their contratoPontoConsumo field, so a
 * child added to a list must also point back here. Cascade ALL with orphan removal then saves it
 * with this row and deletes any child taken out of a list.
 */
package br.com.dalvero.ggas.contrato.contrato.impl;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.impl.PontoConsumoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoItemFaturamento;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSAmostragem;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSIntervalo;
import br.com.dalvero.ggas.medicao.vazaocorretor.Unidade;
import br.com.dalvero.ggas.medicao.vazaocorretor.impl.UnidadeImpl;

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
 * Implementação de ContratoPontoConsumo.
 */
@Entity
@Table(name = "CONTRATO_PONTO_CONSUMO")
public class ContratoPontoConsumoImpl extends EntidadeNegocioAuditavelImpl implements ContratoPontoConsumo {

	private static final long serialVersionUID = 1L;

	private BigDecimal medidaPressao;

	/**
	 * Eager many-to-one, so reading this row also reads its unit; targetEntity names the mapped
	 * class because the field is typed by the interface.
	 */
	@ManyToOne(targetEntity = UnidadeImpl.class, fetch = FetchType.EAGER)
	private Unidade unidadePressao;

	private BigDecimal numeroFatorCorrecao;

	/**
	 * Point this row binds; ControladorContratoImpl finds rows by this point's key.
	 */
	@ManyToOne(targetEntity = PontoConsumoImpl.class, fetch = FetchType.EAGER)
	private PontoConsumo pontoConsumo;

	/**
	 * Owning contract, read eagerly; the point lookup in ControladorContratoImpl filters on its
	 * habilitado and dataRecisao fields and orders on dataAssinatura.
	 */
	@ManyToOne(targetEntity = ContratoImpl.class, fetch = FetchType.EAGER)
	private Contrato contrato;

	/**
	 * mappedBy makes the child's contratoPontoConsumo field the owner of the link, so this list
	 * only mirrors it: an entry added here without that field set stores no link. FetchMode.SELECT
	 * loads each of the four eager lists with its own query instead of one join, which keeps
	 * several bags out of a single fetch, something Hibernate refuses.
	 */
	@OneToMany(targetEntity = ContratoPontoConsumoModalidadeImpl.class, mappedBy = "contratoPontoConsumo", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SELECT)
	private Collection<ContratoPontoConsumoModalidade> listaContratoPontoConsumoModalidade = new ArrayList<ContratoPontoConsumoModalidade>();

	/**
	 * Billing items follow the same ownership rule, and removing one from this list deletes its
	 * row at flush.
	 */
	@OneToMany(targetEntity = ContratoPontoConsumoItemFaturamentoImpl.class, mappedBy = "contratoPontoConsumo", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SELECT)
	private Collection<ContratoPontoConsumoItemFaturamento> listaContratoPontoConsumoItemFaturamento = new ArrayList<ContratoPontoConsumoItemFaturamento>();

	/**
	 * PCS sampling rows, saved and deleted along with this row.
	 */
	@OneToMany(targetEntity = ContratoPontoConsumoPCSAmostragemImpl.class, mappedBy = "contratoPontoConsumo", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SELECT)
	private Collection<ContratoPontoConsumoPCSAmostragem> listaContratoPontoConsumoPCSAmostragem = new ArrayList<ContratoPontoConsumoPCSAmostragem>();

	/**
	 * PCS interval rows, managed the same way.
	 */
	@OneToMany(targetEntity = ContratoPontoConsumoPCSIntervaloImpl.class, mappedBy = "contratoPontoConsumo", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@Fetch(FetchMode.SELECT)
	private Collection<ContratoPontoConsumoPCSIntervalo> listaContratoPontoConsumoPCSIntervalo = new ArrayList<ContratoPontoConsumoPCSIntervalo>();

	public BigDecimal getMedidaPressao() {

		return medidaPressao;
	}

	public void setMedidaPressao(BigDecimal medidaPressao) {

		this.medidaPressao = medidaPressao;
	}

	public Unidade getUnidadePressao() {

		return unidadePressao;
	}

	public void setUnidadePressao(Unidade unidadePressao) {

		this.unidadePressao = unidadePressao;
	}

	public BigDecimal getNumeroFatorCorrecao() {

		return numeroFatorCorrecao;
	}

	public void setNumeroFatorCorrecao(BigDecimal numeroFatorCorrecao) {

		this.numeroFatorCorrecao = numeroFatorCorrecao;
	}

	public PontoConsumo getPontoConsumo() {

		return pontoConsumo;
	}

	public void setPontoConsumo(PontoConsumo pontoConsumo) {

		this.pontoConsumo = pontoConsumo;
	}

	public Contrato getContrato() {

		return contrato;
	}

	public void setContrato(Contrato contrato) {

		this.contrato = contrato;
	}

	public Collection<ContratoPontoConsumoModalidade> getListaContratoPontoConsumoModalidade() {

		return listaContratoPontoConsumoModalidade;
	}

	/**
	 * Replaces the list instance itself. On an entity Hibernate already manages, changing the
	 * contents of the current list is the usual path, because Hibernate can reject a flush when an
	 * orphan-removal collection it tracks is no longer referenced.
	 */
	public void setListaContratoPontoConsumoModalidade(Collection<ContratoPontoConsumoModalidade> listaContratoPontoConsumoModalidade) {

		this.listaContratoPontoConsumoModalidade = listaContratoPontoConsumoModalidade;
	}

	public Collection<ContratoPontoConsumoItemFaturamento> getListaContratoPontoConsumoItemFaturamento() {

		return listaContratoPontoConsumoItemFaturamento;
	}

	public void setListaContratoPontoConsumoItemFaturamento(Collection<ContratoPontoConsumoItemFaturamento> listaContratoPontoConsumoItemFaturamento) {

		this.listaContratoPontoConsumoItemFaturamento = listaContratoPontoConsumoItemFaturamento;
	}

	public Collection<ContratoPontoConsumoPCSAmostragem> getListaContratoPontoConsumoPCSAmostragem() {

		return listaContratoPontoConsumoPCSAmostragem;
	}

	public void setListaContratoPontoConsumoPCSAmostragem(Collection<ContratoPontoConsumoPCSAmostragem> listaContratoPontoConsumoPCSAmostragem) {

		this.listaContratoPontoConsumoPCSAmostragem = listaContratoPontoConsumoPCSAmostragem;
	}

	public Collection<ContratoPontoConsumoPCSIntervalo> getListaContratoPontoConsumoPCSIntervalo() {

		return listaContratoPontoConsumoPCSIntervalo;
	}

	public void setListaContratoPontoConsumoPCSIntervalo(Collection<ContratoPontoConsumoPCSIntervalo> listaContratoPontoConsumoPCSIntervalo) {

		this.listaContratoPontoConsumoPCSIntervalo = listaContratoPontoConsumoPCSIntervalo;
	}

	/**
	 * Returns a fresh empty map on every call, so this entity never reports a field error.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
