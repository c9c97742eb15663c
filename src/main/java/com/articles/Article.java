/*
 * Holds one hiking-shop article as plain mutable state read and written only through its
 * accessors. Every text field starts as an empty string and the numbers start at zero, so an
 * article whose setters were never called gives "" or 0 rather than null.
 */
package com.articles;

/**
 * Un article de la boutique de randonnée, tel qu'il est lu dans la table
 * ARTICLES_RANDO, avec la quantité commandée quand il est dans le panier.
 */
public class Article {
    private String ref = "";
    private String categ = "";
    private String marque = "";
    private String modele = "";
    /**
     * The price is a double; the pages print it with a comma and a euro sign, for example 139,95
     * €.
     */
    private double prix = 0d;
    private String photo = "";
    private String description = "";
    /**
     * Stays 0 until a caller sets the ordered quantity.
     */
    private int quantite = 0;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setCateg(String categ) {
        this.categ = categ;
    }

    public String getMarque() {
        return marque;
    }

    public void setMarque(String marque) {
        this.marque = marque;
    }

    public String getModele() {
        return modele;
    }

    public void setModele(String modele) {
        this.modele = modele;
    }

    public double getPrix() {
        return prix;
    }

    public void setPrix(double prix) {
        this.prix = prix;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantite() {
        return quantite;
    }

    public void setQuantite(int quantite) {
        this.quantite = quantite;
    }
}
