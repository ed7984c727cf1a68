/*
 * Converts between Account and its Integer id, loading accounts through AccountRepository in the
 * inherited fromId.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.repository.AccountRepository;

@Component
public class AccountIdConverter extends AbstractIdConverter<Account, Integer, AccountRepository> {
    public AccountIdConverter(AccountRepository repository) {
        super(repository);
    }

    /**
     * A null account gives a null id, mirroring fromId's handling of null.
     */
    @Override
    public Integer toId(Account account) {
        if (account == null) {
            return null;
        }
        return account.getId();
    }
}
