package br.com.dalvero.ggas.faturamento.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.geral.EntidadeConteudo;
import br.com.dalvero.ggas.geral.impl.EntidadeConteudoImpl;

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
 * Implementação de Fatura.
 */
@Entity
@Table(name = "FATURA")
public class FaturaImpl extends EntidadeNegocioAuditavelImpl implements Fatura {

	private static final long serialVersionUID = 1L;

	private BigDecimal valorTotal;

	private BigDecimal valorSaldoConciliado;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataEmissao;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataVencimento;

	@ManyToOne(targetEntity = EntidadeConteudoImpl.class, fetch = FetchType.EAGER)
	private EntidadeConteudo tipoDocumento;

	public BigDecimal getValorTotal() {

		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {

		this.valorTotal = valorTotal;
	}

	public BigDecimal getValorSaldoConciliado() {

		return valorSaldoConciliado;
	}

	public void setValorSaldoConciliado(BigDecimal valorSaldoConciliado) {

		this.valorSaldoConciliado = valorSaldoConciliado;
	}

	public Date getDataEmissao() {

		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {

		this.dataEmissao = dataEmissao;
	}

	public Date getDataVencimento() {

		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {

		this.dataVencimento = dataVencimento;
	}

	public EntidadeConteudo getTipoDocumento() {

		return tipoDocumento;
	}

	public void setTipoDocumento(EntidadeConteudo tipoDocumento) {

		this.tipoDocumento = tipoDocumento;
	}

	/** reference/cycle text, e.g. "03/2024-1" */
	public String getCicloReferenciaFormatado() {

		throw new UnsupportedOperationException("GERAR");
	}

	/** valorTotal formatted as currency (pt_BR); "" when null */
	public String getValorTotalFormatado() {

		throw new UnsupportedOperationException("GERAR");
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
