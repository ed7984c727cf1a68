/*
 * Property access for HttpMediaServer, with Integer as second type argument; it adds no members
 * beyond those inherited.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.media.HttpMediaServer;

public interface HttpMediaServerProperties extends ImprovedPropertyAccess<HttpMediaServer, Integer> {
}
