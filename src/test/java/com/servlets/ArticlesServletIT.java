/*
 * Requests the running shop over HTTP and checks the catalogue HTML against the sample data. Cells
 * are matched as exact "<td>…</td>" strings, so a change in markup or in the sample rows breaks
 * these tests. The filter test shows that category 2 holds the bags and category 3 has no
 * articles. The last test checks that the full catalogue still comes back when many clients
 * request it at the same time.
 */
package com.servlets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * Le catalogue et son filtre par catégorie, sur les données d'exemple de sql/rando.sql.
 */
public class ArticlesServletIT {
    /**
     * The shoe references, which filtreParCategorie expects to be absent when category 2 is
     * selected.
     */
    private static final String[] REFS_CHAUSSURES = {"CH-001", "CH-002", "CH-003"};
    /**
     * The bag references, which make up all of category 2.
     */
    private static final String[] REFS_SACS = {"SAC-001", "SAC-002", "SAC-003"};

    @Test
    public void catalogueListeTousLesArticlesEtLesCategories() throws Exception {
        String sPage = Boutique.lire("");

        for (String sRef : REFS_CHAUSSURES) assertTrue(sRef, sPage.contains("<td>" + sRef + "</td>"));
        for (String sRef : REFS_SACS) assertTrue(sRef, sPage.contains("<td>" + sRef + "</td>"));
        assertTrue(sPage.contains("<option value=\"-1\">Toutes categories</option>"));
        assertTrue(sPage.contains("<option value=\"1\">Chaussures</option>"));
        assertTrue(sPage.contains("<option value=\"2\">Sacs à dos</option>"));
        assertTrue(sPage.contains("<option value=\"3\">Bâtons</option>"));
        assertTrue(sPage.contains("<td>Deuter</td>") && sPage.contains("<td>Futura 32</td>"));
        // Prices use a comma as the decimal separator and are followed by the euro sign.
        assertTrue(sPage.contains("<td>139,95 €</td>"));
        // At least one article is rendered with the placeholder image instead of its own photo.
        assertTrue(sPage.contains("src=\"images/photo-absente.png\""));
        assertTrue(sPage.contains("<td>Sac de 32 litres à dos ventilé.</td>"));
        // (?s) lets . match across newlines; [^"]* allows anything between PanierServlet and the
        // query inside the same href attribute, such as a path prefix or a session suffix.
        assertTrue(sPage.matches("(?s).*PanierServlet[^\"]*\\?action=add&artRef=SAC-001\".*"));
    }

    @Test
    public void filtreParCategorie() throws Exception {
        String sPage = Boutique.lire("ArticlesServlet?lstCategs=2");
        for (String sRef : REFS_SACS) assertTrue(sRef, sPage.contains("<td>" + sRef + "</td>"));
        for (String sRef : REFS_CHAUSSURES) assertFalse(sRef, sPage.contains("<td>" + sRef + "</td>"));

        // Une catégorie sans article donne la page vide.
        sPage = Boutique.lire("ArticlesServlet?lstCategs=3");
        assertTrue(sPage.contains("Aucun article n'est disponible dans cette catégorie."));
        assertFalse(sPage.contains("<td>CH-001</td>"));

        // -1, une valeur vide ou non numérique : tous les articles.
        for (String sValeur : new String[] {"-1", "", "abc"}) {
            // With "" the request ends in "lstCategs=", which must still list every article.
            sPage = Boutique.lire("ArticlesServlet?lstCategs=" + sValeur);
            assertTrue(sValeur, sPage.contains("<td>CH-001</td>") && sPage.contains("<td>SAC-003</td>"));
        }
    }

    @Test
    public void catalogueVuParPlusieursVisiteursALaFois() throws Exception {
        // 20 threads share 40 requests, so requests overlap; every page must still contain the
        // last sample article.
        ExecutorService visiteurs = Executors.newFixedThreadPool(20);
        Vector<Future<String>> vPages = new Vector<Future<String>>();
        for (int i = 0; i < 40; i++) vPages.add(visiteurs.submit(() -> Boutique.lire("")));
        for (Future<String> page : vPages) assertTrue(page.get().contains("<td>SAC-003</td>"));
        visiteurs.shutdown();
    }
}
