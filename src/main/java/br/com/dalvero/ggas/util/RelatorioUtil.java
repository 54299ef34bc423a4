package br.com.dalvero.ggas.util;

import br.com.dalvero.ggas.comum.exception.GGASException;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Geração dos relatórios: o modelo .jrxml (em /relatorio no classpath) é compilado na hora e
 * preenchido com os dados e parâmetros.
 */
public final class RelatorioUtil {

	public static final String ERRO_GERACAO_RELATORIO = "ERRO_GERACAO_RELATORIO";

	/**
	 * Formatos em que o sistema escreve relatórios.
	 */
	public enum FormatoImpressao {
		PDF
	}

	private RelatorioUtil() {

	}

	public static byte[] gerarRelatorioPDF(Collection<?> dados, Map<String, Object> parametros, String modelo) throws GGASException {

		try (InputStream entrada = RelatorioUtil.class.getResourceAsStream("/relatorio/" + modelo)) {
			JasperReport relatorio = JasperCompileManager.compileReport(entrada);
			return JasperExportManager.exportReportToPdf(JasperFillManager.fillReport(relatorio, parametros,
							new JRBeanCollectionDataSource(dados)));
		} catch(JRException | java.io.IOException e) {
			throw new GGASException(ERRO_GERACAO_RELATORIO, e.getMessage());
		}
	}
}
