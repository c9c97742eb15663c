package com.servlets;

import com.articles.Article;
import com.articles.Client;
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

/**
 * Servlet pour passer commande
 */
public class ClientServlet extends HttpServlet {

    GestionnaireArticles gestArts = null;  // Gestionnaire d'articles unique

    /**
     * On affiche lorsque l'on souhaite passer commande, donc pour terminer
     * l'achat en ligne.
     *
     * @param request Le contexte de la requete
     * @param response La reponse servlet
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    private void affPayement(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // getPanierSession also creates the session if needed and replaces a cart already marked
        // paid, so this is always an unpaid cart.
        GestionnairePanier panier = null;      // Pour stocker le panier
        Vector<Erreur> vErrs = new Vector<Erreur>();  // Pour stocker des messages d'erreurs
        Vector<Article> vArts = null;      // Pour stocker la liste des articles
        Client cli = null;         // Pour stocker un client

        // Recuperation du panier
        panier = PanierServlet.getPanierSession(request);

        // Verification de la commande
        String sAction = request.getParameter("action");
        // Only the action "payer" builds a client. Any other action, or none, leaves cli null and
        // vErrs empty, which leads to the payment form below.
        if (sAction != null) {
            if (sAction.equals("payer")) {
                cli = new Client();
                // Each field is checked on its own, so every missing or blank field is reported in
                // the same pass. Null means the field was not sent at all; an empty string means
                // it was left blank.
                if ((request.getParameter("nomCli") != null)) {
                    if (!request.getParameter("nomCli").equals("")) {
                        cli.setNom(request.getParameter("nomCli"));
                    } else {
                        vErrs.add(new Erreur("Votre nom n'est pas saisi."));
                    }
                } else {
                    vErrs.add(new Erreur("Le nom du client n'est pas disponible."));
                }
                if ((request.getParameter("prenomCli") != null)) {
                    if (!request.getParameter("prenomCli").equals("")) {
                        cli.setPrenom(request.getParameter("prenomCli"));
                    } else {
                        vErrs.add(new Erreur("Votre prenom n'est pas saisi."));
                    }
                } else {
                    vErrs.add(new Erreur("Le prenom du client n'est pas disponible."));
                }
                if ((request.getParameter("addrCli") != null)) {
                    if (!request.getParameter("addrCli").equals("")) {
                        cli.setAdresse(request.getParameter("addrCli"));
                    } else {
                        vErrs.add(new Erreur("Votre adresse n'est pas saisi."));
                    }
                } else {
                    vErrs.add(new Erreur("L'adresse du client n'est pas disponible."));
                }
                if ((request.getParameter("cpCli") != null)) {
                    if (!request.getParameter("cpCli").equals("")) {
                        cli.setCodePost(request.getParameter("cpCli"));
                    } else {
                        vErrs.add(new Erreur("Votre code postal n'est pas saisi."));
                    }
                } else {
                    vErrs.add(new Erreur("Le code postal du client n'est pas disponible."));
                }
                if ((request.getParameter("villeCli") != null)) {
                    if (!request.getParameter("villeCli").equals("")) {
                        cli.setVille(request.getParameter("villeCli"));
                    } else {
                        vErrs.add(new Erreur("Votre ville n'est pas saisi."));
                    }
                } else {
                    vErrs.add(new Erreur("La ville du client n'est pas disponible."));
                }
            }
        }

        // Verification des erreurs
        String sPageAffichage;
        // Errors take priority over an empty cart: a form with errors goes to the error page even
        // if the cart holds nothing.
        if (vErrs.isEmpty()) {
            // On se charge de la solution finale
            vArts = panier.donneContenu();
            // With an empty cart neither payment page is shown, whether or not a client was built.
            if (!vArts.isEmpty()) {
                // Positionnement des donnees a afficher
                request.setAttribute("articles", vArts);
                request.setAttribute("panierTotal", new Panier(panier.getPrixTotalPanier()));
                // cli is non-null only after a "payer" request with every field filled, because
                // any blank or missing field has already sent the request to the error page.
                if (cli != null) {
                    // Marking the cart paid makes the next getPanierSession call in this session
                    // replace it with a new, empty cart.
                    request.setAttribute("client", cli);
                    // Preparation de page finale d'affichage
                    sPageAffichage = "/resultPayement.jsp";
                    // Finalisation du panier
                    panier.setEstPaye(true);
                } else {
                    sPageAffichage = "/payement.jsp";
                }
            } else {
                sPageAffichage = "/panierVide.jsp";
            }
        } else {
            // Gestion des erreurs
            request.setAttribute("erreurs", vErrs);
            sPageAffichage = "/erreurs.jsp";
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
        affPayement(request, response);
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
        affPayement(request, response);
    }

    /**
     * Retourne la description de la servlet
     *
     * @return String La description
     */
    public String getServletInfo() {
        return "Gestion du client";
    }
}
