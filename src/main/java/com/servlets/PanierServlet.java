package com.servlets;

import com.articles.Article;
import com.articles.Panier;
import com.pribetra.Erreur;
import com.pribetra.GestionnaireArticles;
import com.pribetra.GestionnairePanier;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet de gestion du contenu du panier
 */
public class PanierServlet extends HttpServlet {

    GestionnaireArticles gestArts = null;  // Gestionnaire d'articles unique

    /**
     * Fonction qui verifie la session de l'utilisateur et recupere le panier.
     * Si le panier est absent (nouvel achat) ou s'il a deja ete paye par le
     * client, on en cree un nouveau.
     * 
     * @param request Le contexte de la requete
     * @return GestionnairePanier Le panier
     */
    public static GestionnairePanier getPanierSession(HttpServletRequest request) {
        // Passing true creates a session when none exists, so this method always returns a cart
        // and never null.
        HttpSession session = request.getSession(true);
        // "caddy" is the session key shared by every servlet that goes through this method.
        GestionnairePanier panier = (GestionnairePanier) session.getAttribute("caddy");
        if (panier == null) {
            // Panier vide, nouveau client
            panier = new GestionnairePanier();
            panier.setEstPaye(false);
            session.setAttribute("caddy", panier);
        } else {
            // Panier repris, verification de la validation
            if (panier.getEstPaye()) {
                // Client a paye, il faut reinitialiser
                session.removeAttribute("caddy");
                // A paid cart is never reused. It is dropped and an unpaid one takes its place
                // under the same key, so payment ends the purchase.
                panier = new GestionnairePanier();
                panier.setEstPaye(false);
                session.setAttribute("caddy", panier);
            }
        }
        return panier;
    }

    /**
     * Les articles ajoutes au panier sont charges et affiches dans le navigateur.
     *
     * @param request Le contexte de la requete
     * @param response La reponse servlet
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    private void affArticlesPanier(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        GestionnairePanier panier = null;      // Pour stocker le panier
        Vector<Article> vArts = null;      // Pour stocker la liste des articles

        // Recuperation du panier
        panier = getPanierSession(request);

        // Verification de la commande
        String sAction = request.getParameter("action");
        if (sAction != null) {
            if (sAction.equals("add")) {
                // On ajoute un article au panier
                if (request.getParameter("artRef") != null) {
                    // La reference est passee en parametre de la requete SQL
                    String sCondReqSQL = "REFERENCE = ?";
                    // On recupere l'article pour l'ajouter ensuite au panier
                    try {
                        gestArts = GestionnaireArticles.getInstanceUnique();
                        vArts = gestArts.donnerListeArticles(sCondReqSQL, request.getParameter("artRef"));
                        // Exactly one matching article is required. Zero or several matches abort
                        // the add with an error page rather than picking one.
                        if (vArts.size() == 1) {
                            panier.ajouterAchat(vArts.get(0));
                        } else {
                            // Gestion des erreurs
                            Vector<Erreur> vErrs = new Vector<Erreur>();
                            if (vArts.isEmpty()) {
                                vErrs.add(new Erreur("Aucun article n'est disponible dans la boutique"));
                            } else {
                                vErrs.add(new Erreur("Trop d'articles correspondent \u00e0 la s\u00e9lection"));
                            }
                            request.setAttribute("erreurs", vErrs);
                            String sPageAffichage = "/erreurs.jsp";
                            // Affectation du forward
                            ServletContext ctx = getServletContext();
                            RequestDispatcher rd = ctx.getRequestDispatcher(sPageAffichage);
                            rd.forward(request, response);
                            // The return is needed because the response has already been
                            // forwarded. Falling through would forward a second time to the cart
                            // page.
                            return;
                        }
                    } catch (Exception ex) {
                        // Gestion des erreurs
                        Vector<Erreur> vErrs = new Vector<Erreur>();
                        // Lookup failures end on the error page as well, with the exception
                        // message as the only detail.
                        vErrs.add(new Erreur(ex.getMessage()));
                        request.setAttribute("erreurs", vErrs);
                        String sPageAffichage = "/erreurs.jsp";
                        // Affectation du forward
                        ServletContext ctx = getServletContext();
                        RequestDispatcher rd = ctx.getRequestDispatcher(sPageAffichage);
                        rd.forward(request, response);
                        return;
                    }
                }
            } else {
                if (sAction.equals("del")) {
                    // On retire un article du panier
                    if (request.getParameter("artRef") != null) {
                        // A "del" or "add" without artRef is ignored, and the cart is shown
                        // unchanged.
                        panier.enleverAchat(request.getParameter("artRef"));
                    }
                } else {
                    if (sAction.equals("modif")) {
                        // On modifie une ligne du panier
                        // Recupere la ref de chaque article et verifie s'il est
                        // dans la requete
                        vArts = panier.donneContenu();
                        // For "modif", each cart line's reference is used as a request parameter
                        // name holding its new quantity. For example, a parameter A12=3 sets line
                        // A12 to 3. Lines whose reference is absent keep their quantity.
                        for (int i = 0; i < vArts.size(); i++) {
                            if (request.getParameter(vArts.get(i).getRef()) != null) {
                                try {
                                    panier.modifieAchat(vArts.get(i).getRef(),
                                            Integer.parseInt(request.getParameter(vArts.get(i).getRef())));
                                } catch (NumberFormatException ex) {
                                    // Quantite vide ou non numerique : la ligne reste inchangee
                                }
                            }
                        }
                    }
                }
            }
        }

        // Va afficher la liste des articles du panier
        String sPageAffichage;
        // The contents are read again after any change, so the page reflects the add, delete or
        // quantity update made above.
        vArts = panier.donneContenu();
        if (!vArts.isEmpty()) {
            // Positionnement des donnees a afficher
            request.setAttribute("articles", vArts);
            request.setAttribute("panierTotal", new Panier(panier.getPrixTotalPanier()));
            // Preparation de page finale d'affichage
            if (sAction != null) {
                // "valider" changes only the page. No cart change is made for it above, and it
                // shows the summary instead of the editable contents. Any unknown action just
                // shows the contents.
                if (sAction.equals("valider")) {
                    sPageAffichage = "/resumePanier.jsp";
                } else {
                    sPageAffichage = "/contenuPanier.jsp";
                }
            } else {
                sPageAffichage = "/contenuPanier.jsp";
            }
        } else {
            // An empty cart goes to its own page whatever the action, including "valider".
            sPageAffichage = "/panierVide.jsp";
        }

        // Affectation du forward
        ServletContext ctx = getServletContext();
        RequestDispatcher rd = ctx.getRequestDispatcher(sPageAffichage);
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
        affArticlesPanier(request, response);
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
        affArticlesPanier(request, response);
    }

    /**
     * Retourne la description de la servlet
     *
     * @return String La description
     */
    public String getServletInfo() {
        return "Gestion du panier";
    }
}
