package com.servlets;

import com.articles.Article;
import com.articles.Categorie;
import com.pribetra.Erreur;
import com.pribetra.GestionnaireArticles;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet responsable de l'affichage des articles
 */
public class ArticlesServlet extends HttpServlet {

    /**
     * Reassigned from getInstanceUnique() on each request before it is read, so its value never
     * carries over between requests.
     */
    GestionnaireArticles gestArts = null;    // Gestionnaire d'articles unique

    /**
     * Affichage de la liste des articles issus de la base de donnees en fonction
     * d'une eventuelle categorie d'articles a raffiner.
     * 
     * @param request Le contexte de la requete
     * @param response La reponse servlet
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    private void affArticles(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String sPageAffichage = "";      // Page JSP a afficher
        Vector<Categorie> vCats = null;  // Pour stocker la liste des categories
        Vector<Article> vArts = null;    // Pour stocker la liste des articles
        String sCondReqSQL = "";         // Condition de la requete SQL pour choisir la categorie
        // Verification de la categorie
        String sIdCategAff = request.getParameter("lstCategs");
        // A missing, empty or non-numeric lstCategs, and the value -1, all leave the condition
        // empty, so every article is listed. -1 is the id of the "Toutes categories" entry added
        // below.
        if (sIdCategAff != null) {
            if (sIdCategAff.equals("") || sIdCategAff.equals("-1")) {
                sCondReqSQL = "";
            } else if (sIdCategAff.matches("-?\\d+")) {
                // Seul un identifiant numerique est insere dans la requete
                sCondReqSQL = "CATEGORIE=" + sIdCategAff;
            } else {
                sCondReqSQL = "";
            }
        } else {
            sCondReqSQL = "";
        }
        // Recuperation des donnees sur la boutique
        try {
            gestArts = GestionnaireArticles.getInstanceUnique();
            vArts = gestArts.donnerListeArticles(sCondReqSQL);
            vCats = gestArts.donnerListeCategories("");
            // The pseudo-category with id -1 is put first so that choosing it sends back -1, which
            // means no filter on the next request.
            vCats.add(0, new Categorie(-1, "Toutes categories"));
            // Verification des erreurs
            if (!vArts.isEmpty()) {
                // Positionnement des donnees a afficher
                request.setAttribute("categories", vCats);
                request.setAttribute("articles", vArts);
                // Preparation de page finale d'affichage
                sPageAffichage = "/listeArticles.jsp";
            } else {
                // The empty-list page gets neither attribute, so it cannot show the category list.
                sPageAffichage = "/listeArticlesVide.jsp";
            }
        } catch (Exception ex) {
            // Any failure while reading the shop data, including the manager lookup, ends on the
            // error page with the exception message as the only detail.
            Vector<Erreur> vErrs = new Vector<Erreur>();
            vErrs.add(new Erreur(ex.getMessage()));
            request.setAttribute("erreurs", vErrs);
            sPageAffichage = "/erreurs.jsp";
        }
        // Affectation du forward
        ServletContext ctx = getServletContext();
        RequestDispatcher rd = ctx.getRequestDispatcher(sPageAffichage);
        // Every branch above sets a page, so exactly one forward happens per request.
        rd.forward(request, response);
    }

    /**
     * En cas de methode GET
     * 
     * @param request Le contexte de la requete
     * @param response La reponse servlet
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        affArticles(request, response);
    }

    /**
     * En cas de methode POST
     * 
     * @param request Le contexte de la requete
     * @param response La reponse servlet
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        affArticles(request, response);
    }

    /**
     * Retourne la description de la servlet
     * @return String La description
     */
    public String getServletInfo() {
        return "Gestion de articles";
    }
}
