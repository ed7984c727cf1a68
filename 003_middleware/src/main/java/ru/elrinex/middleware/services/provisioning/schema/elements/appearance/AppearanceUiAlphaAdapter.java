/*
 * Holds the uialpha value string and an optional force string for the appearance section; all
 * behaviour comes from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "uialpha")
public class AppearanceUiAlphaAdapter extends ValueForceTrait {
    public AppearanceUiAlphaAdapter() {
    }

    public AppearanceUiAlphaAdapter(String value) {
        super(value);
    }

    public AppearanceUiAlphaAdapter(String value, String force) {
        super(value, force);
    }
}
