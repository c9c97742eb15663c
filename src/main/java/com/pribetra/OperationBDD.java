package com.pribetra;

/**
 * L'énumération OperationBDD est utilisée pour répertorier
 * les opérations qu'il est possible de lancer sur une
 * base de données.
 */
enum OperationBDD
{
    /* Le contenu de la base de données n'est pas modifié par une requête
     * de sélection. */
    OP_BDD_SELECTION,
    /* Le contenu de la base de données est modifié en ajoutant une ou plusieurs
     * tables. */
    OP_BDD_CREER_TABLE,
    /* Le contenu de la base de données est modifié en supprimant une ou plusieurs
     * tables. */
    OP_BDD_SUPPR_TABLE
};
