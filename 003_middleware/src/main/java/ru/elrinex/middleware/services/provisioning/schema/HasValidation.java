package ru.elrinex.middleware.services.provisioning.schema;

/**
 * Наличие права на валидацию.
 */
public interface HasValidation {
    /**
     * Является ли адаптер валидным.
     *
     * @return {@code true}, если является валидным; {@code false}, в противном случае.
     */
    boolean isValid();
}
