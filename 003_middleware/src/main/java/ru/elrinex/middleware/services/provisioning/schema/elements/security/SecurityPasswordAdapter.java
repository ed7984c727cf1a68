package ru.elrinex.middleware.services.provisioning.schema.elements.security;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "password")
public class SecurityPasswordAdapter extends ValueForceTrait {

    /**
     * Used by SecurityAdapter for the password element: it carries the scheme's Integer password
     * as text plus a force flag, and is built only when the password is set.
     */
    public SecurityPasswordAdapter() {
        super();
    }

    public SecurityPasswordAdapter(String value) {
        super(value);
    }

    public SecurityPasswordAdapter(String value, String force) {
        super(value, force);
    }

}
