package com.pribetra;

import com.articles.Article;
import com.articles.Categorie;

import java.util.Vector;

/**
 * Builds Article and Categorie objects from SELECT results. Both query methods are synchronized
 * because they share one GestionConnexion, whose statement and result set every query replaces.
 */
public class GestionnaireArticles {
    private static GestionnaireArticles instanceUnique = null;
    private GestionConnexion gestConn = null;
    /**
     * Holds the default connection values; each query opens the connection with them when it is
     * closed.
     */
    private ParametresConnexion paramsConn = null;

    public GestionnaireArticles() throws Exception{
        gestConn = new GestionConnexion();
        paramsConn = new ParametresConnexion();
    }

    /**
     * sConditions is appended as given after WHERE, and each '?' in it is bound from params in
     * order. The connection is closed again before returning.
     */
    public synchronized Vector<Article> donnerListeArticles(String sConditions, Object... params) throws Exception{
        Vector<Vector<Object>> vResReq = null;
        Vector<String> vLstCols = null;
        Vector<Article> vLstArts = null;
        Article tmpArt = null;
        String sReqSQL = "";

        // S'assurer que la connexion est ouverte.
        if (!gestConn.estOuverte()) {
            gestConn.ouvrir(paramsConn);
        }

        // Checked again because ouvrir() reports failures through the error list instead of
        // throwing.
        if (!gestConn.estOuverte()) {
            throw new Exception("La connexion avec la base de données n'a pas pu être établie.");
        }

        // Créer une requete SQL de selection.
        sReqSQL = "SELECT * FROM ARTICLES_RANDO";

        // On tient ici compte des conditions passées en paramètre.
        if (sConditions != null && !sConditions.equals(""))
            sReqSQL += " WHERE " + sConditions;

        // Lancer la requête SQL et récupérer le résultat.
        if (gestConn.lancerRequeteSelection(sReqSQL, params)) {
            // Récupérer les données de la requêtes dans un vecteur de sous-vecteurs.
            vResReq = gestConn.getDataVector();

            // Récupérer les noms des colonnes de la requete dans un vecteur.
            vLstCols = gestConn.getNomsColonnes();

            // Convertir les enregistrements en articles.
            vLstArts = new Vector<Article>(vResReq.size());

            for (int iArt = 0; iArt < vResReq.size(); iArt++) {
                tmpArt = new Article();

                // iCol indexes both the column names and the row values, since both follow the
                // metadata order.
                for (int iCol = 0; iCol < vLstCols.size(); iCol++) {
                    // Names are matched case-insensitively. Other columns are ignored, and fields
                    // with no column keep the defaults of Article. String.valueOf turns a NULL
                    // value into the text "null".
                    if (vLstCols.get(iCol).toUpperCase().equals("REFERENCE"))
                        tmpArt.setRef(String.valueOf(vResReq.get(iArt).get(iCol)));
                    else
                        if (vLstCols.get(iCol).toUpperCase().equals("CATEGORIE"))
                            tmpArt.setCateg(String.valueOf(vResReq.get(iArt).get(iCol)));
                        else
                            if (vLstCols.get(iCol).toUpperCase().equals("MARQUE"))
                                tmpArt.setMarque(String.valueOf(vResReq.get(iArt).get(iCol)));
                            else
                                if (vLstCols.get(iCol).toUpperCase().equals("MODELE"))
                                    tmpArt.setModele(String.valueOf(vResReq.get(iArt).get(iCol)));
                                else
                                    if (vLstCols.get(iCol).toUpperCase().equals("PRIX"))
                                        tmpArt.setPrix(Double.parseDouble(vResReq.get(iArt).get(iCol).toString()));
                                    else
                                        if (vLstCols.get(iCol).toUpperCase().equals("PHOTO"))
                                            tmpArt.setPhoto(String.valueOf(vResReq.get(iArt).get(iCol)));
                                        else
                                            if (vLstCols.get(iCol).toUpperCase().equals("DESCRIPTION"))
                                                tmpArt.setDescription(String.valueOf(vResReq.get(iArt).get(iCol)));
                }

                vLstArts.add(tmpArt);
            }
        }

        // Fermer la connexion.
        gestConn.fermerConnexion();

        // null when the selection failed; an empty vector when it found no rows.
        return vLstArts;
    }

    /**
     * No parameters are passed to the selection, so sConditions cannot contain '?'.
     */
    public synchronized Vector<Categorie> donnerListeCategories(String sConditions) throws Exception{
        Vector<Vector<Object>> vResReq = null;
        Vector<String> vLstCols = null;
        Vector<Categorie> vLstCats = null;
        Categorie tmpCat = null;
        String sReqSQL = "";

        // S'assurer que la connexion est ouverte.
        if (!gestConn.estOuverte()) {
            gestConn.ouvrir(paramsConn);
        }

        if (!gestConn.estOuverte()) {
            throw new Exception("La connexion avec la base de données n'a pas pu être établie.");
        }

        // Créer une requete SQL de selection.
        sReqSQL = "SELECT * FROM CATEGORIE_RANDO";

        // On tient ici compte des conditions passées en paramètre.
        if (sConditions != null && !sConditions.equals(""))
            sReqSQL += " WHERE " + sConditions;

        // Lancer la requête SQL et récupérer le résultat.
        if (gestConn.lancerRequeteSelection(sReqSQL)) {
            // Récupérer les données de la requêtes dans un vecteur de sous-vecteurs.
            vResReq = gestConn.getDataVector();

            // Récupérer les noms des colonnes de la requete dans un vecteur.
            vLstCols = gestConn.getNomsColonnes();

            // Convertir les enregistrements en catégories.
            vLstCats = new Vector<Categorie>(vResReq.size());

            for (int iCat = 0; iCat < vResReq.size(); iCat++) {
                tmpCat = new Categorie();

                for (int iCol = 0; iCol < vLstCols.size(); iCol++) {
                    // ID must hold a value that parses as an int; CAT is kept as text.
                    if (vLstCols.get(iCol).toUpperCase().equals("ID"))
                        tmpCat.setId(Integer.parseInt(vResReq.get(iCat).get(iCol).toString()));
                    else
                        if (vLstCols.get(iCol).toUpperCase().equals("CAT"))
                            tmpCat.setCat(String.valueOf(vResReq.get(iCat).get(iCol)));
                }

                vLstCats.add(tmpCat);
            }
        }

        // Fermer la connexion.
        gestConn.fermerConnexion();

        // null when the selection failed; an empty vector when it found no rows.
        return vLstCats;
    }

    public static GestionnaireArticles getInstanceUnique() throws Exception {
        if (instanceUnique == null) {
            instanceUnique = new GestionnaireArticles();
        }

        return instanceUnique;
    }

    public static void setInstanceUnique(GestionnaireArticles instanceUnique) {
        // A null argument is ignored, so the instance can be replaced but never cleared.
        if (instanceUnique == null) return;
        GestionnaireArticles.instanceUnique = instanceUnique;
    }
}
