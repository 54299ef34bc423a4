/*
 * Declares a client with a name, a main e-mail, addresses, CPF and CNPJ digits, and formatted
 * views of those documents and of the principal address.
 */
package br.com.dalvero.ggas.cadastro.cliente;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;

import java.util.Collection;

/**
 * Cliente.
 */
public interface Cliente extends EntidadeNegocioAuditavel {

	String BEAN_ID_CLIENTE = "cliente";

	String getNome();

	void setNome(String nome);

	String getEmailPrincipal();

	void setEmailPrincipal(String emailPrincipal);

	Collection<ClienteEndereco> getEnderecos();

	void setEnderecos(Collection<ClienteEndereco> enderecos);

	String getCpf();

	void setCpf(String cpf);

	String getCnpj();

	void setCnpj(String cnpj);

	/**
	 * Formats whichever document applies; CPF takes priority when it is present.
	 */
	String getNumeroDocumentoFormatado();

	ClienteEndereco getEnderecoPrincipal();

	String getCpfFormatado();

	String getCnpjFormatado();
}
