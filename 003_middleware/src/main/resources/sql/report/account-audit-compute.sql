-- Copies the account audit rows not copied yet into the DWH and records every account's current state (CALCULATE),
-- all stamped with the run's date; a rerun for the same date replaces its CALCULATE rows.
WITH cleared AS (
    DELETE FROM dwh_account_audit WHERE created = CAST(:date AS TIMESTAMPTZ) AND event = 'CALCULATE'
)
INSERT INTO dwh_account_audit (created, audit_id, account_id, enable, event)
SELECT CAST(:date AS TIMESTAMPTZ), aa.id, aa.account_id, aa.enable, aa.event
FROM account_audit aa
WHERE aa.id > (SELECT COALESCE(MAX(audit_id), 0) FROM dwh_account_audit)
UNION ALL
SELECT CAST(:date AS TIMESTAMPTZ), NULL, a.id, a.enabled, 'CALCULATE'
FROM account a
