CREATE TABLE IF NOT EXISTS ga_activity (
    activity_id VARCHAR(64) NOT NULL PRIMARY KEY,
    start_time INT NOT NULL,
    end_time INT NOT NULL
);
-- the activities on the publish-location index
CREATE TABLE IF NOT EXISTS ga_publish_loc (
    activity_id VARCHAR(64) NOT NULL PRIMARY KEY
);
CREATE TABLE IF NOT EXISTS ga_message (
    message_id VARCHAR(64) NOT NULL PRIMARY KEY,
    to_account_id VARCHAR(64) NOT NULL,
    received_time INT -- NULL until received
);
CREATE TABLE IF NOT EXISTS ga_invite (
    invite_id VARCHAR(64) NOT NULL PRIMARY KEY,
    invitee VARCHAR(128) NOT NULL, -- an account id or a login name (e-mail, phone)
    state SMALLINT NOT NULL DEFAULT 0 -- 0 awaiting an answer
);
CREATE TABLE IF NOT EXISTS ga_task_log (
    log_id VARCHAR(64) NOT NULL PRIMARY KEY,
    account_id VARCHAR(64) NOT NULL,
    is_read TINYINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS ga_badge_num (
    account_id VARCHAR(64) NOT NULL PRIMARY KEY,
    message_num SMALLINT NOT NULL DEFAULT 0,
    invite_num SMALLINT NOT NULL DEFAULT 0,
    task_log_num SMALLINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS ga_template (
    template_id VARCHAR(64) NOT NULL PRIMARY KEY,
    template_pid VARCHAR(64),
    template_name VARCHAR(128),
    ext_attr_type INT NOT NULL,
    create_time INT NOT NULL,
    last_update_time INT NOT NULL,
    define_json TEXT NOT NULL
);
