/*
 * Writes an audit row whenever an account's enabled state change is announced through
 * AccountAuditOnEnableChanged.
 */
package ru.elrinex.middleware.services.audit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.event.account.AccountAuditOnEnableChanged;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.audit.AccountAudit;
import ru.elrinex.middleware.repository.audit.AccountAuditRepository;

@Service
public class AccountAuditService {

    private final AccountAuditRepository accountAuditRepository;

    @Autowired
    public AccountAuditService(AccountAuditRepository accountAuditRepository) {
        this.accountAuditRepository = accountAuditRepository;
    }

    @TransactionalEventListener(AccountAuditOnEnableChanged.class)
    @Async
    public void save(AccountAuditOnEnableChanged event) {
        // Events whose source is not an Account are silently ignored. The row records the
        // account's enabled flag as it is when the listener runs.
        if (event.getSource() instanceof Account) {
            Account account = (Account) event.getSource();
            AccountAudit accountAudit = new AccountAudit();
            accountAudit.setAccountId(account.getId());
            accountAudit.setEnable(account.isEnabled());
            accountAudit.setEvent(event.getAuditEvent());
            accountAuditRepository.save(accountAudit);
        }
    }
}
