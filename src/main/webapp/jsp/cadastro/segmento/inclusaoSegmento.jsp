<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Incluir Segmento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<form action="inserirSegmento.do" method="post">
<%@ include file="camposSegmento.jspf" %>
<p><input type="submit" value="Incluir" /> <a href="exibirPesquisaSegmento.do">Cancelar</a></p>
</form>
</body>
</html>
