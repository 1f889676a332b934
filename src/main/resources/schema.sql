-- Run at every start.
CREATE TABLE IF NOT EXISTS people (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL UNIQUE
);
CREATE TABLE IF NOT EXISTS customers (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    phone VARCHAR(20) NOT NULL
);
CREATE TABLE IF NOT EXISTS addresses (
    id INT AUTO_INCREMENT PRIMARY KEY,
    customer INT NOT NULL REFERENCES customers (id),
    address VARCHAR(255),
    city VARCHAR(100),
    zipcode VARCHAR(10),
    entrycode VARCHAR(20),
    escalier VARCHAR(20),
    etage VARCHAR(20),
    interphone VARCHAR(20),
    batiment VARCHAR(20),
    appartement VARCHAR(20),
    societe VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS caisses (
    id INT AUTO_INCREMENT PRIMARY KEY,
    address_machine VARCHAR(64) NOT NULL,
    ouverte BOOLEAN NOT NULL,
    date_open TIMESTAMP NOT NULL,
    date_close TIMESTAMP,
    user_open INT NOT NULL REFERENCES people (id),
    user_close INT REFERENCES people (id),
    fond_caisse DECIMAL(10, 2) NOT NULL
);
CREATE TABLE IF NOT EXISTS tickets (
    id INT AUTO_INCREMENT PRIMARY KEY,
    datenew TIMESTAMP NOT NULL,
    person INT NOT NULL REFERENCES people (id)
);
CREATE TABLE IF NOT EXISTS payments (
    ticket INT NOT NULL REFERENCES tickets (id),
    payment VARCHAR(50) NOT NULL,
    total DECIMAL(10, 2) NOT NULL
);
CREATE TABLE IF NOT EXISTS taxlines (
    ticket INT NOT NULL REFERENCES tickets (id),
    taxname VARCHAR(50) NOT NULL,
    amount DECIMAL(10, 2) NOT NULL
);
