-- accounts and their login names, as the stand-in sup server keeps them
CREATE TABLE IF NOT EXISTS sup_account (
    account_id VARCHAR(64) NOT NULL PRIMARY KEY,
    nickname VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS sup_login (
    login_type SMALLINT NOT NULL,
    login_name VARCHAR(128) NOT NULL,
    account_id VARCHAR(64) NOT NULL,
    PRIMARY KEY (login_type, login_name)
);
