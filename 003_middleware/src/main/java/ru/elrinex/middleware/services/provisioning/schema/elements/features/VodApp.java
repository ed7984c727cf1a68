/*
 * VOD element of the features section, holding one enabled flag through EnabledTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.EnabledTrait;

@XmlType(name = "vod")
public class VodApp  extends EnabledTrait {

    public VodApp() {
    }

    public VodApp(Boolean enabled) {
        super(enabled);
    }
}
