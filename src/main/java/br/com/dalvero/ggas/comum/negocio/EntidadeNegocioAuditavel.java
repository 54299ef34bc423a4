package br.com.dalvero.ggas.comum.negocio;

/**
 * Entidade de negócio cujas alterações levam os dados de auditoria de quem as fez.
 */
public interface EntidadeNegocioAuditavel extends EntidadeNegocio {

}
