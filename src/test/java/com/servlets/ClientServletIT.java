/*
 * Checks the payment form and the payment of the basket over HTTP. @Before resets the cookies, so
 * each test starts with a new session and an empty basket. The basket is filled through
 * PanierServlet and the form is then shown or posted to ClientServlet.
 */
package com.servlets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;

/**
 * Le formulaire de paiement et le paiement du panier, sur les données d'exemple de sql/rando.sql.
 */
public class ClientServletIT {
    private static final String PANIER_VIDE = "Votre panier est vide.";

    @Before
    public void nouvelleSession() {
        Boutique.nouvelleSession();
    }

    /**
     * Builds a URL-encoded body for action=payer; only the surname varies, and the accented first
     * name is encoded as UTF-8.
     */
    private static String formulaire(String sNom) throws Exception {
        return "action=payer&nomCli=" + URLEncoder.encode(sNom, "UTF-8")
            + "&prenomCli=" + URLEncoder.encode("Hélène", "UTF-8")
            + "&addrCli=12+rue+des+Alpes&cpCli=38000&villeCli=Grenoble";
    }

    @Test
    public void afficherLeFormulaireDePaiement() throws Exception {
        // An empty basket gives the empty-basket message instead of the form.
        assertTrue(Boutique.lire("ClientServlet").contains(PANIER_VIDE));

        Boutique.lire("PanierServlet?action=add&artRef=SAC-001");
        String sPage = Boutique.lire("ClientServlet");
        assertTrue(sPage.contains("<td>SAC-001</td>") && sPage.contains("Total : 139,95 €"));
        // The first entry splices the value into the pattern, so it checks for name="action"
        // value="payer".
        for (String sChamp : new String[] {"action\" value=\"payer", "nomCli", "prenomCli", "addrCli", "cpCli", "villeCli"}) {
            assertTrue(sChamp, sPage.contains("name=\"" + sChamp + "\""));
        }
    }

    @Test
    public void payerLePanier() throws Exception {
        Boutique.lire("PanierServlet?action=add&artRef=SAC-001");
        // The same article is added twice, so the total is 2 × 139,95 = 279,90.
        Boutique.lire("PanierServlet?action=add&artRef=SAC-001");

        String sPage = Boutique.envoyer("ClientServlet", formulaire("Dupré"));
        // The confirmation prints the first name, then the surname.
        assertTrue(sPage.contains("Hélène Dupré<br>"));
        assertTrue(sPage.contains("12 rue des Alpes<br>") && sPage.contains("38000 Grenoble"));
        assertTrue(sPage.contains("<td>SAC-001</td>") && sPage.contains("Total : 279,90 €"));

        // Le panier payé est remplacé par un nouveau panier vide.
        assertTrue(Boutique.lire("PanierServlet").contains(PANIER_VIDE));
    }

    @Test
    public void payerSansNomDonneUneErreurEtGardeLePanier() throws Exception {
        Boutique.lire("PanierServlet?action=add&artRef=SAC-001");

        // An empty surname is refused; the apostrophe in the message arrives HTML-escaped as
        // &#039;.
        String sPage = Boutique.envoyer("ClientServlet", formulaire(""));
        assertTrue(sPage.contains("<li>Votre nom n&#039;est pas saisi.</li>"));
        assertFalse(sPage.contains("Merci pour votre commande"));

        sPage = Boutique.lire("PanierServlet");
        // The basket survives the refused payment with quantity 1 and its original total.
        assertTrue(sPage.contains("name=\"SAC-001\" value=\"1\"") && sPage.contains("Total : 139,95 €"));
    }
}
