/*
 * Holds the autolock timeout as a pair of strings, a value and a force flag, stored by
 * ValueForceTrait. SecurityAdapter fills the value from an Integer setting using String.valueOf.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.security;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "operator_forced_age")
public class AutolockTimeoutAdapter extends ValueForceTrait {

    public AutolockTimeoutAdapter() {
        super();
    }

    public AutolockTimeoutAdapter(String value) {
        super(value);
    }

    public AutolockTimeoutAdapter(String value, String force) {
        super(value, force);
    }

}
