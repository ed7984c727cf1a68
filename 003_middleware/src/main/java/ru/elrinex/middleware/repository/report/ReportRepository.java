/*
 * Runs report queries and data warehouse preparation statements through a
 * NamedParameterJdbcTemplate. Six SQL texts are read once at startup through PebTemplateService
 * and kept in fields. The public methods bind their arguments as named parameters, then either run
 * an update or map result rows: each row becomes a column-name-to-value map, or a single timestamp
 * for the date lists. Any call made before postConstruct has loaded the texts passes a null
 * statement to the template.
 */
package ru.elrinex.middleware.repository.report;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

import ru.elrinex.middleware.services.search.PebTemplateService;

@Repository
public class ReportRepository {
    private final NamedParameterJdbcTemplate jdbcTemplate;
    private final PebTemplateService pebTemplateService;
    /**
     * The statement texts below are filled only by postConstruct and only read afterwards.
     */
    private String sqlChannelStat;
    private String sqlDeviceType;
    private String sqlAccountAuditCompute;
    private String sqlAccountDataPrepare;
    private String sqlAccountByProvider;
    private String sqlAccountByRightHolder;

    @Autowired
    public ReportRepository(NamedParameterJdbcTemplate jdbcTemplate,
                            PebTemplateService pebTemplateService) {
        this.jdbcTemplate = jdbcTemplate;
        this.pebTemplateService = pebTemplateService;
    }

    @PostConstruct
    public void postConstruct() {
        // Each path is loaded on its own; the :name placeholders in these files must match the
        // parameter names bound below, for example providerId, channelIds, dateStart and dateEnd
        // for the channel statistics.
        sqlChannelStat = pebTemplateService.getResource("sql/report/channel-stat.sql");
        sqlDeviceType = pebTemplateService.getResource("sql/report/device-type.sql");
        sqlAccountAuditCompute = pebTemplateService.getResource("sql/report/account-audit-compute.sql");
        sqlAccountDataPrepare = pebTemplateService.getResource("sql/report/account-data-prepare.sql");
        sqlAccountByProvider = pebTemplateService.getResource("sql/report/account-by-provider.sql");
        sqlAccountByRightHolder = pebTemplateService.getResource("sql/report/account-by-right-holder.sql");
    }

    /**
     * Gets channel view statistics for specified provider and channels.
     */
    public List<Map<String, Object>> getChannelViewStatisticsPerProvider(final Integer providerId,
                                                                         final Set<Long> channelIds,
                                                                         final LocalDateTime dateStart,
                                                                         final LocalDateTime dateEnd) {
        // channelIds is bound as a collection, which NamedParameterJdbcTemplate expands into one
        // placeholder per element; ColumnMapRowMapper returns each row as a map with
        // case-insensitive keys in column order.
        return jdbcTemplate.query(
                sqlChannelStat,
                new MapSqlParameterSource("providerId", providerId)
                        .addValue("channelIds", channelIds)
                        .addValue("dateStart", dateStart)
                        .addValue("dateEnd", dateEnd),
                new ColumnMapRowMapper());
    }

    /**
     * Gets device type statistics for specified provider.
     */
    public List<Map<String, Object>> getDeviceTypeStatisticsPerProvider(final Integer providerId) {
        return jdbcTemplate.query(
                sqlDeviceType,
                new MapSqlParameterSource("providerId", providerId),
                new ColumnMapRowMapper());
    }

    /**
     * Runs the preparation statement for the given month start and discards the affected row
     * count; nothing is returned.
     */
    public void prepareAccountData(OffsetDateTime firstDayOfMonth) {
        jdbcTemplate.update(
                sqlAccountDataPrepare,
                new MapSqlParameterSource("firstDayOfMonth", firstDayOfMonth)
        );
    }

    /**
     * Runs the audit computation for the given date and ignores the affected row count.
     */
    public void computeAccountAudit(OffsetDateTime date) {
        jdbcTemplate.update(
                sqlAccountAuditCompute,
                new MapSqlParameterSource("date", date)
        );
    }

    /**
     * Binds rightHolderId and firstDayOfMonth, for example 12 and a month's first day, and returns
     * the matching rows as column maps.
     */
    public List<Map<String, Object>> getAccountByRightHolder(long rightHolderId, OffsetDateTime firstDayOfMonth) {
        return jdbcTemplate.query(
                sqlAccountByRightHolder,
                new MapSqlParameterSource("rightHolderId", rightHolderId).addValue("firstDayOfMonth", firstDayOfMonth),
                new ColumnMapRowMapper()
        );
    }

    public List<Map<String, Object>> getAccountByProvider(long providerId, OffsetDateTime firstDayOfMonth) {
        return jdbcTemplate.query(
                sqlAccountByProvider,
                new MapSqlParameterSource("providerId", providerId).addValue("firstDayOfMonth", firstDayOfMonth),
                new ColumnMapRowMapper()
        );
    }

    /**
     * Lists each distinct created timestamp stored for the provider in dwh_right_holder_account,
     * newest first; an unknown provider yields an empty list.
     */
    public List<Timestamp> getDateAccountByProvider(long providerId) {
        return jdbcTemplate.query(
                "SELECT DISTINCT created FROM dwh_right_holder_account WHERE provider_id = :providerId ORDER BY 1 DESC",
                new MapSqlParameterSource("providerId", providerId),
                new SingleColumnRowMapper<>()
        );
    }

    /**
     * The same lookup as the provider version, keyed by right holder instead.
     */
    public List<Timestamp> getDateAccountByRightHolder(long rightHolderId) {
        return jdbcTemplate.query(
                "SELECT DISTINCT created FROM dwh_right_holder_account WHERE right_holder_id = :rightHolderId ORDER BY 1 DESC",
                new MapSqlParameterSource("rightHolderId", rightHolderId),
                new SingleColumnRowMapper<>()
        );
    }
}
