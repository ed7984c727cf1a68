-- Report rows of :providerId for the run of :firstDayOfMonth (field names of reports/account-by-provider.jrxml).
SELECT rh.rightholder_name AS right_holder_name,
       rhc.contract_number AS contract_number,
       c.display_number AS channel_number,
       c.display_name AS channel_name,
       r.account_count AS account_count
FROM dwh_right_holder_account r
LEFT JOIN right_holder rh ON rh.id = r.right_holder_id
LEFT JOIN right_holder_contract rhc ON rhc.id = r.right_holder_contract_id
LEFT JOIN channel c ON c.id = r.channel_id
WHERE r.provider_id = :providerId
  AND r.created = CAST(:firstDayOfMonth AS TIMESTAMPTZ)
ORDER BY rh.rightholder_name, rhc.contract_number, c.display_number
