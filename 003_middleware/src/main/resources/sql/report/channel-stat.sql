-- Channel viewing between :dateStart and :dateEnd, for the devices of :providerId (all providers when null),
-- for the channels in :channelIds (all channels when null).
SELECT c.id AS channel_id,
       c.display_number AS channel_number,
       c.display_name AS channel_name,
       COUNT(*) AS view_count,
       COUNT(DISTINCT s.device_id) AS device_count,
       CAST(COALESCE(SUM(EXTRACT(EPOCH FROM (s.date_end - s.date_start))), 0) AS BIGINT) AS view_seconds
FROM device_stat_channel s
JOIN channel c ON c.id = s.channel_id
JOIN device d ON d.id = s.device_id
WHERE s.date_start >= :dateStart
  AND s.date_start < :dateEnd
  AND (CAST(:providerId AS INTEGER) IS NULL OR d.provider_id = :providerId)
  AND (COALESCE(:channelIds) IS NULL OR c.id IN (:channelIds))
GROUP BY c.id, c.display_number, c.display_name
ORDER BY view_count DESC, c.display_number
