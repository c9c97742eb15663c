package com.servlets;

import java.io.IOException;
import java.io.InputStream;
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
        CookieHandler.setDefault(new CookieManager());
    }

    /** Retourne la page obtenue par un GET sur le chemin donné. */
    static String lire(String sChemin) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(URL_BOUTIQUE + sChemin).openConnection();
        try (InputStream in = conn.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            return sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
        }
    }
}
