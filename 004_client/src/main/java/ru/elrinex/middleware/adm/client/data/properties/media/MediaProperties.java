/*
 * Property access for Media that adds value providers for its media server, resource id, stream
 * types and purposes, on top of what ImprovedPropertyAccess supplies.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.List;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MediaStreamType;

public interface MediaProperties extends ImprovedPropertyAccess<Media, Integer> {

    ValueProvider<Media, MediaServer> mediaServer();

    ValueProvider<Media, String> resourceId();

    /**
     * The whole list comes back as one value, so a widget bound here reads and replaces the list
     * as a unit, not single elements.
     */
    ValueProvider<Media, List<MediaStreamType>> mediaStreamTypes();

    ValueProvider<Media, List<Media.Purpose>> purposes();

}
