package com.pribetra;

import com.articles.Article;

import java.util.Vector;

public class GestionnairePanier {
    Vector<Article> vArticles = null;
    boolean bEstPaye = false;

    public GestionnairePanier() {
        vArticles = new Vector<Article>();
    }

    public void ajouterAchat(Article art) {
        Article artPan = null;
        boolean bArtTrouve = false;

        if (art == null) return;

        // Déterminer si l'article EST déjà dans le panier.
        for (int i = 0; i < vArticles.size() && !bArtTrouve; i++) {
            // Articles are matched by reference. A new reference stores the passed object itself
            // with its quantity set to 1. A known one only increments the stored article, and the
            // argument is not kept.
            if (vArticles.get(i).getRef().equals(art.getRef())) {
                // Article trouvé.
                artPan = vArticles.get(i);
                bArtTrouve = true;
            }
        }

        // Traiter d'éventuels doublons.
        if (bArtTrouve) {
            // L'article est déjà dans le panier.
            // Incrémenter la quantité de 1.
            artPan.setQuantite(artPan.getQuantite()+1);
        }
        else {
            // L'article N'EST PAS dans le panier.
            // L'ajouter en initialisant la propriété quantité à 1.
            art.setQuantite(1);
            vArticles.add(art);
        }
    }

    // Modifier la quantité d'un article dans le panier.
    public void modifieAchat(String sRefArticle, int quantite) {
        for(int i=0; i<vArticles.size(); i++){
            if(vArticles.get(i).getRef().equals(sRefArticle)){
                // The quantity is stored as given, without any range check.
                vArticles.get(i).setQuantite(quantite);
            }
        }
    }

    // Enlever un article du panier.
    public void enleverAchat(String sRefArticle) {
        for(int i=0; i<vArticles.size(); i++){
            if(vArticles.get(i).getRef().equals(sRefArticle)){
                vArticles.remove(i);
            }
        }
    }

    public Vector<Article> donneContenu() {
        // The internal vector itself is returned, so changing it changes the cart.
        return vArticles;
    }

    public boolean getEstPaye(){
        return bEstPaye;
    }

    public void setEstPaye(boolean bEstPaye){
        this.bEstPaye = bEstPaye;
    }

    public double getPrixTotalPanier(){
        double prixTotal = 0d;
        for (int i=0; i<vArticles.size(); i++){
            // Sum of price times quantity, for example 12.5 × 2 + 3.0 × 1 = 28.0.
            prixTotal += (vArticles.get(i).getPrix()*vArticles.get(i).getQuantite());
        }
        return prixTotal;
    }
}
