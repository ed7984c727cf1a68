/*
 * Holds the tv_cursor_mode value string and an optional force string for the appearance section,
 * inheriting storage and validity from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "tv_cursor_mode")
public class AppearanceTvCursorModeAdapter extends ValueForceTrait {
    public AppearanceTvCursorModeAdapter() {
    }

    public AppearanceTvCursorModeAdapter(String value) {
        super(value);
    }

    public AppearanceTvCursorModeAdapter(String value, String force) {
        super(value, force);
    }
}
