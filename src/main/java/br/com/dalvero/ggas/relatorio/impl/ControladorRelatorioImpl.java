/*
 * Builds the volume purchased versus distributed report, day by day. Three period queries run in
 * turn: city gate measurements, invoices and consumption history. Their results meet in a TreeMap
 * keyed by day, and days are created only by the first two. Invoice volumes are added per day and
 * per segment of the consumption point. Readings then add measured volume to days that already
 * exist. The ordered values become the report rows, and gerarRelatorioVolumeCompradoDistribuido
 * feeds them to the PDF template together with the locale and an optional period caption.
 */
package br.com.dalvero.ggas.relatorio.impl;

import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.GGASException;
import br.com.dalvero.ggas.comum.negocio.impl.ControladorNegocioImpl;
import br.com.dalvero.ggas.faturamento.Fatura;
import br.com.dalvero.ggas.medicao.consumo.CityGateMedicao;
import br.com.dalvero.ggas.medicao.consumo.HistoricoConsumo;
import br.com.dalvero.ggas.relatorio.ControladorRelatorio;
import br.com.dalvero.ggas.util.Constantes;
import br.com.dalvero.ggas.util.RelatorioUtil;
import br.com.dalvero.ggas.util.Util;
import br.com.dalvero.ggas.web.relatorio.volumeCompradoDistribuido.SegmentoMedidoFaturaVO;
import br.com.dalvero.ggas.web.relatorio.volumeCompradoDistribuido.VolumeCompradoDistribuidoVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jasperreports.engine.JRParameter;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.joda.time.DateTime;

/**
 * Package-private, so code outside this package reaches it through the ControladorRelatorio
 * interface, such as Fachada's relatorio getter.
 */
class ControladorRelatorioImpl extends ControladorNegocioImpl implements ControladorRelatorio {

	/**
	 * Filter keys shared by the caption text and by the period bounds in consultarPeriodo; both
	 * ends are read from the same map entries.
	 */
	private static final String DATA_INICIAL = "dataEmissaoInicial";

	private static final String DATA_FINAL = "dataEmissaoFinal";

	private static final String FORMATO_DATA = "dd/MM/yyyy";

	/**
	 * The base controller's entity class is the consumption history class, resolved from its bean
	 * id.
	 */
	@Override
	public Class<?> getClasseEntidade() {

		return getClasse(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO);
	}

