/*
 * JPA entity for CLIENTE with a name, an e-mail, CPF, CNPJ and a many-to-many collection of
 * addresses. The formatting getters build display text from the stored digits with regular
 * expressions. getEnderecoPrincipal picks one address from the collection.
 */
package br.com.dalvero.ggas.cadastro.cliente.impl;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.cliente.ClienteEndereco;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Implementação de Cliente.
 */
@Entity
@Table(name = "CLIENTE")
public class ClienteImpl extends EntidadeNegocioAuditavelImpl implements Cliente {

	private static final long serialVersionUID = 1L;

	private String nome;

	private String emailPrincipal;

	/**
	 * Loaded eagerly through a separate select; the field starts as an empty list, so a new client
	 * has a collection rather than null.
	 */
	@ManyToMany(targetEntity = ClienteEnderecoImpl.class, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private Collection<ClienteEndereco> enderecos = new ArrayList<ClienteEndereco>();

	private String cpf;

	private String cnpj;

	public String getNome() {

		return nome;
	}

	public void setNome(String nome) {

		this.nome = nome;
	}

	public String getEmailPrincipal() {

		return emailPrincipal;
	}

	public void setEmailPrincipal(String emailPrincipal) {

		this.emailPrincipal = emailPrincipal;
	}

	public Collection<ClienteEndereco> getEnderecos() {

		return enderecos;
	}

	public void setEnderecos(Collection<ClienteEndereco> enderecos) {

		this.enderecos = enderecos;
	}

	public String getCpf() {

		return cpf;
	}

	public void setCpf(String cpf) {

		this.cpf = cpf;
	}

	public String getCnpj() {

		return cnpj;
	}

	public void setCnpj(String cnpj) {

		this.cnpj = cnpj;
	}

	public String getNumeroDocumentoFormatado() {

		// A null or empty cpf falls back to the CNPJ form, so a client with both set shows only
		// the CPF.
		return StringUtils.isEmpty(cpf) ? getCnpjFormatado() : getCpfFormatado();
	}

	/** o endereço marcado como principal ou, sem marca, o primeiro; null sem endereços */
	public ClienteEndereco getEnderecoPrincipal() {

		// Returns the first flagged address in iteration order; if several are flagged, the
		// collection's order decides which one is returned.
		for (ClienteEndereco endereco : enderecos) {
			if(endereco.isPrincipal()) {
				return endereco;
			}
		}
		// With no flagged address, the first element in iteration order is returned.
		return enderecos.isEmpty() ? null : enderecos.iterator().next();
	}

	public String getCpfFormatado() {

		// Only a value of exactly 11 digits is reformatted: "12345678901" becomes
		// "123.456.789-01". Any other value, including one already punctuated, is returned
		// unchanged, and null becomes "".
		return StringUtils.defaultString(cpf).replaceFirst("^(\\d{3})(\\d{3})(\\d{3})(\\d{2})$", "$1.$2.$3-$4");
	}

	public String getCnpjFormatado() {

		// Only a value of exactly 14 digits is reformatted: "12345678000195" becomes
		// "12.345.678/0001-95". Any other value is returned as is, and null becomes "".
		return StringUtils.defaultString(cnpj).replaceFirst("^(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})$", "$1.$2.$3/$4-$5");
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
