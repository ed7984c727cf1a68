/*
 * Holds the uipadding value string and an optional force string for the appearance section; all
 * behaviour comes from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "uipadding")
public class AppearanceUiPaddingAdapter extends ValueForceTrait {
    public AppearanceUiPaddingAdapter() {
    }

    public AppearanceUiPaddingAdapter(String value) {
        super(value);
    }

    public AppearanceUiPaddingAdapter(String value, String force) {
        super(value, force);
    }
}
