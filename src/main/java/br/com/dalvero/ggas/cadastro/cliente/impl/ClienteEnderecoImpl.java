/*
 * JPA entity for CLIENTE_ENDERECO storing the address parts as plain strings plus a principal
 * flag; getEnderecoFormatado joins the non-blank parts into one line.
 */
package br.com.dalvero.ggas.cadastro.cliente.impl;

import br.com.dalvero.ggas.cadastro.cliente.ClienteEndereco;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;

/**
 * Implementação de ClienteEndereco.
 */
@Entity
@Table(name = "CLIENTE_ENDERECO")
public class ClienteEnderecoImpl extends EntidadeNegocioAuditavelImpl implements ClienteEndereco {

	private static final long serialVersionUID = 1L;

	private String logradouro;

	private String numero;

	private String complemento;

	private String bairro;

	private String municipio;

	private String uf;

	private String cep;

	private boolean principal;

	public boolean isPrincipal() {

		return principal;
	}

	/** o endereço numa linha: logradouro, número, complemento, bairro, município/UF, CEP */
	public String getEnderecoFormatado() {

		List<String> partes = new ArrayList<String>();
		// municipio and uf form one part: ("Cidade", "PE") gives "Cidade/PE", an empty uf gives
		// just "Cidade", and a null municipio with "PE" gives "/PE".
		for (String parte : new String[] {logradouro, numero, complemento, bairro,
						StringUtils.defaultString(municipio) + (StringUtils.isEmpty(uf) ? "" : "/" + uf), cep}) {
			// Blank or null parts are skipped, so no empty ", " segments appear; when every part
			// is blank, the result is the empty string.
			if(StringUtils.isNotBlank(parte)) {
				partes.add(parte);
			}
		}
		return StringUtils.join(partes, ", ");
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
