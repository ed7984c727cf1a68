package ru.elrinex.middleware.repository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;

public interface AccountSubscriptionRepository extends BaseRepository<AccountSubscription, Integer> {
    @Query("SELECT DISTINCT asub.tarif.id FROM AccountSubscription asub WHERE asub.account.id=?1 AND asub.start <= ?2 AND (asub.stop >= ?2 OR asub.stop IS NULL) AND asub.tarif IS NOT NULL")
    List<Integer> findAllTariffIdsByAccountAndActive(Integer accountId, Date date);

    List<AccountSubscription> findAllByAccount(Account account);
}
