package com.pribetra;

/**
 * La classe ParametresConnexion sert tout simplement à garder les
 * informations nécessaires à une connexion avec une base de données.
 */
public class ParametresConnexion
{
    /**
     * Connecting reads only Url, Utilisateur and Pwd. Url is not built from Serveur, Port and
     * Base, so it must be kept consistent with them by hand.
     */
    public String Serveur   = "localhost";
    public String Port      = "3306";
    public String Base      = "test";
    public String Utilisateur  = "root";
    public String Pwd       = "";
    public String Url       = "jdbc:mysql://localhost:3306/test";
    /**
     * Loaded by the GestionConnexion constructor before any connection is opened.
     */
    public static final String CLASSE = "com.mysql.jdbc.Driver";

    /**
     * Constructeur par défaut.
     */
    public ParametresConnexion()
    {
    }

    /**
     * Constructeur par copie.
     * @param params L'objet des paramètres de connexion à copier.
     */
    public ParametresConnexion(ParametresConnexion params)
    {
        // Strings are immutable, so the copy does not change when params later does. params must
        // not be null.
        this.CopierDepuis(params);
    }

    /**
     * Un constructeur qui prend en paramètre tous les paramètres de connexion.
     * @param serveur Le serveur. Exemple "localhost".
     * @param port Le port. Exemple "8805".
     * @param base La base de données. Exemple "geoserveur"
     * @param utilisateur Le nom de l'utilisateur. Exemple "root".
     * @param pwd Le mot de passe de l'utilisateur. Exemple "root".
     * @param url L'url jdbc. Exemple "jdbc:mysql://localhost/geoserveur".
     */
    public ParametresConnexion(String serveur, String port, String base,
        String utilisateur, String pwd, String url)
    {
        // Values are stored without checks; url must be a complete JDBC URL.
        Serveur = serveur;
        Port = port;
        Base = base;
        Utilisateur = utilisateur;
        Pwd = pwd;
        Url = url;
    }

    /**
     * Une méthode pour copier les paramètres contenu dans l'objet
     * params vers l'objet courant.
     * @param params L'objet des paramètres de connexion à copier.
     */
    public void CopierDepuis(ParametresConnexion params)
    {
        Serveur = params.Serveur;
        Port = params.Port;
        Base = params.Base;
        Utilisateur = params.Utilisateur;
        Pwd = params.Pwd;
        Url = params.Url;
    }
}
