/*
 * DVR element of the features section, holding one enabled flag through EnabledTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.EnabledTrait;

@XmlType(name = "dvr")
public class DvrApp  extends EnabledTrait {

    public DvrApp() {
    }

    public DvrApp(Boolean enabled) {
        super(enabled);
    }
}
