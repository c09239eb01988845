CREATE TABLE IF NOT EXISTS sup_device (
    device_id VARCHAR(64) NOT NULL PRIMARY KEY,
    client_version VARCHAR(32),
    os_version VARCHAR(32),
    device_model VARCHAR(64),
    max_frame_len INT NOT NULL DEFAULT 0
);
