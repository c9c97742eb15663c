<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<fmt:setLocale value="fr_FR"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Panier</title></head>
<body>
<h1>Votre panier</h1>
<form action="PanierServlet" method="post">
    <input type="hidden" name="action" value="modif">
    <table border="1">
        <tr><th>Référence</th><th>Marque</th><th>Modèle</th><th>Prix</th><th>Quantité</th><th></th></tr>
        <c:forEach var="art" items="${articles}">
            <c:url var="urlRetrait" value="PanierServlet">
                <c:param name="action" value="del"/>
                <c:param name="artRef" value="${art.ref}"/>
            </c:url>
            <tr>
                <td>${art.ref}</td>
                <td>${art.marque}</td>
                <td>${art.modele}</td>
                <td><fmt:formatNumber value="${art.prix}" pattern="0.00"/> €</td>
                <td><input type="number" min="1" name="${art.ref}" value="${art.quantite}"></td>
                <td><a href="${urlRetrait}">Retirer</a></td>
            </tr>
        </c:forEach>
    </table>
    <p>Total : <fmt:formatNumber value="${panierTotal.prixTotal}" pattern="0.00"/> €</p>
    <input type="submit" value="Modifier les quantités">
</form>
<p><a href="PanierServlet?action=valider">Valider le panier</a></p>
<p><a href="ArticlesServlet">Retour au catalogue</a></p>
</body>
</html>
