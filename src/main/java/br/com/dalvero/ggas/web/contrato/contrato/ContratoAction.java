package br.com.dalvero.ggas.web.contrato.contrato;

import br.com.dalvero.ggas.util.DispatchAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;
import org.apache.struts.action.DynaActionForm;

/**
 * Ações comuns das telas de contrato.
 */
public class ContratoAction extends DispatchAction {

	private static final String ITEM_FATURA = "itemFatura";

	static {
		// BeanUtils.copyProperties recusa data nula; entidades ainda não gravadas não têm ultimaAlteracao.
		ConvertUtils.register(new DateConverter(null), Date.class);
	}

	/**
	 * Agrupa o faturamento no ponto idPontoConsumo: cada outro ponto da sessão recebe uma cópia
	 * da aba de faturamento desse ponto, com novas instâncias dos itens de fatura.
	 */
	@SuppressWarnings("unchecked")
	protected void agruparFaturamento(DynaActionForm dynaForm, HttpServletRequest request) throws Exception {

		Map<Long, PontoConsumoContratoVO> listaPontoConsumoContratoVO = (Map<Long, PontoConsumoContratoVO>) request.getSession().getAttribute(
						"listaPontoConsumoContratoVO");
		Map<String, Object> abaFaturamento = listaPontoConsumoContratoVO.get(dynaForm.get("idPontoConsumo")).getAbaFaturamento();

		for (PontoConsumoContratoVO vo : listaPontoConsumoContratoVO.values()) {
			if(vo.getAbaFaturamento() != abaFaturamento) {
				Map<String, Object> copia = new HashMap<String, Object>(abaFaturamento);
				List<ContratoPontoConsumoItemFaturamentoVO> itens = new ArrayList<ContratoPontoConsumoItemFaturamentoVO>();
				if(abaFaturamento.get(ITEM_FATURA) != null) {
					for (ContratoPontoConsumoItemFaturamentoVO item : (List<ContratoPontoConsumoItemFaturamentoVO>) abaFaturamento.get(ITEM_FATURA)) {
						ContratoPontoConsumoItemFaturamentoVO itemCopia = new ContratoPontoConsumoItemFaturamentoVO();
						BeanUtils.copyProperties(itemCopia, item);
						itens.add(itemCopia);
					}
				}
				copia.put(ITEM_FATURA, itens);
				vo.setAbaFaturamento(copia);
			}
		}
	}
}
