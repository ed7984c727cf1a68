package ru.elrinex.middleware.api.providerapi.dto;

/**
 * Carries only the id of an entity, for example the reply to a delete.
 */
public class EntityDto<ID> {
    public ID id;
}
