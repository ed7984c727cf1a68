/*
 * Settings element of the features section, whose enabled flag is kept by EnabledTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.EnabledTrait;

@XmlType(name = "settings")
public class SettingsApp  extends EnabledTrait {

    public SettingsApp() {
    }

    public SettingsApp(Boolean enabled) {
        super(enabled);
    }
}
