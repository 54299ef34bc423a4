/*
 * Loads an enabled contract by its number and builds the session state that the contract screens
 * read: the contract's consumption points grouped by property, and a map of per-point tab data
 * keyed by the point's primary key. exibirPontosConsumoContrato validates the form number, queries
 * the contract and builds one PontoConsumoContratoVO per point through
 * montarPontoConsumoContratoVO. It stores both results as session attributes. agruparFaturamento
 * reads the "listaPontoConsumoContratoVO" attribute back, so it must run after
 * exibirPontosConsumoContrato in the same session. It copies one point's billing tab onto every
 * other point.
 */
package br.com.dalvero.ggas.web.contrato.contrato;

import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.comum.negocio.EntidadeNegocio;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.contrato.contrato.Contrato;
import br.com.dalvero.ggas.contrato.contrato.ContratoCliente;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoItemFaturamento;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.util.DispatchAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 * Ações comuns das telas de contrato.
 */
public class ContratoAction extends DispatchAction {

	/**
	 * Map key under which montarPontoConsumoContratoVO writes the item list and agruparFaturamento
	 * reads and replaces it; both sides must use the same key.
	 */
	private static final String ITEM_FATURA = "itemFatura";

	static {
		// BeanUtils.copyProperties recusa data nula; entidades ainda não gravadas não têm ultimaAlteracao.
		ConvertUtils.register(new DateConverter(null), Date.class);
	}

	/**
	 * Abre o contrato habilitado de número numeroContrato: põe na sessão os seus pontos de consumo,
	 * por imóvel, e os dados gravados de cada ponto no contrato, nas abas que a cópia de dados dos
	 * pontos lê.
	 */
	public ActionForward exibirPontosConsumoContrato(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		// A missing number (null) and any value of zero or below are both rejected with the
		// required-field error for CONTRATO_NUMERO.
		Integer numeroContrato = (Integer) ((DynaActionForm) form).get("numeroContrato");
		if(numeroContrato == null || numeroContrato <= 0) {
			throw new NegocioException(EntidadeNegocio.ERRO_NEGOCIO_CAMPOS_OBRIGATORIOS, "CONTRATO_NUMERO");
		}
		Map<String, Object> filtro = new HashMap<String, Object>();
		// Only enabled contracts match, so a disabled contract with this number ends in the
		// not-found error below.
		filtro.put("numero", numeroContrato);
		filtro.put("habilitado", Boolean.TRUE);
		Collection<?> contratos = fachada.consultarEntidadesContrato(Contrato.BEAN_ID_CONTRATO, filtro);
		if(contratos.isEmpty()) {
			throw new NegocioException(ControladorNegocioImpl.ERRO_NEGOCIO_ENTIDADE_NAO_ENCONTRADA, "CONTRATO_ROTULO");
		}

		// The linked map keeps properties in the order their first point appears. For example,
		// points A on property X, B on Y and C on X give [X: {A, C}, Y: {B}].
		Map<Imovel, ImovelPontoConsumoVO> imoveis = new LinkedHashMap<Imovel, ImovelPontoConsumoVO>();
		HashMap<Long, PontoConsumoContratoVO> listaPontoConsumoContratoVO = new HashMap<Long, PontoConsumoContratoVO>();
		// Only the first contract the query returns is used, even if several match.
		for (ContratoPontoConsumo contratoPontoConsumo : ((Contrato) contratos.iterator().next()).getListaContratoPontoConsumo()) {
			PontoConsumo pontoConsumo = contratoPontoConsumo.getPontoConsumo();
			imoveis.computeIfAbsent(pontoConsumo.getImovel(), imovel -> new ImovelPontoConsumoVO()).getListaPontoConsumo().add(pontoConsumo);
			// Keyed by point primary key; if the same point appears twice in the contract, the
			// later VO replaces the earlier one.
			listaPontoConsumoContratoVO.put(pontoConsumo.getChavePrimaria(), montarPontoConsumoContratoVO(contratoPontoConsumo));
		}
		// The map's values are copied into an ArrayList so the session holds a standalone list,
		// not a live view of the map.
		request.getSession().setAttribute("listaImovelPontoConsumoSelecionadoVO", new ArrayList<ImovelPontoConsumoVO>(imoveis.values()));
		request.getSession().setAttribute("listaPontoConsumoContratoVO", listaPontoConsumoContratoVO);

		return mapping.findForward("sucesso");
	}

