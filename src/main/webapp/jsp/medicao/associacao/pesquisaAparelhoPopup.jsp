<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="medidor" value="${listaTipoMedidor != null}" />
<c:set var="titulo" value="${medidor ? 'Pesquisar Medidor' : 'Pesquisar Corretor de Vazão'}" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${associacaoForm.map}" />
<form action="${medidor ? 'pesquisarMedidorPopup' : 'pesquisarCorretorVazaoPopup'}.do" method="post">
	<p>Número de série <input name="numeroSerie" value="<c:out value="${f.numeroSerie}" />" />
	<c:if test="${medidor}">Tipo <c:set var="campo" value="idTipo" /><c:set var="lista" value="${listaTipoMedidor}" /><%@ include file="opcoes.jspf" %></c:if>
	<c:if test="${!medidor}">Modelo (descrição) <input name="descricaoModelo" value="<c:out value="${f.descricaoModelo}" />" /></c:if>
	Marca <c:set var="campo" value="idMarca" /><c:set var="lista" value="${medidor ? listaMarcaMedidor : listaMarca}" /><%@ include file="opcoes.jspf" %>
	Modelo <c:set var="campo" value="idModelo" /><c:set var="lista" value="${medidor ? listaModeloMedidor : listaModelo}" /><%@ include file="opcoes.jspf" %>
	Habilitado <select name="habilitado"><option value="">Todos</option><option value="true">Sim</option><option value="false">Não</option></select>
	<c:if test="${listaMedidor != null}">Página <input name="pagina" value="${pagina}" size="2" /> de ${totalPaginas}</c:if>
	<input type="submit" value="Pesquisar" /></p>
</form>
<table border="1">
	<tr><th>Número de série</th><th>Marca e modelo</th></tr>
	<c:forEach var="a" items="${medidor ? listaMedidor : listaVazao}">
		<tr><td><a href="#" onclick="var d=opener.document;d.getElementsByName('${medidor ? 'chaveMedidorAtual' : 'chaveCorretorVazaoAtual'}')[0].value='${a.chavePrimaria}';d.getElementById('serie').textContent=this.textContent;window.close()"><c:out value="${a.numeroSerie}" /></a></td>
			<td><c:out value="${medidor ? a.marcaMedidor.descricao : a.marcaCorretor.descricao} ${a.modelo.descricao}" /></td></tr>
	</c:forEach>
</table>
</body>
</html>
