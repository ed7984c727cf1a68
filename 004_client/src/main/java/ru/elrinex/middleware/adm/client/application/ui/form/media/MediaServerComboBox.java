/*
 * Combo box that loads MediaServer entities through their REST resource delegate, keyed by
 * Integer. Unlike the name-label combos, its text comes from the labelProvider property. Filtering
 * and sorting both use the name path.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.media;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaServerProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaServerResource;
import ru.elrinex.middleware.model.media.MediaServer;

public class MediaServerComboBox extends RemoteComboBox<MediaServer, Integer, MediaServerResource> {
    @Inject
    public MediaServerComboBox(MediaServerProperties properties,
                               ResourceDelegate<MediaServerResource> resourceDelegate) {
        // labelProvider decides the displayed text, so the text can differ from the name field
        // that typed filtering matches against.
        super(properties.key(), properties.labelProvider(), resourceDelegate);
        setFilterField(properties.name().getPath());
        setSortField(properties.name().getPath());
    }
}
