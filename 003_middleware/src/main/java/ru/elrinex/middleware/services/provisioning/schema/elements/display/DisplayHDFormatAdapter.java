/*
 * HD format element, built by DisplayAdapter from the format's getActualName() and a force flag.
 * Its fields and validity checks come from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.display;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "hd_format")
public class DisplayHDFormatAdapter extends ValueForceTrait {

    public DisplayHDFormatAdapter() {
    }

    public DisplayHDFormatAdapter(String value) {
        super(value);
    }

    public DisplayHDFormatAdapter(String value, String force) {
        super(value, force);
    }
}
