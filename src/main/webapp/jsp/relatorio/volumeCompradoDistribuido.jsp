<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Relatório de Volume Comprado e Distribuído" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<form action="gerarRelatorioVolumeCompradoDistribuido.do" method="post">
	<label>Data inicial <input type="text" name="dataEmissaoInicial" placeholder="dd/mm/aaaa" /></label>
	<label>Data final <input type="text" name="dataEmissaoFinal" placeholder="dd/mm/aaaa" /></label>
	<label><input type="checkbox" name="exibirFiltros" value="true" /> Exibir filtros</label>
	<label>Formato <select name="formatoImpressao"><option value="PDF">PDF</option></select></label>
	<input type="submit" value="Gerar" />
</form>
</body>
</html>
