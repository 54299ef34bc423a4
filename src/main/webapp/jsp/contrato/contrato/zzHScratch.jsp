<%@ page import="java.util.*,br.com.dalvero.ggas.web.contrato.contrato.*,br.com.dalvero.ggas.cadastro.imovel.impl.PontoConsumoImpl" %><%
PontoConsumoImpl p1 = new PontoConsumoImpl(); p1.setChavePrimaria(5); p1.setDescricao("Ponto A");
PontoConsumoImpl p2 = new PontoConsumoImpl(); p2.setChavePrimaria(6); p2.setDescricao("Ponto B");
ImovelPontoConsumoVO im = new ImovelPontoConsumoVO(); im.setListaPontoConsumo(Arrays.asList((br.com.dalvero.ggas.cadastro.imovel.PontoConsumo) p1, p2));
session.setAttribute("listaImovelPontoConsumoSelecionadoVO", Arrays.asList(im));
HashMap<Long, PontoConsumoContratoVO> m = new HashMap<>(); PontoConsumoContratoVO vo = new PontoConsumoContratoVO(); vo.setPreenchimentoConcluido(true); m.put(6L, vo); m.put(5L, new PontoConsumoContratoVO());
session.setAttribute("listaPontoConsumoContratoVO", m);
session.setAttribute("pontoConsumoReferenciaCopia", p1);
request.setAttribute("listPontoConsumoParaCopia", Arrays.asList(p2));
%><jsp:include page="copiaDadosPontoConsumoPopup.jsp" /><jsp:include page="dadosPontoConsumoCopiados.jsp" />
