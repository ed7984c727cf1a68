-- Devices per device type, for :providerId (all providers when null).
SELECT dt.id AS device_type_id,
       dt.device_type AS device_type,
       COUNT(*) AS device_count
FROM device d
LEFT JOIN device_type dt ON dt.id = d.device_type_id
WHERE CAST(:providerId AS INTEGER) IS NULL OR d.provider_id = :providerId
GROUP BY dt.id, dt.device_type
ORDER BY device_count DESC, dt.device_type
