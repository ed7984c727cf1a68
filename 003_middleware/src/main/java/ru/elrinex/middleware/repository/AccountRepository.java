package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Provider;

public interface AccountRepository extends BaseRepository<Account, Integer> {
    @Query("FROM Account WHERE provider=?1 AND login=?2 AND pinMd5=?3")
    Account findByProviderLoginPinMd5(Provider provider, String login, String pinMd5);

    @Query("FROM Account WHERE login=?1 AND pinMd5=?2")
    List<Account> findByLoginPinMd5(String login, String pinMd5);

    @Query(value = "SELECT * FROM account a WHERE a.login=?1 AND a.pin_md5=?2 LIMIT 1", nativeQuery = true)
    Account findAnyByLoginPinMd5(String login, String pinMd5);

    @Query(value = "SELECT * FROM account a WHERE MD5(a.provider_id||'-'||a.login||'-'||a.pin_md5)=?", nativeQuery = true)
    List<Account> findByLegacyAuthKeyAndLogin(String authKey);

    @Query(value = "SELECT * FROM account a WHERE MD5(a.provider_id||'-'||a.id||'-'||a.pin_md5)=?", nativeQuery = true)
    List<Account> findByLegacyAuthKeyAndLocalId(String authKey);

    @Query("FROM Account WHERE provider=?1 AND login=?2")
    List<Account> findByProviderLogin(Provider provider, String login);

    List<Account> findByProvider(Provider provider);

    List<Account> findAllByEnabledIsTrue();

    @Query(value = "SELECT asub.account_id FROM account_subscription asub WHERE asub.start <= current_timestamp AND (asub.stop >= current_timestamp OR asub.stop IS NULL)", nativeQuery = true)
    List<Integer> findAllActiveForNow();
}
