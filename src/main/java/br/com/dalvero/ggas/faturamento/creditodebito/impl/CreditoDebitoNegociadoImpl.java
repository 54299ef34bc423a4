package br.com.dalvero.ggas.faturamento.creditodebito.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.faturamento.creditodebito.CreditoDebitoNegociado;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Implementação de CreditoDebitoNegociado.
 */
@Entity
@Table(name = "CREDITO_DEBITO_NEGOCIADO")
public class CreditoDebitoNegociadoImpl extends EntidadeNegocioAuditavelImpl implements CreditoDebitoNegociado {

	private static final long serialVersionUID = 1L;

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
