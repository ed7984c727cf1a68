/*
 * Property access for MulticastMediaServer, with Integer as second type argument; it declares no
 * members beyond those inherited.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.media.MulticastMediaServer;

public interface MulticastMediaServerProperties extends ImprovedPropertyAccess<MulticastMediaServer, Integer> {
}
