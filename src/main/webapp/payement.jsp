<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Paiement</title></head>
<body>
<h1>Paiement de votre commande</h1>
<%@ include file="/WEB-INF/lignesPanier.jspf" %>
<form action="ClientServlet" method="post">
    <input type="hidden" name="action" value="payer">
    <p><label>Nom : <input type="text" name="nomCli"></label></p>
    <p><label>Prénom : <input type="text" name="prenomCli"></label></p>
    <p><label>Adresse : <input type="text" name="addrCli"></label></p>
    <p><label>Code postal : <input type="text" name="cpCli"></label></p>
    <p><label>Ville : <input type="text" name="villeCli"></label></p>
    <input type="submit" value="Payer">
</form>
<p><a href="PanierServlet">Retour au panier</a></p>
</body>
</html>
