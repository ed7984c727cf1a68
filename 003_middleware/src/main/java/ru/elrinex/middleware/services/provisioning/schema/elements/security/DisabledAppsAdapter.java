/*
 * Holds the disabled-apps setting as a pair of strings, a value and a force flag. SecurityAdapter
 * passes the scheme's string through unchanged and writes the force flag as "true" or "false".
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.security;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "disabled_apps")
public class DisabledAppsAdapter extends ValueForceTrait {
    public DisabledAppsAdapter() {
        super();
    }

    public DisabledAppsAdapter(String value) {
        super(value);
    }

    public DisabledAppsAdapter(String value, String force) {
        super(value, force);
    }
}
