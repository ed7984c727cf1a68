/*
 * Holds the display_channel_numbers value string and an optional force string for the appearance
 * section, inheriting storage and validity from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "display_channel_numbers")
public class AppearanceDisplayChannelNumbersAdapter extends ValueForceTrait {
    public AppearanceDisplayChannelNumbersAdapter() {
    }

    public AppearanceDisplayChannelNumbersAdapter(String value) {
        super(value);
    }

    public AppearanceDisplayChannelNumbersAdapter(String value, String force) {
        super(value, force);
    }
}
