<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Paiement effectué</title></head>
<body>
<h1>Merci pour votre commande</h1>
<p>Livraison à :<br>
    <c:out value="${client.prenom}"/> <c:out value="${client.nom}"/><br>
    <c:out value="${client.adresse}"/><br>
    <c:out value="${client.codePost}"/> <c:out value="${client.ville}"/></p>
<%@ include file="/WEB-INF/lignesPanier.jspf" %>
<p><a href="ArticlesServlet">Retour au catalogue</a></p>
</body>
</html>
