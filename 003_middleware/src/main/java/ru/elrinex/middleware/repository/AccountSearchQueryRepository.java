package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSearchQuery;

public interface AccountSearchQueryRepository extends BaseRepository<AccountSearchQuery, Integer> {
    List<AccountSearchQuery> findByAccountAndValueIgnoreCase(Account account, String value);

    @Query(nativeQuery = true,
            value = "SELECT account_search_query.id FROM account_search_query WHERE account_id = :accountId ORDER BY updated DESC OFFSET 100")
    List<Integer> findOutdated(@Param("accountId") int id);

    @Modifying
    @Query(nativeQuery = true,
            value = "DELETE FROM account_search_query WHERE id IN (SELECT id FROM account_search_query WHERE account_id = :accountId ORDER BY updated DESC OFFSET 100)")
    void deleteOutdated(@Param("accountId") int id);
}
