package br.com.dalvero.ggas.relatorio;

import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;
import br.com.dalvero.ggas.util.RelatorioUtil;
import br.com.dalvero.ggas.web.relatorio.volumeCompradoDistribuido.VolumeCompradoDistribuidoVO;

import java.util.Collection;
import java.util.Map;

/**
 * Regras de negócio de Relatorio.
 */
public interface ControladorRelatorio extends ControladorNegocio {

	String BEAN_ID_CONTROLADOR_RELATORIO = "controladorRelatorio";

	byte[] gerarRelatorioVolumeCompradoDistribuido(Map<String, Object> filtro, RelatorioUtil.FormatoImpressao formatoImpressao) throws GGASException;

	/**
	 * @return um item por dia do período (dataEmissaoInicial, dataEmissaoFinal; sem uma delas, aberto
	 *         desse lado) com medição de city gate ou fatura emitida, em ordem de data
	 */
	Collection<VolumeCompradoDistribuidoVO> consultarVolumeCompradoDistribuido(Map<String, Object> filtro);
}
