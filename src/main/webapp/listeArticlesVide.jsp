<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Catalogue</title></head>
<body>
<h1>Catalogue de la boutique de randonnée</h1>
<p>Aucun article n'est disponible dans cette catégorie.</p>
<p><a href="ArticlesServlet">Retour au catalogue</a></p>
</body>
</html>
