package ru.elrinex.middleware.services.provisioning.schema;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Common {@code enabled} attribute of the feature toggles.
 */
public abstract class EnabledTrait implements HasValidation {
    private Boolean enabled;

    public EnabledTrait() {
    }

    public EnabledTrait(final Boolean enabled) {
        this.enabled = enabled;
    }

    @XmlAttribute
    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Valid once the toggle is set, on or off.
     */
    @Override
    public boolean isValid() {
        return this.enabled != null;
    }
}
