/*
 * JPA entity on table PONTO_CONSUMO linking a point to its postal code, property, segment and
 * route, all fetched eagerly. Besides plain accessors, it formats a one-line address from the
 * postal-code fields together with its own numeroImovel and descricaoComplemento. Validation
 * reports no errors.
 */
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
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang.StringUtils;

/**
 * Implementação de PontoConsumo.
 */
@Entity
@Table(name = "PONTO_CONSUMO")
public class PontoConsumoImpl extends EntidadeNegocioAuditavelImpl implements PontoConsumo {

	private static final long serialVersionUID = 1L;

	private String descricao;

	private String descricaoComplemento;

	/**
	 * Has no accessor in this class; it is read only by getEnderecoFormatado.
	 */
	private String numeroImovel;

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

	/** Logradouro, número, complemento, bairro e município/UF numa linha, sem as partes vazias. */
	public String getEnderecoFormatado() {

		// Without a postal code only the number and complement remain; with one, municipality and
		// state are first joined by a slash, skipping blank ones, so a state alone gives just the
		// state and two blanks give an empty string that the next step drops.
		Stream<String> partes = cep == null ? Stream.of(numeroImovel, descricaoComplemento) : Stream.of(cep.getLogradouro(), numeroImovel,
						descricaoComplemento, cep.getBairro(), Stream.of(cep.getMunicipio(), cep.getUf()).filter(StringUtils::isNotBlank).collect(Collectors.joining("/")));
		// Nulls and blanks are dropped before joining with a comma and a space: logradouro L,
		// number 10, no complement, bairro B, municipio M and uf U give "L, 10, B, M/U"; if every
		// part is blank the result is the empty string.
		return partes.filter(StringUtils::isNotBlank).collect(Collectors.joining(", "));
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
