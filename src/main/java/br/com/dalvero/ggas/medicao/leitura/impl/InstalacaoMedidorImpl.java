package br.com.dalvero.ggas.medicao.leitura.impl;

import br.com.dalvero.ggas.comum.negocio.impl.EntidadeNegocioAuditavelImpl;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.medidor.Medidor;
import br.com.dalvero.ggas.medicao.medidor.impl.MedidorImpl;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;
import br.com.dalvero.ggas.medicao.vazaocorretor.impl.VazaoCorretorImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implementação de InstalacaoMedidor.
 */
@Entity
@Table(name = "INSTALACAO_MEDIDOR")
public class InstalacaoMedidorImpl extends EntidadeNegocioAuditavelImpl implements InstalacaoMedidor {

	private static final long serialVersionUID = 1L;

	@Temporal(TemporalType.TIMESTAMP)
	private Date data;

	@ManyToOne(targetEntity = MedidorImpl.class, fetch = FetchType.EAGER)
	private Medidor medidor;

	@ManyToOne(targetEntity = VazaoCorretorImpl.class, fetch = FetchType.EAGER)
	private VazaoCorretor vazaoCorretor;

	public Date getData() {

		return data;
	}

	public void setData(Date data) {

		this.data = data;
	}

	public Medidor getMedidor() {

		return medidor;
	}

	public void setMedidor(Medidor medidor) {

		this.medidor = medidor;
	}

	public VazaoCorretor getVazaoCorretor() {

		return vazaoCorretor;
	}

	public void setVazaoCorretor(VazaoCorretor vazaoCorretor) {

		this.vazaoCorretor = vazaoCorretor;
	}

	@Override
	public Map<String, Object> validarDados() {

		return new HashMap<String, Object>();
	}
}
