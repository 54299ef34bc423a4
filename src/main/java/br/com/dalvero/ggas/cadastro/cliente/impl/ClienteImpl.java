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

	/** CPF or CNPJ of the client with its mask (###.###.###-## / ##.###.###/####-##), empty text when none */
	public String getNumeroDocumentoFormatado() {

		throw new UnsupportedOperationException("GERAR");
	}

	/** the address of 'enderecos' flagged as main (or the first one); null when the client has no address */
	public ClienteEndereco getEnderecoPrincipal() {

		throw new UnsupportedOperationException("GERAR");
	}

	/** cpf formatted "###.###.###-##"; "" when cpf null/empty */
	public String getCpfFormatado() {

		throw new UnsupportedOperationException("GERAR");
	}

	/** cnpj formatted "##.###.###/####-##"; "" when cnpj null/empty */
	public String getCnpjFormatado() {

		throw new UnsupportedOperationException("GERAR");
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
