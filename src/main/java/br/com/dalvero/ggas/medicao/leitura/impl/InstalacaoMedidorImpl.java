/*
 * JPA entity for the installation table: one row per period of a consumption point with its meter
 * and flow corrector, holding install, activation and removal readings, dates, and the employees
 * and content entries involved. Every association is an eager many-to-one, so loading a row also
 * loads its meter, corrector, point, employees and content entries. The controller finds the open
 * row of a point by a null dataRetirada. When it opens a successor row, it copies this class's
 * properties through getter and setter pairs.
 */
package br.com.dalvero.ggas.medicao.leitura.impl;

import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.cadastro.funcionario.impl.FuncionarioImpl;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.impl.PontoConsumoImpl;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.medidor.Medidor;
import br.com.dalvero.ggas.medicao.medidor.impl.MedidorImpl;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;
import br.com.dalvero.ggas.medicao.vazaocorretor.impl.VazaoCorretorImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de InstalacaoMedidor.
 */
@Entity
@Table(name = "INSTALACAO_MEDIDOR")
public class InstalacaoMedidorImpl extends EntidadeNegocioAuditavelImpl implements InstalacaoMedidor {

	private static final long serialVersionUID = 1L;

	/**
	 * Install date of the meter; TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date data;

	@ManyToOne(targetEntity = MedidorImpl.class, fetch = FetchType.EAGER)
	private Medidor medidor;

	@ManyToOne(targetEntity = VazaoCorretorImpl.class, fetch = FetchType.EAGER)
	private VazaoCorretor vazaoCorretor;

	@ManyToOne(targetEntity = PontoConsumoImpl.class, fetch = FetchType.EAGER)
	private PontoConsumo pontoConsumo;

	/**
	 * Meter reading at install, which the controller parses from text with the pattern #,##0.##.
	 */
	private BigDecimal leitura;

	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo localInstalacao;

	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo protecao;

	/**
	 * Employee recorded with the meter install; the separate funcionarioAtivacao holds the one
	 * given at activation.
	 */
	@ManyToOne(targetEntity = FuncionarioImpl.class, fetch = FetchType.EAGER)
	private Funcionario funcionario;

	/**
	 * Activation fields are filled in place on the open row, without opening a new one.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAtivacao;

	private BigDecimal leituraAtivacao;

	@ManyToOne(targetEntity = FuncionarioImpl.class, fetch = FetchType.EAGER)
	private Funcionario funcionarioAtivacao;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataCorretorVazao;

	/**
	 * Hour of the corrector change, kept as free text beside dataCorretorVazao and copied together
	 * with it.
	 */
	private String horaCorretorVazao;

	/**
	 * Null while the row is open; the controller's lookups treat a null value as the current
	 * installation and rely on at most one such row per point.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRetirada;

	private BigDecimal leituraRetirada;

	/**
	 * Reason for removal, set together with dataRetirada and leituraRetirada when a substitution
	 * or removal closes this row.
	 */
	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo motivoRetirada;

	public Date getData() {

		return data;
	}

	public void setData(Date data) {

		this.data = data;
	}

	public Medidor getMedidor() {

		return medidor;
	}

	public void setMedidor(Medidor medidor) {

		this.medidor = medidor;
	}

	public VazaoCorretor getVazaoCorretor() {

		return vazaoCorretor;
	}

	public void setVazaoCorretor(VazaoCorretor vazaoCorretor) {

		this.vazaoCorretor = vazaoCorretor;
	}

	public PontoConsumo getPontoConsumo() {

		return pontoConsumo;
	}

	public void setPontoConsumo(PontoConsumo pontoConsumo) {

		this.pontoConsumo = pontoConsumo;
	}

	/**
	 * Getters that the interface does not declare still matter here: BeanUtils.copyProperties in
	 * the controller reads properties from this class, so removing one stops that field from being
	 * carried into the successor row.
	 */
	public BigDecimal getLeitura() {

		return leitura;
	}

	public void setLeitura(BigDecimal leitura) {

		this.leitura = leitura;
	}

	public EntidadeConteudo getLocalInstalacao() {

		return localInstalacao;
	}

	public void setLocalInstalacao(EntidadeConteudo localInstalacao) {

		this.localInstalacao = localInstalacao;
	}

	public EntidadeConteudo getProtecao() {

		return protecao;
	}

	public void setProtecao(EntidadeConteudo protecao) {

		this.protecao = protecao;
	}

	public Funcionario getFuncionario() {

		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {

		this.funcionario = funcionario;
	}

	public Date getDataAtivacao() {

		return dataAtivacao;
	}

	public void setDataAtivacao(Date dataAtivacao) {

		this.dataAtivacao = dataAtivacao;
	}

	public BigDecimal getLeituraAtivacao() {

		return leituraAtivacao;
	}

	public void setLeituraAtivacao(BigDecimal leituraAtivacao) {

		this.leituraAtivacao = leituraAtivacao;
	}

	public Funcionario getFuncionarioAtivacao() {

		return funcionarioAtivacao;
	}

	public void setFuncionarioAtivacao(Funcionario funcionarioAtivacao) {

		this.funcionarioAtivacao = funcionarioAtivacao;
	}

	public Date getDataCorretorVazao() {

		return dataCorretorVazao;
	}

	public void setDataCorretorVazao(Date dataCorretorVazao) {

		this.dataCorretorVazao = dataCorretorVazao;
	}

	public String getHoraCorretorVazao() {

		return horaCorretorVazao;
	}

	public void setHoraCorretorVazao(String horaCorretorVazao) {

		this.horaCorretorVazao = horaCorretorVazao;
	}

	public Date getDataRetirada() {

		return dataRetirada;
	}

	public void setDataRetirada(Date dataRetirada) {

		this.dataRetirada = dataRetirada;
	}

	public BigDecimal getLeituraRetirada() {

		return leituraRetirada;
	}

	public void setLeituraRetirada(BigDecimal leituraRetirada) {

		this.leituraRetirada = leituraRetirada;
	}

	public EntidadeConteudo getMotivoRetirada() {

		return motivoRetirada;
	}

	public void setMotivoRetirada(EntidadeConteudo motivoRetirada) {

		this.motivoRetirada = motivoRetirada;
	}

	/**
	 * Returns a new empty map on each call, with no entries added for any field.
	 */
	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
