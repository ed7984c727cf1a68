/*
 * Media player element of the features section, whose enabled flag is kept by EnabledTrait.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.features;

import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.services.provisioning.schema.EnabledTrait;

@XmlType(name = "mediaplayer")
public class MediaPlayerApp  extends EnabledTrait {

    public MediaPlayerApp() {
    }

    public MediaPlayerApp(Boolean enabled) {
        super(enabled);
    }
}
