<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Panier</title></head>
<body>
<h1>Votre panier</h1>
<p>Votre panier est vide.</p>
<p><a href="ArticlesServlet">Retour au catalogue</a></p>
</body>
</html>
