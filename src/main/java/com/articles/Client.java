/*
 * Carries the paying customer's name and delivery address as five strings, each starting empty and
 * set one by one through its setter.
 */
package com.articles;

/**
 * Le client qui paye son panier : son nom et son adresse de livraison.
 */
public class Client {
    private String nom = "";
    private String prenom = "";
    private String adresse = "";
    /**
     * The postal code is kept as text, so a value such as "38000" keeps its exact digits,
     * including any leading zero.
     */
    private String codePost = "";
    private String ville = "";

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getCodePost() {
        return codePost;
    }

    public void setCodePost(String codePost) {
        this.codePost = codePost;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }
}
