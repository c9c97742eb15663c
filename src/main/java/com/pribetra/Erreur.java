package com.pribetra;

/**
 * Un message d'erreur à afficher à l'utilisateur (page erreurs.jsp).
 */
public class Erreur {
    private String message = "";

    /**
     * The page escapes the message when it shows it, e.g. an apostrophe comes out as &#039;.
     */
    public Erreur(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
