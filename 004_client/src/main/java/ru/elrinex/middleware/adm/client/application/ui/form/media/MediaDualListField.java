/*
 * Dual list field for choosing Media entities. The RemoteDualListField base fetches the available
 * media through the Media REST resource delegate, identifies each item by the key provider and
 * shows its resourceId.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.media;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaResource;
import ru.elrinex.middleware.model.media.Media;

public class MediaDualListField extends RemoteDualListField<Media, Integer, MediaResource> {
    @Inject
    public MediaDualListField(MediaProperties properties, ResourceDelegate<MediaResource> resourceDelegate) {
        // The resourceId property is the text shown for each media item, so two items with the
        // same resourceId look the same in the lists.
        super(properties.key(), properties.resourceId(), resourceDelegate);
    }
}
