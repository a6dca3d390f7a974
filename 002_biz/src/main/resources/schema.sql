CREATE TABLE IF NOT EXISTS uim_account (
    id_ BIGINT NOT NULL PRIMARY KEY,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    delete_flag TINYINT(1) NOT NULL DEFAULT 0,
    remark VARCHAR(500),
    login_name VARCHAR(100),
    cn_name VARCHAR(100),
    nick_name VARCHAR(100),
    phone VARCHAR(32),
    email VARCHAR(100),
    logo VARCHAR(500),
    cipher_key VARCHAR(64),
    access_secret VARCHAR(128),
    type INT,
    biz_type INT,
    entity_id BIGINT,
    init_pass TINYINT(1),
    pass_change_period INT,
    pass_change_unit INT,
    pass_last_modify DATETIME,
    pass_rule VARCHAR(200),
    state INT,
    confirm_passed TINYINT(1),
    account_type INT,
    account_level INT,
    system_id BIGINT,
    enable_time DATETIME,
    disable_time DATETIME,
    lock_time DATETIME,
    unlock_time DATETIME,
    unlock_desc VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS uim_organization_member (
    id_ BIGINT NOT NULL PRIMARY KEY,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    delete_flag TINYINT(1) NOT NULL DEFAULT 0,
    account_id BIGINT,
    org_account_id BIGINT
);

CREATE TABLE IF NOT EXISTS uim_person (
    id_ BIGINT NOT NULL PRIMARY KEY,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    delete_flag TINYINT(1) NOT NULL DEFAULT 0,
    account_id BIGINT,
    name VARCHAR(100),
    gender INT,
    birthday VARCHAR(32),
    license_type INT,
    license_code VARCHAR(64),
    license_photo1 VARCHAR(500),
    license_photo2 VARCHAR(500),
    license_photo3 VARCHAR(500),
    license_photo4 VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS uim_account_bind (
    id_ BIGINT NOT NULL PRIMARY KEY,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    delete_flag TINYINT(1) NOT NULL DEFAULT 0,
    master_account_id BIGINT,
    sub_account_id BIGINT,
    third_sys_name VARCHAR(64),
    third_account_type VARCHAR(64),
    third_account_id VARCHAR(128)
);
