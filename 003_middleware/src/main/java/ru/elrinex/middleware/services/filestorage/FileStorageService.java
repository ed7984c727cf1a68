/*
 * Stores and reads byte blobs in the file_store table through named-parameter JDBC. store inserts
 * a blob and returns its generated id, which get and delete then take as their key. getFile and
 * cleanup return fixed values without querying.
 */
package ru.elrinex.middleware.services.filestorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.stereotype.Service;

@Service
public class FileStorageService {

    private static final Logger logger = LogManager.getLogger();

    private final NamedParameterJdbcTemplate jdbcTemplate;

    @Autowired
    public FileStorageService(
            NamedParameterJdbcTemplate jdbcTemplate
    ) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * Gives null instead of an exception when no row has the id.
     */
    public byte[] get(Long fileId) {
        try {
            return jdbcTemplate.queryForObject("SELECT data FROM file_store WHERE id = :id", new MapSqlParameterSource("id", fileId), (rs, rnum) -> {
                return rs.getBytes(1);
            });
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    public Long store(byte[] data) {
        final GeneratedKeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update("INSERT INTO file_store(data) VALUES (:data)", new MapSqlParameterSource("data", data), keyHolder);
        // Reads the key named "id" from the first generated-key map, so it depends on the driver
        // reporting the column under that name.
        return (Long) keyHolder.getKeyList().get(0).get("id");
    }

    public int delete(Long fileId) {
        // Returns the number of rows removed, which is 0 for an unknown id.
        return jdbcTemplate.update("DELETE FROM file_store WHERE id = :id", new MapSqlParameterSource("id", fileId));
    }

    public int cleanup() {
        return 0;
    }

    public byte[] getFile(String tarifsHash) {
        // Returns null for every hash, so EPG callers always take their rebuild path.
        return null;
    }
}
