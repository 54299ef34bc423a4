<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Pesquisar Ponto de Consumo para Solicitação de Consumo" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
</body>
</html>
