package com.pribetra;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/**
 * La classe GestionConnexion sert simplement à gérer une connexion et à effectuer certaines
 * opérations de base sur une BDD: ouvrir/fermer une connexion, lancer une requête de
 * sélection de BDD ou de modification de BDD.
 */
public class GestionConnexion
{
    // Les paramètres de connexion
    private ParametresConnexion paramsConn;
    // La connexion à la base de données
    private Connection connection = null;
    // La destination de requêtes SQL simples
    private Statement statement = null;
    // La dernière requête SQL executée
    private String requeteSQL = "";
    // Le résultat de l'exécution d'une requête de sélection
    private ResultSet resultSet = null;
    // Un vecteur qui contient les erreurs reçues
    private Vector<String> vs_erreurs = null;
    // Un vecteur qui contient les anomalies reçues
    private Vector<String> vs_anomalies = null;

    /**
     * Un constructeur par défaut.
     * Initialise les paramètres de connexion et charge le pilote JDBC.
     * @exception Exception
     */
    public GestionConnexion() throws ClassNotFoundException, Exception
    {
        statement = null;
        resultSet = null;
        requeteSQL = "";
        paramsConn = new ParametresConnexion();
        vs_erreurs = new Vector<String>();
        vs_anomalies = new Vector<String>();

        // Charger (et instancier) la classe "com.mysql.jdbc.Driver".
        try
        {
            // Loading the driver class by name lets its static initialiser register it with
            // DriverManager. Without it, getConnection in ouvrir() may find no driver for the
            // jdbc:mysql URL.
            Class.forName(ParametresConnexion.CLASSE).newInstance();
        }
        catch (ClassNotFoundException ex)
        {
            // The message names the class that could not be loaded, so the caller sees which
            // driver is missing.
            throw new ClassNotFoundException("La classe '" + ParametresConnexion.CLASSE
                + "' n'a pas été trouvée.");
        }
        catch (Exception ex)
        {
            // Any other failure while creating the driver instance propagates unchanged.
            throw ex;
        }
    }

    /**
     * Ouvre une nouvelle connexion en utilisant les paramètres contenus
     * dans params.
     * @param params
     * @exception NullPointerException
     */
    public void ouvrir(ParametresConnexion params)
    {
        // Checked before copying, so a null argument leaves the current parameters untouched.
        if (params == null)
        {
            throw new NullPointerException();
        }

        // The values are copied into the held object, so later changes to params do not affect
        // this connection.
        paramsConn.CopierDepuis(params);

        this.ouvrir();
    }

    /**
     * Ouvre une nouvelle connexion en utilisant les paramètres de connexion
     * actuels.
     */
    public void ouvrir()
    {
        // The previous connection and its query resources are closed first, so reopening never
        // leaves one behind. Failures are not thrown but added to getErreurs(). After a failure
        // the connection is null or closed, and estOuverte() returns false.
        try
        {
            // Fermer la connexion avec la base de données.
            this.fermerConnexion();

            // Ouvrir la connexion avec la base de données.
            connection = DriverManager.getConnection(paramsConn.Url, paramsConn.Utilisateur,
                paramsConn.Pwd);

            // Traiter les éventuelles anomalies SQL (warnings) de la connexion.
            traiterWarning(connection.getWarnings());
        }
        catch (SQLException ex)
        {
            // Closing here also covers the case where getConnection succeeded but reading its
            // warnings failed.
            traiterSQLException(ex);

            // Fermer la connexion avec la base de données.
            this.fermerConnexion();
        }
    }

    /**
     * Indique si la connexion actuelle avec la base de donnée est ouverte.
     * @return L'état actuel de la connexion.
     */
    public boolean estOuverte()
    {
        // False both when no connection exists and when isClosed() itself fails. isClosed() only
        // reports whether close() was called, not whether the server is still reachable.
        boolean bOuverte = false;

        try
        {
            if (connection != null)
            {
                bOuverte = !connection.isClosed();
            }
        }
        catch (SQLException ex)
        {
            traiterSQLException(ex);
        }

        return bOuverte;
    }

    /**
     * Ferme le resultSet et le statement s'ils ne sont pas à la valeur null,
     * et initialise requeteSQL à la chaine vide.
     */
    public void fermerRessourcesRequete()
    {
        try
        {
            // The result set is closed before its statement. Each field is set to null so a second
            // call closes nothing twice.
            if (resultSet != null)
            {
                resultSet.close();
                resultSet = null;
            }

            if (statement != null)
            {
                statement.close();
                statement = null;
            }

            // Only reached if both closes succeed; on failure the last query text is kept.
            requeteSQL = "";
        }
        catch (SQLException ex)
        {
            traiterSQLException(ex);
        }
    }

    /**
     * Ferme la connexion à la base de données et remet à zéro les ressources
     * liées à cette connexion.
     */
    public void fermerConnexion()
    {
        // Query resources are released first because they belong to this connection.
        try
        {
            // Libérer les ressources en fermant le resultSet et le statment.
            this.fermerRessourcesRequete();

            // Fermer la connexion.
            if (connection != null)
            {
                connection.close();
                connection = null;
            }
        }
        catch (SQLException ex)
        {
            traiterSQLException(ex);
        }
    }

