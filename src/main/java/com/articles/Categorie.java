package com.articles;

/**
 * Une catégorie d'articles, telle qu'elle est lue dans la table CATEGORIE_RANDO.
 */
public class Categorie {
    /**
     * 0 until set. The catalogue filter sends -1 to mean every category, so a real row should not
     * use that id.
     */
    private int id = 0;
    private String cat = "";

    public Categorie() {
    }

    public Categorie(int id, String cat) {
        this.id = id;
        this.cat = cat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }
}
