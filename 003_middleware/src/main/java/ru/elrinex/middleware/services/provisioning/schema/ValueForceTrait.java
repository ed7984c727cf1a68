/*
 * Base for elements carrying value and force attributes; the getters feed JAXB, and isValid judges
 * the pair.
 */
package ru.elrinex.middleware.services.provisioning.schema;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Набор общих значений для {@code value} и {@code force}.
 */
public abstract class ValueForceTrait implements HasValidation {
    private String value;
    private String force;

    /**
     * Конструктор.
     */
    public ValueForceTrait() {
    }

    /**
     * Конструктор.
     *
     * @param value Значение.
     */
    public ValueForceTrait(final String value) {
        this(value, "false");
    }

    /**
     * Конструктор.
     *
     * @param value Значение.
     * @param force Указание на принудительное применение.
     */
    public ValueForceTrait(final String value, final String force) {
        this.value = value;
        this.force = force;
    }

    @XmlAttribute
    public String getValue() {
        return this.value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @XmlAttribute
    public String getForce() {
        // A force of "false" is returned as null so JAXB omits the attribute, which the
        // one-argument constructor's default relies on.
        return "false".equals(this.force) ? null : this.force;
    }

    public void setForce(final String force) {
        this.force = force;
    }

    @Override
    public boolean isValid() {
        final String value = this.getValue();
        // && binds tighter than ||: "true" is always valid, "false" only when force is neither
        // "false" nor null, any other non-null value is valid, and null never is; for example,
        // value "false" with force "true" passes, and with force "false" it fails.
        return "true".equals(value) || "false".equals(value) && this.getForce() != null
            || !"true".equals(value) && !"false".equals(value) && value != null;
    }
}
