<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Erreurs</title></head>
<body>
<h1>Une erreur est survenue</h1>
<ul>
    <c:forEach var="erreur" items="${erreurs}">
        <li><c:out value="${erreur.message}"/></li>
    </c:forEach>
</ul>
<p><a href="ArticlesServlet">Retour au catalogue</a></p>
</body>
</html>
