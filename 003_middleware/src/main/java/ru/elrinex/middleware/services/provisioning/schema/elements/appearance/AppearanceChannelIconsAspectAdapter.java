/*
 * Holds the channel_icons_aspect value string and an optional force string for the appearance
 * section, inheriting storage and validity from ValueForceTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.ValueForceTrait;

@XmlType(name = "channel_icons_aspect")
public class AppearanceChannelIconsAspectAdapter extends ValueForceTrait {
    public AppearanceChannelIconsAspectAdapter() {
    }

    public AppearanceChannelIconsAspectAdapter(String value) {
        super(value);
    }

    public AppearanceChannelIconsAspectAdapter(String value, String force) {
        super(value, force);
    }
}
