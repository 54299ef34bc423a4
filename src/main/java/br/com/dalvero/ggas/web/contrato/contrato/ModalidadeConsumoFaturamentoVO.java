/*
 * Holds one modality's commitment data for a point's modality tab. The class defines no equals or
 * hashCode, so sets of these compare by identity. ContratoAction fills only the QDC list.
 */
package br.com.dalvero.ggas.web.contrato.contrato;

import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumoModalidadeQDC;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * ModalidadeConsumoFaturamentoVO.
 */
public class ModalidadeConsumoFaturamentoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds ship-or-pay commitments, though it is typed with the take-or-pay VO class; both lists
	 * start empty.
	 */
	private Collection<CompromissoTakeOrPayVO> listaCompromissoShipOrPayVO = new ArrayList<CompromissoTakeOrPayVO>();

	private Collection<CompromissoTakeOrPayVO> listaCompromissoTakeOrPayVO = new ArrayList<CompromissoTakeOrPayVO>();

	/**
	 * Starts empty so callers can addAll through the getter without a null check. A setter call
	 * can replace it with null.
	 */
	private Collection<ContratoPontoConsumoModalidadeQDC> listaContratoPontoConsumoModalidadeQDC = new ArrayList<ContratoPontoConsumoModalidadeQDC>();

	public Collection<CompromissoTakeOrPayVO> getListaCompromissoShipOrPayVO() {

		return listaCompromissoShipOrPayVO;
	}

	public void setListaCompromissoShipOrPayVO(Collection<CompromissoTakeOrPayVO> listaCompromissoShipOrPayVO) {

		this.listaCompromissoShipOrPayVO = listaCompromissoShipOrPayVO;
	}

	public Collection<CompromissoTakeOrPayVO> getListaCompromissoTakeOrPayVO() {

		return listaCompromissoTakeOrPayVO;
	}

	public void setListaCompromissoTakeOrPayVO(Collection<CompromissoTakeOrPayVO> listaCompromissoTakeOrPayVO) {

		this.listaCompromissoTakeOrPayVO = listaCompromissoTakeOrPayVO;
	}

	public Collection<ContratoPontoConsumoModalidadeQDC> getListaContratoPontoConsumoModalidadeQDC() {

		return listaContratoPontoConsumoModalidadeQDC;
	}

	public void setListaContratoPontoConsumoModalidadeQDC(Collection<ContratoPontoConsumoModalidadeQDC> listaContratoPontoConsumoModalidadeQDC) {

		this.listaContratoPontoConsumoModalidadeQDC = listaContratoPontoConsumoModalidadeQDC;
	}
}
