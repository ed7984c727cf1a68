/*
 * Combo box that loads MediaStreamType entities through their REST resource delegate, keyed by
 * Integer. Its label comes from labelProvider, while filtering and sorting use the id path rather
 * than a name.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.media;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaStreamTypeProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaStreamTypeResource;
import ru.elrinex.middleware.model.media.MediaStreamType;

public class MediaStreamTypeComboBox extends RemoteComboBox<MediaStreamType, Integer, MediaStreamTypeResource> {

    @Inject
    public MediaStreamTypeComboBox(final MediaStreamTypeProperties properties,
                                   ResourceDelegate<MediaStreamTypeResource> resourceDelegate) {
        super(properties.key(),properties.labelProvider(), resourceDelegate);
        // Typed filtering and sort order follow the id path, so entries are ordered by id and not
        // by the text in the label.
        setFilterField(properties.id().getPath());
        setSortField(properties.id().getPath());
    }
}
