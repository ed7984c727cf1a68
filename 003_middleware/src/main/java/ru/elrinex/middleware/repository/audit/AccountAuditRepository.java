/*
 * Declares the data-access interface for AccountAudit entities keyed by Long ids.
 */
package ru.elrinex.middleware.repository.audit;

import ru.elrinex.middleware.model.audit.AccountAudit;
import ru.elrinex.middleware.repository.BaseRepository;

public interface AccountAuditRepository extends BaseRepository<AccountAudit, Long> {
}