	/**
	 * As abas do ponto com os seus dados gravados no contrato; o ponto com algum dado conta como
	 * preenchido.
	 */
	@SuppressWarnings("unchecked")
	private PontoConsumoContratoVO montarPontoConsumoContratoVO(ContratoPontoConsumo contratoPontoConsumo) {

		PontoConsumoContratoVO vo = new PontoConsumoContratoVO();
		vo.setChavePrimaria(contratoPontoConsumo.getPontoConsumo().getChavePrimaria());
		vo.getAbaDadosTecnicos().put("medidaPressao", contratoPontoConsumo.getMedidaPressao());
		vo.getAbaDadosTecnicos().put("unidadePressao", contratoPontoConsumo.getUnidadePressao());
		// The correction factor goes to the consumption tab, not the technical tab. It is not
		// checked when the point's filled flag is computed.
		vo.getAbaConsumo().put("numeroFatorCorrecao", contratoPontoConsumo.getNumeroFatorCorrecao());

		// One query per point, filtered only by the point id.
		List<ContratoCliente> responsaveis = (List<ContratoCliente>) fachada.consultarEntidadesContrato(ContratoCliente.BEAN_ID_CONTRATO_CLIENTE,
						Collections.<String, Object> singletonMap("idPontoConsumo", vo.getChavePrimaria()));
		vo.getAbaResponsabilidades().put("responsaveis", responsaveis);

		List<ContratoPontoConsumoItemFaturamentoVO> itens = new ArrayList<ContratoPontoConsumoItemFaturamentoVO>();
		// Only the billing item and its due day are carried into the VO; other fields of the
		// stored item are not copied.
		for (ContratoPontoConsumoItemFaturamento item : contratoPontoConsumo.getListaContratoPontoConsumoItemFaturamento()) {
			ContratoPontoConsumoItemFaturamentoVO itemVO = new ContratoPontoConsumoItemFaturamentoVO();
			itemVO.setItemFatura(item.getItemFatura());
			itemVO.setNumeroDiaVencimento(item.getNumeroDiaVencimento());
			itens.add(itemVO);
		}
		vo.getAbaFaturamento().put(ITEM_FATURA, itens);

		// ModalidadeConsumoFaturamentoVO does not override equals or hashCode, so the set compares
		// by identity and keeps every modality. Only the QDC list is filled; the take-or-pay and
		// ship-or-pay lists stay empty.
		HashSet<ModalidadeConsumoFaturamentoVO> modalidades = new HashSet<ModalidadeConsumoFaturamentoVO>();
		for (ContratoPontoConsumoModalidade modalidade : contratoPontoConsumo.getListaContratoPontoConsumoModalidade()) {
			ModalidadeConsumoFaturamentoVO modalidadeVO = new ModalidadeConsumoFaturamentoVO();
			modalidadeVO.getListaContratoPontoConsumoModalidadeQDC().addAll(modalidade.getListaContratoPontoConsumoModalidadeQDC());
			modalidades.add(modalidadeVO);
		}
		vo.getAbaModalidade().put("modalidades", modalidades);

		// The point counts as filled if it has a pressure value, at least one responsible party, a
		// billing item or a modality. A point whose only data is its correction factor or pressure
		// unit stays false.
		vo.setPreenchimentoConcluido(contratoPontoConsumo.getMedidaPressao() != null || !responsaveis.isEmpty() || !itens.isEmpty() || !modalidades.isEmpty());
		return vo;
	}

	/**
	 * Agrupa o faturamento no ponto idPontoConsumo: cada outro ponto da sessão recebe uma cópia
	 * da aba de faturamento desse ponto, com novas instâncias dos itens de fatura.
	 */
	@SuppressWarnings("unchecked")
	protected void agruparFaturamento(DynaActionForm dynaForm, HttpServletRequest request) throws Exception {

		// Written by exibirPontosConsumoContrato; if that action has not run in this session, the
		// attribute is null and the next line throws.
		Map<Long, PontoConsumoContratoVO> listaPontoConsumoContratoVO = (Map<Long, PontoConsumoContratoVO>) request.getSession().getAttribute(
						"listaPontoConsumoContratoVO");
		// The session map's keys are Long, so the form's idPontoConsumo must hold a Long for this
		// lookup to find the point.
		Map<String, Object> abaFaturamento = listaPontoConsumoContratoVO.get(dynaForm.get("idPontoConsumo")).getAbaFaturamento();

		for (PontoConsumoContratoVO vo : listaPontoConsumoContratoVO.values()) {
			// Compares map instances, not points, so the source point is skipped and so is any
			// point already sharing the same map object.
			if(vo.getAbaFaturamento() != abaFaturamento) {
				// A shallow copy: every other entry of the source tab is shared between points,
				// and only the item list gets fresh objects.
				Map<String, Object> copia = new HashMap<String, Object>(abaFaturamento);
				List<ContratoPontoConsumoItemFaturamentoVO> itens = new ArrayList<ContratoPontoConsumoItemFaturamentoVO>();
				// If the source has no item list, each target still receives an empty list under
				// the key.
				if(abaFaturamento.get(ITEM_FATURA) != null) {
					for (ContratoPontoConsumoItemFaturamentoVO item : (List<ContratoPontoConsumoItemFaturamentoVO>) abaFaturamento.get(ITEM_FATURA)) {
						ContratoPontoConsumoItemFaturamentoVO itemCopia = new ContratoPontoConsumoItemFaturamentoVO();
						// Copies itemFatura by reference and the due day by value, so changing a
						// copy's due day leaves the source untouched. The static DateConverter
						// lets this run on beans whose date properties are null.
						BeanUtils.copyProperties(itemCopia, item);
						itens.add(itemCopia);
					}
				}
				copia.put(ITEM_FATURA, itens);
				// Replaces the target's whole billing tab, so any entry the target had that the
				// source lacks is dropped.
				vo.setAbaFaturamento(copia);
			}
		}
	}
}
