package br.com.dalvero.ggas.relatorio.impl;

import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.relatorio.ControladorRelatorio;
import br.com.dalvero.ggas.util.RelatorioUtil;

import java.util.Date;
import java.util.Map;

class ControladorRelatorioImpl extends ControladorNegocioImpl implements ControladorRelatorio {

	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO);
	}

	@Override
	public byte[] gerarRelatorioVolumeCompradoDistribuido(Map<String, Object> filtro, RelatorioUtil.FormatoImpressao formatoImpressao) throws GGASException {

		throw new UnsupportedOperationException("GERAR issue 10: builds the volume comprado x distribuido report (VolumeCompradoDistribuidoVO rows per date); filter keys: dataEmissaoInicial (Date, 00:00:00), dataEmi");
	}
}
