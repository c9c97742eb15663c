<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<fmt:setLocale value="fr_FR"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Catalogue</title></head>
<body>
<h1>Catalogue de la boutique de randonnée</h1>
<form action="ArticlesServlet" method="post">
    <select name="lstCategs">
        <c:forEach var="categ" items="${categories}">
            <option value="${categ.id}">${categ.cat}</option>
        </c:forEach>
    </select>
    <input type="submit" value="Afficher">
</form>
<table border="1">
    <tr><th>Référence</th><th>Marque</th><th>Modèle</th><th>Prix</th><th>Photo</th><th>Description</th><th></th></tr>
    <c:forEach var="art" items="${articles}">
        <c:url var="urlAjout" value="PanierServlet">
            <c:param name="action" value="add"/>
            <c:param name="artRef" value="${art.ref}"/>
        </c:url>
        <tr>
            <td>${art.ref}</td>
            <td>${art.marque}</td>
            <td>${art.modele}</td>
            <td><fmt:formatNumber value="${art.prix}" pattern="0.00"/> €</td>
            <td><img src="${art.photo}" alt="${art.modele}" width="120" height="120"></td>
            <td>${art.description}</td>
            <td><a href="${urlAjout}">Ajouter au panier</a></td>
        </tr>
    </c:forEach>
</table>
<p><a href="PanierServlet">Voir le panier</a></p>
</body>
</html>
