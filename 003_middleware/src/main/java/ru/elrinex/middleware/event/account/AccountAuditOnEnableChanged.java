package ru.elrinex.middleware.event.account;

import org.springframework.context.ApplicationEvent;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.audit.AuditEvent;

/**
 * An account was created, deleted or enabled/disabled: AccountAuditService records it.
 */
public class AccountAuditOnEnableChanged extends ApplicationEvent {

    private final AuditEvent auditEvent;

    public AccountAuditOnEnableChanged(Account source, AuditEvent auditEvent) {
        super(source);
        this.auditEvent = auditEvent;
    }

    public AuditEvent getAuditEvent() {
        return auditEvent;
    }
}