    /**
     * Lancer une requête de selection.
     * @param query La requête SQL à lancer.
     * @param params Les valeurs des paramètres '?' de la requête, dans l'ordre.
     * @return Le succès de l'opération.
     */
    public boolean lancerRequeteSelection(String query, Object... params)
    {
        boolean res = true;

        try
        {
            if (connection != null)
            {
                // Libérer les ressources en fermant le resultSet et le statment.
                this.fermerRessourcesRequete();

                // Créer un statement SQL préparé et lui passer les paramètres.
                PreparedStatement prepStatement = connection.prepareStatement(query);
                // Stored before parameters are bound and the query is run, so that on a failure
                // the catch block can close this statement.
                statement = prepStatement;
                // JDBC numbers placeholders from 1, hence idParam + 1. params must match the '?'
                // of query in number and order.
                for (int idParam = 0; idParam < params.length; idParam++)
                {
                    prepStatement.setObject(idParam + 1, params[idParam]);
                }

                // Traiter les éventuels anomalies SQL (warnings) du statement.
                traiterWarning(statement.getWarnings());

                // Exécuter la requête SQL et retourner le resultSet de la requête de
                // sélection.
                resultSet = prepStatement.executeQuery();

                // Traiter les éventuelles anomalies SQL (warnings) du resultSet.
                traiterWarning(resultSet.getWarnings());

                // Set only after a successful execution; on failure fermerRessourcesRequete()
                // resets it to "".
                requeteSQL = query;
            }
        }
        catch (SQLException ex)
        {
            traiterSQLException(ex);

            // Libérer les ressources en fermant le resultSet et le statment.
            this.fermerRessourcesRequete();

            res = false;
        }

        return res;
    }

    /**
     * Lancer une requête de modification de la BDD.
     * @param query La requête SQL à lancer.
     * @return Le nombre d'enregistrements modifiés ou -1 si une erreur est survenue.
     */
    public int lancerRequeteModifBDD(String query)
    {
        // Stays 0 when no connection exists; -1 only after an SQLException. A plain Statement is
        // used, so query takes no '?' parameters.
        int res = 0;

        try
        {
            if (connection != null)
            {
                // Libérer les ressources en fermant le resultSet et le statment.
                this.fermerRessourcesRequete();

                // Créer un statement SQL.
                statement = connection.createStatement();

                // Exécuter la requête SQL et retourner le nombre d'enregistrements modifiés.
                res = statement.executeUpdate(query);

                // Traiter les éventuels anomalies SQL (warnings) du statement.
                traiterWarning(statement.getWarnings());

                requeteSQL = query;
            }
        }
        catch (SQLException ex)
        {
            traiterSQLException(ex);

            // Libérer les ressources en fermant le resultSet et le statment.
            this.fermerRessourcesRequete();

            res = -1;
        }

        return res;
    }

    /**
     * Retourne les paramètres de la connexion actuelle.
     * @return Les paramètres de la connexion actuelle.
     */
    public ParametresConnexion getParametresConnexion()
    {
        // Returns a copy, so callers cannot change the parameters used by the next ouvrir().
        return new ParametresConnexion(paramsConn);
    }

    /**
     * Retourne la requête SQL.
     * @return La requête SQL.
     */
    public String getRequeteSQL()
    {
        return requeteSQL;
    }

    /**
     * Retourne un vecteur contenant les informations sur la
     * connexion.
     * @return Un vecteur de chaine de caractères.
     */
    public Vector<String> getInfosConnexion()
    {
        Vector<String> vs_infosConn = new Vector<String>();

        try
        {
            // When open, the URL shown comes from the driver metadata rather than from paramsConn.
            if (this.estOuverte())
            {
                vs_infosConn.add("Etat de la connexion : ouverte");
                vs_infosConn.add("------------------------------");

                DatabaseMetaData dmd = connection.getMetaData();

                vs_infosConn.add("Connexion : " + dmd.getURL());
                vs_infosConn.add("Driver : " + dmd.getDriverName());
                vs_infosConn.add("Version : " + dmd.getDriverVersion());
            }
            else
            {
                vs_infosConn.add("Etat de la connexion : fermée");
                vs_infosConn.add("------------------------------");
                vs_infosConn.add("Connexion : " + paramsConn.Url);
                vs_infosConn.add("Utilisateur : " + paramsConn.Utilisateur);
                // Only the password length is listed, never its text.
                vs_infosConn.add("Mot de passe : " + paramsConn.Pwd.length() + " caractère(s)");
            }
        }
        catch (SQLException ex)
        {
            traiterSQLException(ex);
        }

        return vs_infosConn;
    }

