/*
 * CCTV element of the features section, holding one enabled flag through EnabledTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.EnabledTrait;

@XmlType(name = "cctv")
public class CctvApp  extends EnabledTrait {

    public CctvApp() {
    }

    public CctvApp(Boolean enabled) {
        super(enabled);
    }
}
