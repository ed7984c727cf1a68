/*
 * Appends one row to provider_key_history that links a provider to a public key id and a private
 * key id. Nothing is read back or returned.
 */
package ru.elrinex.middleware.repository.dto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ProviderKeyHistoryRepository {
    private final NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Autowired
    public ProviderKeyHistoryRepository(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
        this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
    }

    public void insert (int providerId, long publicKeyId, long privateKeyId) {
        // Each call inserts a new row, so repeated calls with the same ids add further rows unless
        // the table rejects them. Each named parameter matches its column name.
        namedParameterJdbcTemplate.update (
                "INSERT INTO provider_key_history (provider_id, public_key_id, private_key_id) VALUES (:provider_id, :public_key_id, :private_key_id)",
                new MapSqlParameterSource("provider_id", providerId)
                        .addValue("public_key_id", publicKeyId)
                        .addValue("private_key_id", privateKeyId)
        );
    }
}
