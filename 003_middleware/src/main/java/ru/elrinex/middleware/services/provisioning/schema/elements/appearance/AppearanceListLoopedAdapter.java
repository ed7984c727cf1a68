/*
 * Holds the listlooped value string and an optional force string for the appearance section; all
 * behaviour comes from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "listlooped")
public class AppearanceListLoopedAdapter extends ValueForceTrait {
    public AppearanceListLoopedAdapter() {
    }

    public AppearanceListLoopedAdapter(String value) {
        super(value);
    }

    public AppearanceListLoopedAdapter(String value, String force) {
        super(value, force);
    }
}
