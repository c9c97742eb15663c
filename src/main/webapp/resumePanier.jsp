<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Résumé du panier</title></head>
<body>
<h1>Votre commande</h1>
<%@ include file="/WEB-INF/lignesPanier.jspf" %>
<p><a href="ClientServlet">Passer au paiement</a></p>
<p><a href="PanierServlet">Retour au panier</a></p>
</body>
</html>
