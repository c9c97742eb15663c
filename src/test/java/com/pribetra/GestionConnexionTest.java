/*
 * Checks GestionConnexion directly against a live database. Each test gets a new open connection
 * from which TEST_GESTION_CONNEXION has been dropped. The assertions show that
 * lancerRequeteModifBDD returns the number of rows changed, or -1 when the statement fails, and
 * that every failure appends one message to getErreurs().
 */
package com.pribetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Les appels de GestionConnexion que la boutique ne fait pas elle-même,
 * sur la base "test" des paramètres par défaut.
 */
public class GestionConnexionTest {
    private GestionConnexion gestConn = null;

    @Before
    public void ouvrir() throws Exception {
        gestConn = new GestionConnexion();
        gestConn.ouvrir();
        gestConn.lancerRequeteModifBDD("DROP TABLE IF EXISTS TEST_GESTION_CONNEXION");
    }

    @After
    public void fermer() {
        // Reopens first because some tests leave the connection closed, either by closing it or by
        // failing to open it.
        gestConn.ouvrir();
        gestConn.lancerRequeteModifBDD("DROP TABLE IF EXISTS TEST_GESTION_CONNEXION");
        gestConn.fermerConnexion();
    }

    @Test
    public void requeteModifRetourneLeNombreDeLignesModifiees() {
        // A CREATE TABLE changes no rows, so 0 is expected.
        assertEquals(0, gestConn.lancerRequeteModifBDD(
            "CREATE TABLE TEST_GESTION_CONNEXION (ID INT, NOM VARCHAR(20))"));
        assertEquals(3, gestConn.lancerRequeteModifBDD(
            "INSERT INTO TEST_GESTION_CONNEXION VALUES (1, 'a'), (2, 'b'), (3, 'c')"));
        // Only the rows with ID 2 and 3 match ID > 1, which gives 2.
        assertEquals(2, gestConn.lancerRequeteModifBDD(
            "UPDATE TEST_GESTION_CONNEXION SET NOM = 'z' WHERE ID > 1"));
        assertTrue(gestConn.getErreurs().isEmpty());
    }

    @Test
    public void requeteErroneeEnregistreLErreur() {
        // The table was dropped in ouvrir(), so the DELETE fails and -1 comes back with an error
        // message naming the table.
        assertEquals(-1, gestConn.lancerRequeteModifBDD("DELETE FROM TEST_GESTION_CONNEXION"));
        assertEquals(1, gestConn.getErreurs().size());
        assertTrue(gestConn.getErreurs().get(0).contains("TEST_GESTION_CONNEXION"));

        assertFalse(gestConn.lancerRequeteSelection("SELECT * FROM TEST_GESTION_CONNEXION"));
        // Errors accumulate rather than replace one another, so the second failure makes the count
        // 2.
        assertEquals(2, gestConn.getErreurs().size());
    }

    @Test
    public void infosConnexionDonnentLEtat() {
        assertEquals("Etat de la connexion : ouverte", gestConn.getInfosConnexion().get(0));
        gestConn.fermerConnexion();
        assertEquals("Etat de la connexion : fermée", gestConn.getInfosConnexion().get(0));
    }

    @Test
    public void serveurInjoignableLaisseLaConnexionFermee() {
        ParametresConnexion params = new ParametresConnexion();
        // Points the URL at a port the test expects to be unreachable, so ouvrir must leave the
        // connection closed and record an error.
        params.Url = "jdbc:mysql://localhost:1/test";
        gestConn.ouvrir(params);

        assertFalse(gestConn.estOuverte());
        assertFalse(gestConn.getErreurs().isEmpty());
    }
}
