package br.com.dalvero.ggas.comum.exception;

/**
 * Valor informado em formato inválido (data, número).
 */
public class FormatoInvalidoException extends NegocioException {

	private static final long serialVersionUID = 1L;

	public FormatoInvalidoException(String chaveErro, Object... parametrosErro) {

		super(chaveErro, parametrosErro);
	}
}
