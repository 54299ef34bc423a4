package br.com.dalvero.ggas.cadastro.imovel.impl;

import br.com.dalvero.ggas.cadastro.endereco.Cep;
import br.com.dalvero.ggas.cadastro.endereco.impl.CepImpl;
import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.cadastro.imovel.Segmento;
import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.rota.Rota;
import br.com.dalvero.ggas.medicao.rota.impl.RotaImpl;

import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Implementação de PontoConsumo.
 */
@Entity
@Table(name = "PONTO_CONSUMO")
public class PontoConsumoImpl extends EntidadeNegocioAuditavelImpl implements PontoConsumo {

	private static final long serialVersionUID = 1L;

	private String descricao;

	private String descricaoComplemento;

	@ManyToOne(targetEntity = CepImpl.class, fetch = FetchType.EAGER)
	private Cep cep;

	@ManyToOne(targetEntity = ImovelImpl.class, fetch = FetchType.EAGER)
	private Imovel imovel;

	@ManyToOne(targetEntity = SegmentoImpl.class, fetch = FetchType.EAGER)
	private Segmento segmento;

	@ManyToOne(targetEntity = RotaImpl.class, fetch = FetchType.EAGER)
	private Rota rota;

	public Rota getRota() {

		return rota;
	}

	public void setRota(Rota rota) {

		this.rota = rota;
	}

	public String getDescricao() {

		return descricao;
	}

	public void setDescricao(String descricao) {

		this.descricao = descricao;
	}

	public String getDescricaoComplemento() {

		return descricaoComplemento;
	}

	public void setDescricaoComplemento(String descricaoComplemento) {

		this.descricaoComplemento = descricaoComplemento;
	}

	public Cep getCep() {

		return cep;
	}

	public void setCep(Cep cep) {

		this.cep = cep;
	}

	public Imovel getImovel() {

		return imovel;
	}

	public void setImovel(Imovel imovel) {

		this.imovel = imovel;
	}

	public Segmento getSegmento() {

		return segmento;
	}

	public void setSegmento(Segmento segmento) {

		this.segmento = segmento;
	}

	/** street, number, complement, district, city/UF of the point (from its own address fields / cep), formatted as one line; empty text parts skipped */
	public String getEnderecoFormatado() {

		throw new UnsupportedOperationException("GERAR");
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
