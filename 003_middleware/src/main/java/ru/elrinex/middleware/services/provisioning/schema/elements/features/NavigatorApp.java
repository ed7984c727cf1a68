/*
 * Navigator element of the features section, whose enabled flag is kept by EnabledTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.EnabledTrait;

@XmlType(name = "navigator")
public class NavigatorApp  extends EnabledTrait {

    public NavigatorApp() {
    }

    public NavigatorApp(Boolean enabled) {
        super(enabled);
    }
}
