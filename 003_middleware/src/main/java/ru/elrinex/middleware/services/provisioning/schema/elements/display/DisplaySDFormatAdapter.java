/*
 * SD format element, filled by DisplayAdapter with the format's name() and the force flag as text.
 * Value, force and validity come from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.display;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "sd_format")
public class DisplaySDFormatAdapter extends ValueForceTrait {

    public DisplaySDFormatAdapter() {
    }

    public DisplaySDFormatAdapter(String value) {
        super(value);
    }

    public DisplaySDFormatAdapter(String value, String force) {
        super(value, force);
    }
}
