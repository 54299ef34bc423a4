<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Remover Segmentos" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<form action="removerSegmento.do" method="post">
	<input type="hidden" name="org.apache.struts.taglib.html.TOKEN" value="${sessionScope['org.apache.struts.action.TOKEN']}" />
	<p>Confirma a remoção dos segmentos abaixo e de seus ramos de atividade?</p>
	<ul>
	<c:forEach var="s" items="${listaSegmento}">
		<li><input type="hidden" name="chavesPrimarias" value="${s.chavePrimaria}" /><c:out value="${s.descricao}" /></li>
	</c:forEach>
	</ul>
	<input type="submit" value="Remover" /> <a href="exibirPesquisaSegmento.do">Cancelar</a>
</form>
</body>
</html>
