/*
 * Enum property access for Media.Purpose values, adding no members of its own.
 */
package ru.elrinex.middleware.adm.client.data.properties.media;

import ru.elrinex.gxt.client.data.EnumProperties;
import ru.elrinex.middleware.model.media.Media;

public interface MediaPurposeProperties extends EnumProperties<Media.Purpose> {
}
