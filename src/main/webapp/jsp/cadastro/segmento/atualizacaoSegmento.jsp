<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Alterar Segmento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<form action="atualizarSegmento.do" method="post">
<input type="hidden" name="chavePrimaria" value="${segmentoForm.map.chavePrimaria}" />
<input type="hidden" name="versao" value="${segmentoForm.map.versao}" />
<%@ include file="camposSegmento.jspf" %>
<p><label>Habilitado <select name="habilitado"><option value="true">Sim</option>
	<option value="false" ${segmentoForm.map.habilitado == 'false' ? 'selected' : ''}>Não</option></select></label></p>
<p><input type="submit" value="Alterar" /> <a href="exibirPesquisaSegmento.do">Cancelar</a></p>
</form>
</body>
</html>