	/**
	 * Locale, optional filter caption, then the rows from consultarVolumeCompradoDistribuido,
	 * rendered with the volumeCompradoDistribuido.jrxml template.
	 */
	@Override
	public byte[] gerarRelatorioVolumeCompradoDistribuido(Map<String, Object> filtro, RelatorioUtil.FormatoImpressao formatoImpressao) throws GGASException {

		Map<String, Object> parametros = new HashMap<String, Object>();
		// Sets JasperReports' REPORT_LOCALE to pt-BR so that numbers and dates in the template
		// follow that locale.
		parametros.put(JRParameter.REPORT_LOCALE, Constantes.LOCALE_PADRAO);
		// Only a Boolean TRUE shows the caption; a string "true" or a missing key leaves the
		// filtros parameter out of the map.
		if(Boolean.TRUE.equals(filtro.get("exibirFiltros"))) {
			parametros.put("filtros", "Período: " + Util.converterDataParaStringSemHora((Date) filtro.get(DATA_INICIAL), FORMATO_DATA) + " a "
							+ Util.converterDataParaStringSemHora((Date) filtro.get(DATA_FINAL), FORMATO_DATA));
		}
		return RelatorioUtil.gerarRelatorioPDF(consultarVolumeCompradoDistribuido(filtro), parametros, "volumeCompradoDistribuido.jrxml");
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<VolumeCompradoDistribuidoVO> consultarVolumeCompradoDistribuido(Map<String, Object> filtro) {

		// The TreeMap orders rows by day, which gives the date order the interface promises
		// without a separate sort.
		Map<Date, VolumeCompradoDistribuidoVO> dias = new TreeMap<Date, VolumeCompradoDistribuidoVO>();
		// Measurements come first and create a day for each date they fall on, even when no
		// invoice exists for that day.
		for (CityGateMedicao medicao : (List<CityGateMedicao>) consultarPeriodo(CityGateMedicao.BEAN_ID_CITY_GATE_MEDICAO, "dataMedicao", filtro)) {
			obterDia(dias, medicao.getDataMedicao()).getListaCityGateMedicao().add(medicao);
		}
		// Invoices also create days. Every invoice volume goes into volumeFaturado, and only
		// invoices with a consumption point go into a segment. Example: on one day, 100 with a
		// point in segment S and 40 without a point give volumeFaturado 140, totalFaturado 100 and
		// S faturado 100.
		for (Fatura fatura : (List<Fatura>) consultarPeriodo(Fatura.BEAN_ID_FATURA, "dataEmissao", filtro)) {
			VolumeCompradoDistribuidoVO vo = obterDia(dias, fatura.getDataEmissao());
			vo.setVolumeFaturado(vo.getVolumeFaturado().add(fatura.getVolume()));
			// a fatura só de cliente, sem ponto de consumo, não tem segmento
			if(fatura.getPontoConsumo() != null) {
				SegmentoMedidoFaturaVO segmento = obterSegmento(vo, fatura.getPontoConsumo());
				segmento.setFaturado(segmento.getFaturado().add(fatura.getVolume()));
				vo.setTotalFaturado(vo.getTotalFaturado().add(fatura.getVolume()));
			}
		}
		// Readings run last and use dias.get rather than obterDia. A reading on a day with no
		// measurement and no invoice finds no row and is dropped, so readings never create report
		// days.
		for (HistoricoConsumo historico : (List<HistoricoConsumo>) consultarPeriodo(HistoricoConsumo.BEAN_ID_HISTORICO_CONSUMO, "dataLeitura", filtro)) {
			// The reading date goes through the same inicioDia normalisation, so it lands on the
			// same key as the measurements and invoices of its day.
			VolumeCompradoDistribuidoVO vo = dias.get(inicioDia(historico.getDataLeitura()));
			if(vo != null) {
				SegmentoMedidoFaturaVO segmento = obterSegmento(vo, historico.getPontoConsumo());
				segmento.setMedido(segmento.getMedido().add(historico.getConsumo()));
				vo.setTotalMedido(vo.getTotalMedido().add(historico.getConsumo()));
			}
		}
		// Copies the map values in key order into a new list, detached from the map.
		return new ArrayList<VolumeCompradoDistribuidoVO>(dias.values());
	}

	/**
	 * One ascending query per entity, filtered on the given date property. Each bound is added
	 * only when its filter entry is non-null, so a missing end leaves that side open. Both bounds
	 * are inclusive and are compared with the stored value, time included.
	 */
	private List<?> consultarPeriodo(String idBean, String propriedade, Map<String, Object> filtro) {

		// The entity class is looked up by bean id, so the same helper serves measurements,
		// invoices and readings, each with its own date property.
		Criteria criteria = createCriteria(getClasse(idBean)).addOrder(Order.asc(propriedade));
		if(filtro.get(DATA_INICIAL) != null) {
			criteria.add(Restrictions.ge(propriedade, filtro.get(DATA_INICIAL)));
		}
		if(filtro.get(DATA_FINAL) != null) {
			criteria.add(Restrictions.le(propriedade, filtro.get(DATA_FINAL)));
		}
		return criteria.list();
	}

	/**
	 * Day key: the timestamp passes through Util.zerarHorario on a joda DateTime. Records are
	 * grouped only when this yields equal Dates, and that is what lets a day's measurements,
	 * invoices and readings meet in one row.
	 */
	private static Date inicioDia(Date data) {

		return Util.zerarHorario(new DateTime(data)).toDate();
	}

	/**
	 * Get-or-create for a day row. A new row starts with an empty measurement list and three zero
	 * totals, so the add calls in the loops never meet a null.
	 */
	private static VolumeCompradoDistribuidoVO obterDia(Map<Date, VolumeCompradoDistribuidoVO> dias, Date data) {

		Date dia = inicioDia(data);
		VolumeCompradoDistribuidoVO vo = dias.get(dia);
		if(vo == null) {
			vo = new VolumeCompradoDistribuidoVO();
			vo.setData(dia);
			vo.setListaCityGateMedicao(new ArrayList<CityGateMedicao>());
			vo.setVolumeFaturado(BigDecimal.ZERO);
			vo.setTotalMedido(BigDecimal.ZERO);
			vo.setTotalFaturado(BigDecimal.ZERO);
			dias.put(dia, vo);
		}
		return vo;
	}

	/**
	 * Get-or-create for the segment entry in a day row, keyed by the consumption point's segment.
	 * Invoices and readings of the same segment therefore share one entry, and a new entry starts
	 * with zero measured and zero invoiced volume.
	 */
	private static SegmentoMedidoFaturaVO obterSegmento(VolumeCompradoDistribuidoVO vo, PontoConsumo pontoConsumo) {

		SegmentoMedidoFaturaVO item = vo.getSegmentoMedidoFaturado().get(pontoConsumo.getSegmento());
		if(item == null) {
			item = new SegmentoMedidoFaturaVO();
			item.setSegmento(pontoConsumo.getSegmento());
			item.setMedido(BigDecimal.ZERO);
			item.setFaturado(BigDecimal.ZERO);
			vo.getSegmentoMedidoFaturado().put(pontoConsumo.getSegmento(), item);
		}
		return item;
	}
}
