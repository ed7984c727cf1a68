/*
 * Runs a caller-supplied SQL statement, such as DDL or an update, through a named-parameter
 * template and discards the affected-row count.
 */
package ru.elrinex.middleware.repository.dto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Repository to run queries without returning any result or table.
 */
@Repository
public class JdbcRepository {
    private final NamedParameterJdbcTemplate jdbcTemplate;

    @Autowired
    public JdbcRepository (NamedParameterJdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public void execute (String sql) {
        // An empty parameter source is passed, so the SQL must carry no :name placeholders.
        jdbcTemplate.update (sql, new MapSqlParameterSource());
    }
}
