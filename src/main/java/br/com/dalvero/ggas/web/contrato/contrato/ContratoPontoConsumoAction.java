/*
 * Struts action that copies the contract data filled in for one consumption point onto other
 * points of the same segment. The popup action finds the reference point in the session list of
 * properties, collects the other points whose segment matches, and stores the reference in the
 * session and the candidates in the request. The copy action has to run after it, because it reads
 * that reference back from the session. For each chosen id it builds a new PontoConsumoContratoVO
 * from the reference's entry in the session map "listaPontoConsumoContratoVO" and replaces that
 * id's entry. Tab maps are cloned shallowly, then the responsibility, billing-item and modality
 * collections are rebuilt with new objects, keys set to 0 and bound to the target point.
 */
package br.com.dalvero.ggas.web.contrato.contrato;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.NegocioException;
import br.com.dalvero.ggas.contrato.contrato.ContratoCliente;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoItemFaturamento;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidade;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSAmostragem;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPCSIntervalo;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoPenalidade;
import br.com.dalvero.ggas.util.Fachada;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.BigDecimalConverter;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class ContratoPontoConsumoAction extends ContratoAction{

	private static final String PARAM_ID_PONTO_CONSUMO = "pIdPontoConsumo";
	/**
	 * Session key that carries the reference point from the popup action to the copy action.
	 */
	private static final String PONTO_CONSUMO_REFERENCIA_COPIA = "pontoConsumoReferenciaCopia";
	/**
	 * Request key for the points offered as copy targets; set only when at least one exists.
	 */
	private static final String LISTA_PONTO_CONSUMO_PARA_COPIA = "listPontoConsumoParaCopia";
	/**
	 * Form property holding the ids the user picked as copy targets.
	 */
	private static final String ARRAY_ID_PONTO_CONSUMO = "arrayIdPontoConsumo";
	/**
	 * Key of the modality set inside the modality tab map.
	 */
	private static final String MODALIDADE_CONSUMO = "modalidades";

	public ActionForward exibirCopiaDadosPontoConsumoPopup(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		// Any failure here, such as a missing or non-numeric id parameter, is rethrown as a bare
		// NegocioException without the original cause.
		try{

			// Id Ponto de consumo selecionado
			final Long idPontoConsumo = Long.parseLong(request.getParameter("pIdPontoConsumo"));
			final Collection colecaoImoveis = (Collection) request.getSession().getAttribute(
							"listaImovelPontoConsumoSelecionadoVO");
			PontoConsumo pontoConsumoReferencia = null;

			// Scans every property's point list for the point whose key matches the request
			// parameter; the break only ends the inner loop.
			for (final Iterator iterator = colecaoImoveis.iterator(); iterator.hasNext();){
				final ImovelPontoConsumoVO imovelPontoConsumoVO = (ImovelPontoConsumoVO) iterator.next();

				for (final PontoConsumo pontoConsumo : imovelPontoConsumoVO.getListaPontoConsumo()){

					if(pontoConsumo.getChavePrimaria() == idPontoConsumo){
						pontoConsumoReferencia = pontoConsumo;
						break;
					}

				}
			}

			final List pontosConsumoParaCopia = new ArrayList<PontoConsumo>();

			// Second pass: every other point across all properties whose segment equals the
			// reference's segment becomes a copy candidate.
			for (final Iterator iterator = colecaoImoveis.iterator(); iterator.hasNext();){
				final ImovelPontoConsumoVO imovelPontoConsumoVO = (ImovelPontoConsumoVO) iterator.next();

				for (final PontoConsumo pontoConsumo : imovelPontoConsumoVO.getListaPontoConsumo()){
					if(!pontoConsumo.equals(pontoConsumoReferencia) && pontoConsumo.getSegmento().equals(pontoConsumoReferencia.getSegmento())){
						pontosConsumoParaCopia.add(pontoConsumo);
					}
				}
			}

			// With no candidates, neither attribute is set, so the session keeps any reference
			// left by an earlier popup.
			if(!pontosConsumoParaCopia.isEmpty()){
				request.getSession().setAttribute(PONTO_CONSUMO_REFERENCIA_COPIA, pontoConsumoReferencia);
				request.setAttribute(LISTA_PONTO_CONSUMO_PARA_COPIA, pontosConsumoParaCopia);
			}

		}catch(Exception e){
			throw new NegocioException();
		}

		return mapping.findForward("sucesso");
	}

	public ActionForward copiarDadosPontoConsumo(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		DynaActionForm dynaActionForm = (DynaActionForm) actionForm;

		Long[] idsPontoConsumo = (Long[]) dynaActionForm.get(ARRAY_ID_PONTO_CONSUMO);
		// Set by exibirCopiaDadosPontoConsumoPopup, which must have run first in the same session.
		PontoConsumo pontoConsumoReferencia = (PontoConsumo) request.getSession().getAttribute(PONTO_CONSUMO_REFERENCIA_COPIA);

		HashMap<Long, PontoConsumoContratoVO> listaPontoConsumoContratoVO = (HashMap<Long, PontoConsumoContratoVO>) request.getSession()
						.getAttribute("listaPontoConsumoContratoVO");
		PontoConsumoContratoVO voReferencia = listaPontoConsumoContratoVO.get(pontoConsumoReferencia.getChavePrimaria());

		// If the reference point has no filled-in VO in the map, nothing is copied and the session
		// map is left as it was.
		if(voReferencia != null){
			for (int i = 0; i < idsPontoConsumo.length; i++) {

				// Non-positive ids are skipped, so they add no entry.
				if(idsPontoConsumo[i] > 0){
					if(listaPontoConsumoContratoVO.get(idsPontoConsumo[i]) != null){
						listaPontoConsumoContratoVO.remove(idsPontoConsumo[i]);
					}

					// Each target gets its own deep-enough copy of the reference VO, built with
					// the target id so the rebuilt child objects point at that target.
					listaPontoConsumoContratoVO.put(idsPontoConsumo[i], copiarPontoConsumoContratoVO(idsPontoConsumo[i], voReferencia));
				}

			}

			request.getSession().setAttribute("listaPontoConsumoContratoVO", listaPontoConsumoContratoVO);

			// True when the map holds entries besides the copied ids. Example: map {5 (reference),
			// 10} and ids {10, 11} give map {5, 10, 11}; 3 > 2, so billing grouping runs with the
			// reference id 5 set on the form.
			if(listaPontoConsumoContratoVO.size() > idsPontoConsumo.length){
				dynaActionForm.set("idPontoConsumo", pontoConsumoReferencia.getChavePrimaria());
				agruparFaturamento(dynaActionForm, request);
			}
		}

		return mapping.findForward("sucesso");
	}

	/**
	 * Loads the target point so the rebuilt clients and contracts can be bound to it.
	 */
	private PontoConsumoContratoVO copiarPontoConsumoContratoVO(Long idPontoConsumo, PontoConsumoContratoVO voOrigem) throws Exception {

		PontoConsumo pontoConsumo = Fachada.getInstancia().buscarPontoConsumoPorChave(idPontoConsumo.longValue());

		PontoConsumoContratoVO voCopia = new PontoConsumoContratoVO();
		// Marks the copy as already filled so it is treated like a completed point.
		voCopia.setPreenchimentoConcluido(true);
		voCopia.setChavePrimaria(idPontoConsumo);

		// The clones are shallow HashMap copies: their values are the origin's objects. The
		// principal, technical-data and consumption tabs therefore keep sharing values with the
		// origin, and only the three tabs handled below get new collections.
		voCopia.setAbaPrincipal(clonarAba(voOrigem.getAbaPrincipal()));
		voCopia.setAbaDadosTecnicos(clonarAba(voOrigem.getAbaDadosTecnicos()));
		voCopia.setAbaConsumo(clonarAba(voOrigem.getAbaConsumo()));
		voCopia.setAbaResponsabilidades(clonarAba(voOrigem.getAbaResponsabilidades()));
		voCopia.setAbaFaturamento(clonarAba(voOrigem.getAbaFaturamento()));
		voCopia.setAbaModalidade(clonarAba(clonarAba(voOrigem.getAbaModalidade())));

		// These calls replace the shared collections in the cloned maps with new objects, so later
		// edits to a target do not change the reference's entities.
		tratarDadosAbaFaturamento(voCopia.getAbaFaturamento());
		tratarDadosAbaResponsabilidades(voCopia.getAbaResponsabilidades(), pontoConsumo);
		tratarDadosAbaResponsabilidades(voCopia.getAbaResponsabilidades(), pontoConsumo);
		tratarDadosAbaModalidade(voCopia.getAbaModalidade(), pontoConsumo);

		return voCopia;
	}

	/**
	 * Treats every value in the tab as a List of ContratoCliente and rebuilds it with new clients
	 * whose key is 0 and whose point is the target. A null value becomes an empty list.
	 */
	private void tratarDadosAbaResponsabilidades(Map<String, Object> aba, PontoConsumo pontoConsumo) throws Exception {

		for (String chave : aba.keySet()) {
			List<ContratoCliente> valores = (List<ContratoCliente>) (aba.get(chave));
			List<ContratoCliente> novosValores = new ArrayList<ContratoCliente>();

			if(valores != null){
				for (ContratoCliente cliente : valores) {
					ContratoCliente novoCliente = fachada.criarContratoCliente();
					copiarPropriedades(novoCliente, cliente);

					novoCliente.setChavePrimaria(0);
					novoCliente.setPontoConsumo(pontoConsumo);

					novosValores.add(novoCliente);
				}
			}

			// Replacing the value of an existing key is not a structural change to a HashMap, so
			// iterating keySet while doing it does not throw ConcurrentModificationException.
			aba.put(chave, novosValores);
		}
	}

	/**
	 * Only the "itemFatura" entry is rebuilt, as new VO copies of each item. When it is absent or
	 * null it is set to an empty list, so the tab always ends up with that key.
	 */
	private void tratarDadosAbaFaturamento(Map<String, Object> aba) throws Exception {

		List<ContratoPontoConsumoItemFaturamentoVO> itens = (List<ContratoPontoConsumoItemFaturamentoVO>) (aba.get("itemFatura"));
		List<ContratoPontoConsumoItemFaturamentoVO> novosItens = new ArrayList<ContratoPontoConsumoItemFaturamentoVO>();

		if(itens != null){
			for (ContratoPontoConsumoItemFaturamentoVO itemOrigem : itens) {

				ContratoPontoConsumoItemFaturamentoVO itemCopia = new ContratoPontoConsumoItemFaturamentoVO();
				copiarPropriedades(itemCopia, itemOrigem);

				novosItens.add(itemCopia);
			}
		}

		aba.put("itemFatura", novosItens);
	}

	/**
	 * Rebuilds the modality set with new VO copies, also copying their commitment and QDC lists. A
	 * missing set becomes an empty HashSet.
	 */
	private void tratarDadosAbaModalidade(Map<String, Object> aba, PontoConsumo pontoConsumo) throws Exception {

		HashSet<ModalidadeConsumoFaturamentoVO> modalidades = (HashSet<ModalidadeConsumoFaturamentoVO>) aba.get(MODALIDADE_CONSUMO);

		HashSet<ModalidadeConsumoFaturamentoVO> novasModalidades = new HashSet<ModalidadeConsumoFaturamentoVO>();

		if(modalidades != null){

			for (ModalidadeConsumoFaturamentoVO modalidadeOrigem : modalidades) {

				ModalidadeConsumoFaturamentoVO modalidadeCopia = new ModalidadeConsumoFaturamentoVO();
				// copyProperties leaves the collections shared with the source modality. When a
				// commitment list below is null or empty it is not replaced and keeps that shared
				// value.
				copiarPropriedades(modalidadeCopia, modalidadeOrigem);

				if(modalidadeOrigem.getListaCompromissoShipOrPayVO() != null && !modalidadeOrigem.getListaCompromissoShipOrPayVO().isEmpty()){
					Collection<CompromissoTakeOrPayVO> lista = new ArrayList<CompromissoTakeOrPayVO>();

					for (CompromissoTakeOrPayVO compromisso : modalidadeOrigem.getListaCompromissoShipOrPayVO()) {
						CompromissoTakeOrPayVO compromissoCopia = new CompromissoTakeOrPayVO();
						copiarPropriedades(compromissoCopia, compromisso);

						lista.add(compromissoCopia);
					}

					modalidadeCopia.setListaCompromissoShipOrPayVO(lista);
				}

				if(modalidadeOrigem.getListaCompromissoTakeOrPayVO() != null && !modalidadeOrigem.getListaCompromissoTakeOrPayVO().isEmpty()){
					Collection<CompromissoTakeOrPayVO> lista = new ArrayList<CompromissoTakeOrPayVO>();

					for (CompromissoTakeOrPayVO compromisso : modalidadeOrigem.getListaCompromissoTakeOrPayVO()) {
						CompromissoTakeOrPayVO compromissoCopia = new CompromissoTakeOrPayVO();
						copiarPropriedades(compromissoCopia, compromisso);

						lista.add(compromissoCopia);
					}

					modalidadeCopia.setListaCompromissoTakeOrPayVO(lista);
				}

				// Each QDC copy gets key 0 and a copy of its modality, pointed at a new contract
				// bound to the target point.
				if(modalidadeOrigem.getListaContratoPontoConsumoModalidadeQDC() != null){
					Collection<ContratoPontoConsumoModalidadeQDC> lista = new ArrayList<ContratoPontoConsumoModalidadeQDC>();

					for (ContratoPontoConsumoModalidadeQDC qdc : modalidadeOrigem.getListaContratoPontoConsumoModalidadeQDC()) {
						ContratoPontoConsumoModalidadeQDC qdcCopia = fachada.criarContratoPontoConsumoModalidadeQDC();
						copiarPropriedades(qdcCopia, qdc);

						qdcCopia.setChavePrimaria(0);

						if(qdcCopia.getContratoPontoConsumoModalidade() != null){
							ContratoPontoConsumo contratoPontoConsumoCopia = criarContratoPontoConsumo(qdcCopia
											.getContratoPontoConsumoModalidade().getContratoPontoConsumo(), pontoConsumo);
							qdcCopia.setContratoPontoConsumoModalidade(fachada.criarContratoPontoConsumoModalidade());
							copiarPropriedades(qdcCopia.getContratoPontoConsumoModalidade(), qdc.getContratoPontoConsumoModalidade());
							qdcCopia.getContratoPontoConsumoModalidade().setContratoPontoConsumo(contratoPontoConsumoCopia);
						}

						lista.add(qdcCopia);
					}

					modalidadeCopia.setListaContratoPontoConsumoModalidadeQDC(lista);
				}

				novasModalidades.add(modalidadeCopia);
			}

		}

		aba.put(MODALIDADE_CONSUMO, novasModalidades);
	}

	/**
	 * Returns null when the origin is null. A persisted origin (key > 0) is loaded again through
	 * the facade; an unsaved one is property-copied into a new instance. Either way the result
	 * gets key 0 and the target point, and each child collection is rebuilt below with copies
	 * whose parent is the new contract.
	 */
	private ContratoPontoConsumo criarContratoPontoConsumo(ContratoPontoConsumo contratoPontoConsumoOrigem, PontoConsumo pontoConsumo)
					throws Exception {

		ContratoPontoConsumo novoContrato = null;

		ContratoPontoConsumo origem = contratoPontoConsumoOrigem;

		if(origem != null){

			novoContrato = fachada.criarContratoPontoConsumo();

			if(origem != null && origem.getChavePrimaria() > 0){

				// Replaces the instance created just above, so for a persisted origin the facade's
				// loaded object is what gets modified.
				novoContrato = fachada.obterContratoPontoConsumo(origem.getChavePrimaria());

			}else{
				copiarPropriedades(novoContrato, origem);
			}

			novoContrato.setChavePrimaria(0);
			novoContrato.setPontoConsumo(pontoConsumo);

			if(novoContrato.getListaContratoPontoConsumoModalidade() != null){
				Collection<ContratoPontoConsumoModalidade> lista = new ArrayList<ContratoPontoConsumoModalidade>();

				// Iterates the lists the new contract still shares with its source, building
				// copies; the list is then swapped for the copies.
				for (ContratoPontoConsumoModalidade modalidade : novoContrato.getListaContratoPontoConsumoModalidade()) {
					ContratoPontoConsumoModalidade modalidadeCopia = fachada.criarContratoPontoConsumoModalidade();
					copiarPropriedades(modalidadeCopia, modalidade);
					modalidadeCopia.setContratoPontoConsumo(novoContrato);

					if(modalidadeCopia.getListaContratoPontoConsumoModalidadeQDC() != null){
						Collection<ContratoPontoConsumoModalidadeQDC> listaQdc = new ArrayList<ContratoPontoConsumoModalidadeQDC>();

						for (ContratoPontoConsumoModalidadeQDC qdc : modalidadeCopia.getListaContratoPontoConsumoModalidadeQDC()) {
							ContratoPontoConsumoModalidadeQDC qdcCopia = fachada.criarContratoPontoConsumoModalidadeQDC();
							copiarPropriedades(qdcCopia, qdc);
							// Nested QDCs and penalties are re-pointed at the copied modality, not
							// the original one.
							qdcCopia.setContratoPontoConsumoModalidade(modalidadeCopia);

							listaQdc.add(qdcCopia);
						}

						modalidadeCopia.setListaContratoPontoConsumoModalidadeQDC(listaQdc);
					}

					if(modalidadeCopia.getListaContratoPontoConsumoPenalidade() != null){
						Collection<ContratoPontoConsumoPenalidade> listaPenalidade = new ArrayList<ContratoPontoConsumoPenalidade>();

						for (ContratoPontoConsumoPenalidade penalidade : modalidadeCopia.getListaContratoPontoConsumoPenalidade()) {
							ContratoPontoConsumoPenalidade penalidadeCopia = fachada.criarContratoPontoConsumoPenalidade();
							copiarPropriedades(penalidadeCopia, penalidade);
							penalidadeCopia.setContratoPontoConsumoModalidade(modalidadeCopia);

							listaPenalidade.add(penalidadeCopia);
						}

						modalidadeCopia.setListaContratoPontoConsumoPenalidade(listaPenalidade);
					}

					lista.add(modalidadeCopia);
				}

				novoContrato.setListaContratoPontoConsumoModalidade(lista);
			}

			if(novoContrato.getListaContratoPontoConsumoItemFaturamento() != null){
				Collection<ContratoPontoConsumoItemFaturamento> lista = new ArrayList<ContratoPontoConsumoItemFaturamento>();

				for (ContratoPontoConsumoItemFaturamento faturamento : novoContrato.getListaContratoPontoConsumoItemFaturamento()) {
					// Billing-item copies are created through the item-vencimento factory method.
					ContratoPontoConsumoItemFaturamento faturamentoCopia = fachada.criarContratoPontoConsumoItemVencimento();
					copiarPropriedades(faturamentoCopia, faturamento);
					faturamentoCopia.setContratoPontoConsumo(novoContrato);

					lista.add(faturamentoCopia);
				}

				novoContrato.setListaContratoPontoConsumoItemFaturamento(lista);
			}

			if(novoContrato.getListaContratoPontoConsumoPCSAmostragem() != null){
				Collection<ContratoPontoConsumoPCSAmostragem> lista = new ArrayList<ContratoPontoConsumoPCSAmostragem>();

				for (ContratoPontoConsumoPCSAmostragem amostragem : novoContrato.getListaContratoPontoConsumoPCSAmostragem()) {
					ContratoPontoConsumoPCSAmostragem amostragemCopia = fachada.criarContratoPontoConsumoPCSAmostragem();
					copiarPropriedades(amostragemCopia, amostragem);
					amostragemCopia.setContratoPontoConsumo(novoContrato);

					lista.add(amostragemCopia);
				}

				novoContrato.setListaContratoPontoConsumoPCSAmostragem(lista);
			}

			if(novoContrato.getListaContratoPontoConsumoPCSIntervalo() != null){
				Collection<ContratoPontoConsumoPCSIntervalo> lista = new ArrayList<ContratoPontoConsumoPCSIntervalo>();

				for (ContratoPontoConsumoPCSIntervalo intervalo : novoContrato.getListaContratoPontoConsumoPCSIntervalo()) {
					ContratoPontoConsumoPCSIntervalo intervaloCopia = fachada.criarContratoPontoConsumoPCSIntervalo();
					copiarPropriedades(intervaloCopia, intervalo);
					intervaloCopia.setContratoPontoConsumo(novoContrato);

					lista.add(intervaloCopia);
				}

				novoContrato.setListaContratoPontoConsumoPCSIntervalo(lista);
			}

		}

		return novoContrato;
	}

	/**
	 * HashMap.clone copies only the map structure; keys and values are the same objects. The
	 * argument must be a HashMap or the cast throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> clonarAba(Map<String, Object> map) throws Exception {

		return (HashMap<String, Object>) ((HashMap) map).clone();
	}

	/**
	 * Does nothing when either side is null, so a missing source leaves the destination with
	 * whatever the factory gave it.
	 */
	private void copiarPropriedades(Object destino, Object origem) throws Exception {

		if(destino != null && origem != null){

			// Registers a BigDecimal converter whose default is null in the static ConvertUtils
			// registry, so a null or unconvertible BigDecimal property is copied as null instead
			// of raising a conversion error. The registration affects every later BeanUtils
			// conversion.
			ConvertUtils.register(new BigDecimalConverter(null), BigDecimal.class);
			// Copies readable properties onto matching writable ones. Nested objects and
			// collections are copied by reference, which is why the callers rebuild them.
			BeanUtils.copyProperties(destino, origem);
		}

	}
}
