-- Report rows of :rightHolderId for the run of :firstDayOfMonth (field names of reports/account-by-right-holder.jrxml).
SELECT p.provider_name AS provider_name,
       rhc.contract_number AS contract_number,
       c.display_number AS channel_number,
       c.display_name AS channel_name,
       r.account_count AS account_count
FROM dwh_right_holder_account r
LEFT JOIN provider p ON p.id = r.provider_id
LEFT JOIN right_holder_contract rhc ON rhc.id = r.right_holder_contract_id
LEFT JOIN channel c ON c.id = r.channel_id
WHERE r.right_holder_id = :rightHolderId
  AND r.created = CAST(:firstDayOfMonth AS TIMESTAMPTZ)
ORDER BY p.provider_name, rhc.contract_number, c.display_number
