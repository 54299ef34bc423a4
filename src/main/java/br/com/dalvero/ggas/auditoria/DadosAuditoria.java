/*
 * Serializable holder for the Usuario, Operacao and ip string of whoever made a change, handed to
 * controller calls such as verificarColunasAuditaveis along with the entity.
 */
package br.com.dalvero.ggas.auditoria;

import br.com.dalvero.ggas.controleacesso.Operacao;
import br.com.dalvero.ggas.controleacesso.Usuario;

import java.io.Serializable;

/**
 * Quem fez a alteração: usuário, operação e endereço de origem.
 */
public class DadosAuditoria implements Serializable {

	private static final long serialVersionUID = 1L;

	private Usuario usuario;

	private Operacao operacao;

	/**
	 * Plain string with no format check; the value is kept exactly as the caller sets it.
	 */
	private String ip;

	public Usuario getUsuario() {

		return usuario;
	}

	public void setUsuario(Usuario usuario) {

		this.usuario = usuario;
	}

	public Operacao getOperacao() {

		return operacao;
	}

	public void setOperacao(Operacao operacao) {

		this.operacao = operacao;
	}

	public String getIp() {

		return ip;
	}

	public void setIp(String ip) {

		this.ip = ip;
	}
}
