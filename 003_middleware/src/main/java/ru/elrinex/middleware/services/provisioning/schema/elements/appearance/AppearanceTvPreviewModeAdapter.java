/*
 * Holds the tv_preview_mode value string and an optional force string for the appearance section,
 * inheriting storage and validity from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "tv_preview_mode")
public class AppearanceTvPreviewModeAdapter extends ValueForceTrait {
    public AppearanceTvPreviewModeAdapter() {
    }

    public AppearanceTvPreviewModeAdapter(String value) {
        super(value);
    }

    public AppearanceTvPreviewModeAdapter(String value, String force) {
        super(value, force);
    }
}
