package com.servlets;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Accès HTTP à la boutique que Jetty démarre pour les tests d'intégration.
 * Les cookies (donc la session et son panier) sont gardés d'une requête à l'autre.
 */
class Boutique {
    static final String URL_BOUTIQUE = "http://localhost:8080/";

    /** Oublie les cookies : la requête suivante ouvre une nouvelle session. */
    static void nouvelleSession() {
        // The default handler is JVM-wide and every HttpURLConnection uses it, so a new one drops
        // the session cookie for all later requests.
        CookieHandler.setDefault(new CookieManager());
    }

    /** Retourne la page obtenue par un GET sur le chemin donné. */
    static String lire(String sChemin) throws IOException {
        return reponse((HttpURLConnection) new URL(URL_BOUTIQUE + sChemin).openConnection());
    }

    /** Retourne la page obtenue en postant le formulaire (déjà encodé pour une URL). */
    static String envoyer(String sChemin, String sFormulaire) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(URL_BOUTIQUE + sChemin).openConnection();
        // Enabling output turns the request into a POST.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            // The form must already be URL-encoded. It goes out as UTF-8 bytes.
            out.write(sFormulaire.getBytes("UTF-8"));
        }
        return reponse(conn);
    }

    private static String reponse(HttpURLConnection conn) throws IOException {
        try (InputStream in = conn.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole body as one token. An empty body gives "". An HTTP
            // error status throws from getInputStream.
            return sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
        }
    }
}