    /**
     * Lit les noms des colonnes de la requête de sélection actuelle.
     * @return Un vecteur de chaine de caractère qui contient les noms des colonnes de la requête.
     */
    public Vector<String> getNomsColonnes()
    {
        Vector<String> vs_cols = new Vector<String>();

        try
        {
            // Names come from the result set metadata, so this still works after getDataVector()
            // has read every row. If a modification query ran last, a statement exists but no
            // result set, and an empty vector is returned with no anomaly.
            if (resultSet != null)
            {
                ResultSetMetaData rsmd = resultSet.getMetaData();
                int nbrCols = rsmd.getColumnCount();

                for (int idCol = 1; idCol <= nbrCols; idCol++)
                {
                    vs_cols.add(rsmd.getColumnName(idCol));
                }
            }
            else
            if (statement == null)
            {
                // Enregistrer une anomalie.
                vs_anomalies.add("Vous n'avez pas encore lancé la requête!!");
            }
       }
       catch (SQLException ex)
       {
           traiterSQLException(ex);
       }

       return vs_cols;
    }

    /**
     * Retourne les données de requête sous forme de vecteur de vecteurs.
     * Si la requête ne retourne aucun enregistrement, le vecteur retourné est vide et
     * l'anomalie "Aucune donnée trouvée!!" est enregistrée.
     * @return Un vecteur contenant les données de la requête.
     */
    public Vector<Vector<Object>> getDataVector()
    {
        Vector<Vector<Object>> v_datas = new Vector<Vector<Object>>();

        try
        {
            // Requires a preceding successful selection, because resultSet is used without a null
            // check.
            ResultSetMetaData rsmd = resultSet.getMetaData();

            // next() only moves forward, so the rows are consumed. A second call for the same
            // query returns an empty vector and records the anomaly again.
            if (rsmd.getColumnCount() > 0)
            {
                // Remplir les datas.
                while (resultSet.next())
                {
                    Vector<Object> vo_ligne = new Vector<Object>();

                    for (int idCol = 1; idCol <= rsmd.getColumnCount(); idCol++)
                    {
                        // Values are read in metadata order, so position idCol-1 in each row
                        // matches position idCol-1 in getNomsColonnes().
                        vo_ligne.add(resultSet.getObject(idCol));
                    }

                    v_datas.add(vo_ligne);
                }
            }

            // Enregistrer une anomalie s'il n'y a pas de données.
            if (v_datas.isEmpty())
            {
                // An empty result counts as an anomaly, not an error, and an empty vector is still
                // returned.
                vs_anomalies.add("Aucune donnée trouvée!!");
            }
        }
        catch (SQLException ex)
        {
            traiterSQLException(ex);
        }

        return v_datas;
    }

    /**
     * Transforme les informations de l'exception SQL en chaine de caractères non formatée mais
     * prête pour l'affichage dans une zone de texte, et ajoute la chaine de caractères au vecteur
     * des erreurs "vs_erreurs".
     * @param ex
     */
    public void traiterSQLException(SQLException ex)
    {
        String str_ex = "********* SQLException *********\n";

        // One entry is added for each exception in the getNextException() chain.
        while (ex != null)
        {
            str_ex = "SQLState : " + ex.getSQLState() + "\n";
            str_ex += "Message : " + ex.getMessage() + "\n";
            str_ex += "------------------------------\n";

            vs_erreurs.add(str_ex);

            ex = ex.getNextException();
        }
    }

    /**
     * Transforme les informations de la SQLWarning en chaine de caractères non formatée mais
     * prête pour l'affichage dans une zone de texte, et ajoute la chaine de caractères au vecteur
     * des anomalies "vs_anomalies".
     * @param warn
     */
    public void traiterWarning(SQLWarning warn)
    {
        String str_an = "********* SQLWarning *********\n";

        // One anomaly is added for each warning in the chain; a null warning adds nothing.
        while (warn != null)
        {
            str_an = "SQLState : " + warn.getSQLState() + "\n";
            str_an += "Message : " + warn.getMessage() + "\n";
            str_an += "------------------------------\n";

            vs_anomalies.add(str_an);

            warn = warn.getNextWarning();
        }
    }

    /**
     * Retourne la liste des erreurs sous forme de vecteur de chaines de caractères.
     * @return Une copie des chaines de caractères des erreurs.
     */
    public Vector<String> getErreurs()
    {
        // Returns a copy so callers cannot alter the stored list. It is emptied only through
        // effaceErreurs().
        return new Vector<String>(vs_erreurs);
    }

    /**
     * Retourne la liste des anomalies sous forme de vecteur de chaines de
     * caractères.
     * @return Une copie des chaines de caractères des anomalies.
     */
    public Vector<String> getAnomalies()
    {
        // Returns a copy; the anomalies accumulate across queries until effaceAnomalies() is
        // called.
        return new Vector<String>(vs_anomalies);
    }

    /**
     * Efface toutes les erreurs de la liste des erreurs.
     */
    public void effaceErreurs()
    {
        vs_erreurs.clear();
    }

    /**
     * Efface toutes les anomalies de la liste des anomalies.
     */
    public void effaceAnomalies()
    {
        vs_anomalies.clear();
    }
}
