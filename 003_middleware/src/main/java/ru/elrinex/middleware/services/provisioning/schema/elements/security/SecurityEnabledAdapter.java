package ru.elrinex.middleware.services.provisioning.schema.elements.security;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "enabled")
public class SecurityEnabledAdapter extends ValueForceTrait {

    /**
     * Used by SecurityAdapter for the enabled element: it carries the scheme's security flag and
     * its force flag, both written by String.valueOf as "true" or "false".
     */
    public SecurityEnabledAdapter() {
        super();
    }

    public SecurityEnabledAdapter(String value) {
        super(value);
    }

    public SecurityEnabledAdapter(String value, String force) {
        super(value, force);
    }

}
