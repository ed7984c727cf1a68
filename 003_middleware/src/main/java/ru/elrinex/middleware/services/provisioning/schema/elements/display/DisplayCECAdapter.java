/*
 * CEC element of the display section, carrying the scheme's CEC flag and its force flag as text.
 * Value and force handling live in ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.display;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "cec")
public class DisplayCECAdapter extends ValueForceTrait {

    public DisplayCECAdapter() {
    }

    public DisplayCECAdapter(String value) {
        super(value);
    }

    public DisplayCECAdapter(String value, String force) {
        super(value, force);
    }
}
