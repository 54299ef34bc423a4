<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<fmt:setBundle basename="MessageResources" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>GGAS - <c:out value="${param.titulo}" /></title>
</head>
<body>
<p><a href="${pageContext.request.contextPath}/index.jsp">In&iacute;cio</a></p>
<h1><c:out value="${param.titulo}" /></h1>
<c:forEach var="tipo" items="org.apache.struts.action.ERROR,org.apache.struts.action.ACTION_MESSAGE">
	<c:if test="${not empty requestScope[tipo]}">
		<ul class="${tipo == 'org.apache.struts.action.ERROR' ? 'erros' : 'mensagens'}">
		<c:forEach var="mensagem" items="${requestScope[tipo].get()}">
			<li><c:choose>
				<c:when test="${mensagem.resource}"><fmt:message key="${mensagem.key}"><c:forEach var="valor" items="${mensagem.values}"><fmt:param value="${valor}" /></c:forEach></fmt:message></c:when>
				<c:otherwise><c:out value="${mensagem.key}" /></c:otherwise>
			</c:choose></li>
		</c:forEach>
		</ul>
	</c:if>
</c:forEach>
