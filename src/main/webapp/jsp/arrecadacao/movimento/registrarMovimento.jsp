<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Registrar Movimento dos Arrecadadores" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<form action="processarRegistrarMovimentoArrecadadores.do" method="post" enctype="multipart/form-data">
	<label>Arrecadador <select name="idGrupoArrecadador">
		<option value="-1">Selecione</option>
		<c:forEach var="arrecadador" items="${listaGrupoArrecadador}">
			<option value="${arrecadador.chavePrimaria}" ${arrecadador.chavePrimaria == param.idGrupoArrecadador ? 'selected' : ''}><c:out value="${arrecadador.codigoAgente} - ${arrecadador.banco.nome}${arrecadador.cliente.nome}" /></option>
		</c:forEach>
	</select></label>
	<label>Tipo de movimento <select name="idTipoMovimento">
		<option value="-1">Selecione</option>
		<c:forEach var="tipo" items="${listaTipoMovimento}">
			<option value="${tipo.chavePrimaria}" ${tipo.chavePrimaria == param.idTipoMovimento ? 'selected' : ''}><c:out value="${tipo.descricao}" /></option>
		</c:forEach>
	</select></label>
	<label>Arquivo <input type="file" name="arquivo" /></label>
	<input type="submit" value="Enviar" />
</form>
</body>
</html>
