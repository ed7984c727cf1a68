--liquibase formatted sql

--changeset middleware:sql-only-tables
-- Tables that only JDBC/native SQL uses (no JPA entity maps them).

-- File bytes of FileStorageService (images, provisioning keys).
CREATE TABLE file_store (
    id BIGSERIAL PRIMARY KEY,
    data BYTEA NOT NULL
);

-- Changes the CAS servers are still to be told about (CasCommandRepository, CasSender).
CREATE TABLE cas_command (
    id BIGSERIAL PRIMARY KEY,
    resource_id VARCHAR(255),
    resource_name VARCHAR(255),
    timestamp TIMESTAMP NOT NULL DEFAULT now()
);

-- Key pairs given to providers (ProviderKeyHistoryRepository).
CREATE TABLE provider_key_history (
    id BIGSERIAL PRIMARY KEY,
    provider_id INTEGER NOT NULL,
    public_key_id BIGINT,
    private_key_id BIGINT,
    created TIMESTAMP NOT NULL DEFAULT now()
);

-- DWH: account states per report run (sql/report/account-audit-compute.sql).
-- Monthly partitions come from sql/partitioning/dwh-account-audit.sql.peb (DwhService).
CREATE TABLE dwh_account_audit (
    created TIMESTAMPTZ NOT NULL,
    audit_id BIGINT,
    account_id INTEGER NOT NULL,
    enable BOOLEAN NOT NULL,
    event VARCHAR(16) NOT NULL
) PARTITION BY RANGE (created);

-- DWH: accounts with access to each right holder's channel, per provider and report run
-- (sql/report/account-data-prepare.sql). Monthly partitions come from
-- sql/partitioning/dwh-right-holder-account.sql.peb (DwhService).
CREATE TABLE dwh_right_holder_account (
    created TIMESTAMPTZ NOT NULL,
    provider_id INTEGER NOT NULL,
    right_holder_id INTEGER NOT NULL,
    right_holder_contract_id INTEGER,
    channel_id INTEGER NOT NULL,
    account_count BIGINT NOT NULL
) PARTITION BY RANGE (created);

CREATE INDEX dwh_right_holder_account_provider_idx ON dwh_right_holder_account (provider_id, created);
CREATE INDEX dwh_right_holder_account_right_holder_idx ON dwh_right_holder_account (right_holder_id, created);
