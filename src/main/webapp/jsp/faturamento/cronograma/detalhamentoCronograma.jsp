<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="titulo" value="Cronograma de Faturamento" />
<%@ include file="/jsp/comum/cabecalho.jspf" %>
<c:set var="f" value="${cronogramaForm.map}" />
<p>Grupo: <c:out value="${f.descricaoGrupoFatu}" /> - Periodicidade: <c:out value="${f.descricaoPeriodicidade}" /> - ${f.mesAnoCiclo}</p>
<p>Rotas: ${f.qtdRotas} - Medidores: ${f.qtdMedidores}</p>
<table border="1">
	<tr><th>Atividade</th><th>Início</th><th>Fim</th></tr>
	<c:forEach var="a" items="${listaAtividadeFaturamentos}">
		<tr><td><a href="exibirDetalhamentoCronograma.do?chavePrimaria=${f.chavePrimaria}&amp;chaveAtividadeSistema=${a.atividadeSistema.chavePrimaria}"><c:out value="${a.atividadeSistema.descricao}" /></a></td>
			<td>${a.dataInicioFormatada}</td><td>${a.dataFimFormatada}</td></tr>
	</c:forEach>
</table>
<c:if test="${not empty listaCronogramaAtividadeRotaVO}">
	<p>Atividade de ${f.dataInicio} a ${f.dataFim}</p>
	<c:set var="rotasVO" value="${listaCronogramaAtividadeRotaVO}" />
	<%@ include file="rotasCronograma.jspf" %>
</c:if>
</body>
</html>
