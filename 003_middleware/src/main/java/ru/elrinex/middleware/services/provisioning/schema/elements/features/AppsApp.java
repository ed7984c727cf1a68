/*
 * Apps element of the features section, holding one enabled flag through EnabledTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.EnabledTrait;

@XmlType(name = "apps")
public class AppsApp  extends EnabledTrait {

    public AppsApp() {
    }

    public AppsApp(Boolean enabled) {
        super(enabled);
    }
}
