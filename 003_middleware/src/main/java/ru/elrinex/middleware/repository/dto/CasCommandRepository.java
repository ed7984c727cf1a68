/*
 * Reads, inserts, deletes and row-locks CAS command rows in the cas_command table through Spring
 * JDBC. Most calls use the shared named-parameter template. The locking read builds a short-lived
 * JdbcTemplate on the same DataSource so that its row limit and timeout stay local. An insert
 * writes the generated id back onto the object it was given.
 */
package ru.elrinex.middleware.repository.dto;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.api.tvipapi.dto.CasCommand;

/**
 * Repository of Control Access System commands.
 */
@Repository
public class CasCommandRepository {

    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private final JdbcTemplate jdbcTemplate;

    @Autowired
    public CasCommandRepository (NamedParameterJdbcTemplate namedParameterJdbcTemplate, JdbcTemplate jdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
        this.jdbcTemplate = jdbcTemplate;
    }

    public List<CasCommand> findAll() {
        // Columns are mapped onto CasCommand properties by name, with underscored column names
        // matched to camel-case properties. An empty table yields an empty list.
        return namedParameterJdbcTemplate.query ("select * from cas_command", new BeanPropertyRowMapper<> (CasCommand.class));
    }

    public CasCommand insert (CasCommand casCommand) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // Parameters come from the command's resourceId and resourceName getters. No other field
        // is written.
        namedParameterJdbcTemplate.update (
            "INSERT INTO cas_command (resource_id, resource_name) VALUES (:resourceId, :resourceName)",
            new BeanPropertySqlParameterSource (casCommand),
            keyHolder
        );
        // The key list is used because a driver may return several generated columns per row. The
        // first row's id column must come back as a Long, or the cast throws.
        casCommand.setId ((Long) keyHolder.getKeyList().get (0).get ("id"));
        return casCommand;
    }

    /**
     * Clears all commands older then specified time.
     * @param date commands before this date are going to be deleted
     * @return number of deleted commands
     */
    public int deleteBeforeDate (Date date) {
        // The comparison is strict, so a command stamped exactly at the given date is kept. The
        // ::TIMESTAMP is a PostgreSQL cast applied to the bound value.
        return namedParameterJdbcTemplate.update (
                "delete from cas_command where timestamp < :date::TIMESTAMP",
                new MapSqlParameterSource().addValue ("date", date, Types.TIMESTAMP));
    }

    /**
     * Locks the command with the specified id for update and passes it to the handler.
     *
     * @param timeoutSeconds query timeout in seconds
     */
    @Transactional
    public void selectForUpdate(long id, RowCallbackHandler rowCallbackHandler, int timeoutSeconds) {
        PreparedStatementCreatorFactory pscf = new PreparedStatementCreatorFactory (
                "select * from cas_command where id = ? for update", new int[] {Types.BIGINT});
        // Updatable results let the handler change the locked row through the ResultSet it
        // receives.
        pscf.setUpdatableResults(true);
        pscf.setResultSetType(ResultSet.TYPE_FORWARD_ONLY);

        // A separate template keeps the one-row limit and the query timeout off the shared
        // template.
        JdbcTemplate jdbcTemplateWithTimeOut = new JdbcTemplate(jdbcTemplate.getDataSource());
        jdbcTemplateWithTimeOut.setMaxRows(1);
        jdbcTemplateWithTimeOut.setQueryTimeout(timeoutSeconds);

        // If no row has the id, the handler is never called.
        jdbcTemplateWithTimeOut.query(pscf.newPreparedStatementCreator(new Object[]{id}), rowCallbackHandler);
    }
}
