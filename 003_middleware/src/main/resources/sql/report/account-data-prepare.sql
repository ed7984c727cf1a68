-- For the month up to :firstDayOfMonth: per provider and right holder's channel, the accounts that were enabled in it
-- and subscribed (directly or through a device) to a tariff giving the channel. Replaces the rows of the same run.
WITH period AS (
    SELECT CAST(:firstDayOfMonth AS TIMESTAMPTZ) AS created,
           CAST(:firstDayOfMonth AS TIMESTAMPTZ) - INTERVAL '1 month' AS period_start
), cleared AS (
    DELETE FROM dwh_right_holder_account WHERE created = (SELECT created FROM period)
), active_account AS (
    SELECT DISTINCT daa.account_id
    FROM dwh_account_audit daa CROSS JOIN period p
    WHERE daa.enable AND daa.created BETWEEN p.period_start AND p.created
), account_tarif AS (
    SELECT s.account_id, s.tarif_id
    FROM account_subscription s CROSS JOIN period p
    WHERE s.start < p.created AND (s.stop IS NULL OR s.stop >= p.period_start)
    UNION
    SELECT d.account_id, s.tarif_id
    FROM device_subscription s JOIN device d ON d.id = s.device_id CROSS JOIN period p
    WHERE d.account_id IS NOT NULL AND s.start < p.created AND (s.stop IS NULL OR s.stop >= p.period_start)
)
INSERT INTO dwh_right_holder_account (created, provider_id, right_holder_id, right_holder_contract_id, channel_id, account_count)
SELECT p.created, a.provider_id, rhc.rightholder_id, rhc.id, c.id, COUNT(DISTINCT a.id)
FROM period p
CROSS JOIN active_account aa
JOIN account a ON a.id = aa.account_id
JOIN account_tarif t ON t.account_id = a.id
JOIN tarif_channel_tag tct ON tct.tarif_id = t.tarif_id
JOIN channel_tag_channel ctc ON ctc.channel_tag_id = tct.channel_tag_id
JOIN channel c ON c.id = ctc.channel_id
JOIN right_holder_contract rhc ON rhc.id = c.rightholder_contract_id
GROUP BY p.created, a.provider_id, rhc.rightholder_id, rhc.id, c.id
