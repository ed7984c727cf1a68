/*
 * Lists four audit event kinds: insert, update, delete and calculate.
 */
package ru.elrinex.middleware.model.audit;

public enum AuditEvent {
    INSERT, UPDATE, DELETE, CALCULATE
}
