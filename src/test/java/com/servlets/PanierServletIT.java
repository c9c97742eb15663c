/*
 * Checks the session-held basket over HTTP by adding, changing, removing and validating lines and
 * comparing the quantities and totals shown on each page. @Before resets the cookies so every test
 * starts from an empty basket. The totals follow from the sample prices: CH-001 costs 129,90,
 * SAC-003 costs 89,90 and CH-002 costs 219,00.
 */
package com.servlets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Le panier gardé en session : ajout, modification, retrait et validation,
 * sur les données d'exemple de sql/rando.sql.
 */
public class PanierServletIT {
    private static final String PANIER_VIDE = "Votre panier est vide.";

    @Before
    public void nouvelleSession() {
        Boutique.nouvelleSession();
    }

    @Test
    public void ajouterDesArticles() throws Exception {
        // A first add creates the line with quantity 1.
        String sPage = Boutique.lire("PanierServlet?action=add&artRef=CH-001");
        assertTrue(sPage.contains("name=\"CH-001\" value=\"1\""));
        assertTrue(sPage.contains("Total : 129,90 €"));

        sPage = Boutique.lire("PanierServlet?action=add&artRef=SAC-003");
        assertTrue(sPage.contains("name=\"CH-001\" value=\"1\"") && sPage.contains("name=\"SAC-003\" value=\"1\""));
        // Adds the second article: 129,90 + 89,90 = 219,80.
        assertTrue(sPage.contains("Total : 219,80 €"));

        // Le même article une deuxième fois : sa quantité passe à 2.
        sPage = Boutique.lire("PanierServlet?action=add&artRef=CH-001");
        // The total becomes 2 × 129,90 + 89,90 = 349,70.
        assertTrue(sPage.contains("name=\"CH-001\" value=\"2\""));
        assertTrue(sPage.contains("Total : 349,70 €"));
    }

    @Test
    public void ajouterUneReferenceInconnue() throws Exception {
        String sPage = Boutique.lire("PanierServlet?action=add&artRef=INCONNUE");
        // An unknown reference adds nothing and shows an error; its apostrophe is HTML-escaped.
        assertTrue(sPage.contains("<li>Aucun article n&#039;est disponible dans la boutique</li>"));

        // Une référence saisie avec une barre oblique inverse reste une simple valeur.
        sPage = Boutique.lire("PanierServlet?action=add&artRef=CH-001%5C");
        // %5C decodes to a backslash, so the reference "CH-001\" must match no article rather than
        // CH-001.
        assertTrue(sPage.contains("<li>Aucun article n&#039;est disponible dans la boutique</li>"));
    }

    @Test
    public void modifierUneQuantite() throws Exception {
        Boutique.lire("PanierServlet?action=add&artRef=CH-001");
        Boutique.lire("PanierServlet?action=add&artRef=SAC-003");

        // The new quantity is posted under a parameter named after the reference: 129,90 + 4 ×
        // 89,90 = 489,50.
        String sPage = Boutique.envoyer("PanierServlet", "action=modif&SAC-003=4");
        assertTrue(sPage.contains("name=\"CH-001\" value=\"1\"") && sPage.contains("name=\"SAC-003\" value=\"4\""));
        assertTrue(sPage.contains("Total : 489,50 €"));

        // Une quantité vide laisse sa ligne inchangée ; les autres lignes sont modifiées.
        sPage = Boutique.envoyer("PanierServlet", "action=modif&CH-001=&SAC-003=2");
        // The blank CH-001 keeps quantity 1, while SAC-003 drops to 2.
        assertTrue(sPage.contains("name=\"CH-001\" value=\"1\"") && sPage.contains("name=\"SAC-003\" value=\"2\""));
    }

    @Test
    public void retirerDesLignes() throws Exception {
        Boutique.lire("PanierServlet?action=add&artRef=CH-001");
        Boutique.lire("PanierServlet?action=add&artRef=SAC-003");

        // Removing CH-001 leaves only SAC-003, so the total is 89,90.
        String sPage = Boutique.lire("PanierServlet?action=del&artRef=CH-001");
        assertFalse(sPage.contains("<td>CH-001</td>"));
        assertTrue(sPage.contains("<td>SAC-003</td>") && sPage.contains("Total : 89,90 €"));

        // La dernière ligne retirée : le panier est vide.
        assertTrue(Boutique.lire("PanierServlet?action=del&artRef=SAC-003").contains(PANIER_VIDE));
    }

    @Test
    public void voirEtValiderLePanier() throws Exception {
        // Viewing the basket of a new session shows the empty message.
        assertTrue(Boutique.lire("PanierServlet").contains(PANIER_VIDE));

        Boutique.lire("PanierServlet?action=add&artRef=CH-002");
        String sPage = Boutique.lire("PanierServlet");
        assertTrue(sPage.contains("name=\"CH-002\" value=\"1\"") && sPage.contains("Total : 219,00 €"));

        // Validation shows the order summary with a link to ClientServlet for payment.
        sPage = Boutique.lire("PanierServlet?action=valider");
        assertTrue(sPage.contains("<h1>Votre commande</h1>"));
        assertTrue(sPage.contains("<td>CH-002</td>") && sPage.contains("Total : 219,00 €"));
        assertTrue(sPage.contains("href=\"ClientServlet\""));
    }
}
