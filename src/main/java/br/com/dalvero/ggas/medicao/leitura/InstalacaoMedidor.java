package br.com.dalvero.ggas.medicao.leitura;

import br.com.dalvero.ggas.comum.negocio.EntidadeNegocioAuditavel;
import br.com.dalvero.ggas.medicao.medidor.Medidor;
import br.com.dalvero.ggas.medicao.vazaocorretor.VazaoCorretor;

import java.util.Date;

/**
 * InstalacaoMedidor.
 */
public interface InstalacaoMedidor extends EntidadeNegocioAuditavel {

	String BEAN_ID_INSTALACAO_MEDIDOR = "instalacaoMedidor";

	Date getData();

	void setData(Date data);

	Medidor getMedidor();

	void setMedidor(Medidor medidor);

	VazaoCorretor getVazaoCorretor();

	void setVazaoCorretor(VazaoCorretor vazaoCorretor);
}
