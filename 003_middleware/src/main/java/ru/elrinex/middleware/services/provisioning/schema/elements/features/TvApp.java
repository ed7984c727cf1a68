/*
 * TV element of the features section, holding one enabled flag through EnabledTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.EnabledTrait;

@XmlType(name = "tv")
public class TvApp extends EnabledTrait {

    public TvApp() {
    }

    public TvApp(Boolean enabled) {
        super(enabled);
    }
}
