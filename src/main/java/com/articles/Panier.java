package com.articles;

/**
 * Le panier tel que les pages l'affichent : son prix total.
 */
public class Panier {
    private double prixTotal = 0d;

    /**
     * Only the total is held and there is no setter, so a changed cart needs a new Panier.
     */
    public Panier(double prixTotal) {
        this.prixTotal = prixTotal;
    }

    public double getPrixTotal() {
        return prixTotal;
    }
}
