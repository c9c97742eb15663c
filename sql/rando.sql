-- Tables et données d'exemple de la boutique de randonnée (base "test").
-- Rechargeable à volonté : mariadb -uroot test < sql/rando.sql
SET NAMES utf8mb4;

DROP TABLE IF EXISTS ARTICLES_RANDO;
DROP TABLE IF EXISTS CATEGORIE_RANDO;

CREATE TABLE CATEGORIE_RANDO (
    ID INT NOT NULL PRIMARY KEY,
    CAT VARCHAR(50) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE ARTICLES_RANDO (
    REFERENCE VARCHAR(20) NOT NULL PRIMARY KEY,
    CATEGORIE INT NOT NULL,
    MARQUE VARCHAR(50) NOT NULL,
    MODELE VARCHAR(50) NOT NULL,
    PRIX DECIMAL(8,2) NOT NULL,
    PHOTO VARCHAR(100) NOT NULL,
    DESCRIPTION VARCHAR(255) NOT NULL,
    FOREIGN KEY (CATEGORIE) REFERENCES CATEGORIE_RANDO (ID)
) DEFAULT CHARSET=utf8mb4;

INSERT INTO CATEGORIE_RANDO (ID, CAT) VALUES
    (1, 'Chaussures'),
    (2, 'Sacs à dos'),
    (3, 'Bâtons');

INSERT INTO ARTICLES_RANDO (REFERENCE, CATEGORIE, MARQUE, MODELE, PRIX, PHOTO, DESCRIPTION) VALUES
    ('CH-001', 1, 'Salomon', 'X Ultra 4', 129.90, 'images/photo-absente.png', 'Chaussure basse de randonnée, semelle Contagrip.'),
    ('CH-002', 1, 'Meindl', 'Borneo 2', 219.00, 'images/photo-absente.png', 'Chaussure montante en cuir pour le trek.'),
    ('CH-003', 1, 'Lowa', 'Renegade GTX', 189.50, 'images/photo-absente.png', 'Chaussure mi-montante imperméable.'),
    ('SAC-001', 2, 'Deuter', 'Futura 32', 139.95, 'images/photo-absente.png', 'Sac de 32 litres à dos ventilé.'),
    ('SAC-002', 2, 'Osprey', 'Talon 22', 109.00, 'images/photo-absente.png', 'Sac léger de 22 litres pour la journée.'),
    ('SAC-003', 2, 'Millet', 'Ubic 40', 89.90, 'images/photo-absente.png', 'Sac de 40 litres pour deux jours.');
