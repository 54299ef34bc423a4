package br.com.dalvero.ggas.comum.exception;

/**
 * Exceção base do sistema. A mensagem é, em regra, uma chave do arquivo de mensagens, com os
 * parâmetros que a completam.
 */
public class GGASException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String chaveErro;

	private final Object[] parametrosErro;

	public GGASException() {

		this(null, (Object[]) null);
	}

	public GGASException(String chaveErro, Object... parametrosErro) {

		super(chaveErro);
		this.chaveErro = chaveErro;
		this.parametrosErro = parametrosErro;
	}

	public GGASException(String chaveErro, boolean chave) {

		this(chaveErro, (Object[]) null);
	}

	public GGASException(Throwable causa) {

		super(causa);
		this.chaveErro = null;
		this.parametrosErro = null;
	}

	public String getChaveErro() {

		return chaveErro;
	}

	public Object[] getParametrosErro() {

		return parametrosErro;
	}
}
