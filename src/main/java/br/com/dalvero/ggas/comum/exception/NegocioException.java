package br.com.dalvero.ggas.comum.exception;

/**
 * Regra de negócio violada; a mensagem é uma chave do arquivo de mensagens ou o próprio texto.
 */
public class NegocioException extends GGASException {

	private static final long serialVersionUID = 1L;

	public NegocioException() {

		super();
	}

	public NegocioException(String chaveErro, Object... parametrosErro) {

		super(chaveErro, parametrosErro);
	}

	public NegocioException(String chaveErro, boolean chave) {

		super(chaveErro, chave);
	}
}
