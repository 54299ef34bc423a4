/*
 * Holds the consumption points of one property. ContratoAction creates one per property and
 * appends points through the getter, which is why the list starts empty instead of null.
 */
package br.com.dalvero.ggas.web.contrato.contrato;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * ImovelPontoConsumoVO.
 */
public class ImovelPontoConsumoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Collection<PontoConsumo> listaPontoConsumo = new ArrayList<PontoConsumo>();

	public Collection<PontoConsumo> getListaPontoConsumo() {

		return listaPontoConsumo;
	}

	public void setListaPontoConsumo(Collection<PontoConsumo> listaPontoConsumo) {

		this.listaPontoConsumo = listaPontoConsumo;
	}
}
