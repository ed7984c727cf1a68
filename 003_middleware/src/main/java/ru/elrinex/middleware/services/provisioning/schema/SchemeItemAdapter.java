package ru.elrinex.middleware.services.provisioning.schema;

import javax.xml.bind.annotation.XmlTransient;

import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

/**
 * Базовый адаптер элементов схемы конфигурации.
 */
public abstract class SchemeItemAdapter implements HasValidation {
    /**
     * Transient so that subclasses marshal only their own properties, not the scheme.
     */
    @XmlTransient
    private final ProvisioningScheme provisioningScheme;

    /**
     * Конструктор.
     */
    public SchemeItemAdapter() {
        // No-argument form for JAXB; the adapter then reads an empty scheme.
        this(new ProvisioningScheme());
    }

    /**
     * Конструктор.
     *
     * @param provisioningScheme Схема конфигурации оборудования.
     */
    public SchemeItemAdapter(final ProvisioningScheme provisioningScheme) {
        this.provisioningScheme = provisioningScheme;
    }

    protected ProvisioningScheme getProvisioningScheme() {
        return this.provisioningScheme;
    }

    /**
     * Является ли адаптер валидным.
     *
     * @return {@code true}, если является валидным; {@code false}, в противном случае.
     */
    @Override
    public abstract boolean isValid();
}
