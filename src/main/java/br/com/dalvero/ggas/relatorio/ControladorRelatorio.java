package br.com.dalvero.ggas.relatorio;

import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.util.RelatorioUtil;

import java.util.Map;

/**
 * Regras de negócio de Relatorio.
 */
public interface ControladorRelatorio extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_RELATORIO = "controladorRelatorio";

	byte[] gerarRelatorioVolumeCompradoDistribuido(Map<String, Object> filtro, RelatorioUtil.FormatoImpressao formatoImpressao) throws GGASException;
}
