/*
 * Base of the server-specific media validators. In order, it rejects a null media, a null or empty
 * resource id and a null media server. The first failing check decides the result.
 */
package ru.elrinex.middleware.services.media;

import org.apache.commons.lang3.StringUtils;

import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.model.media.MediaServer;

public abstract class MediaServerValidator {
    /**
     * Package-private. Subclasses override it as public and call it first, returning its result
     * unchanged when it is invalid.
     */
    ValidationResult validate(Media media) {
        if (media == null) {
            return new ValidationResult(false, "Media must be not null.");
        }
        String resourceId = media.getResourceId();
        if (StringUtils.isEmpty(resourceId)) {
            return new ValidationResult(false, "Media resource id must be not null or non empty.");
        }
        MediaServer mediaServer = media.getMediaServer();
        if (mediaServer == null) {
            return new ValidationResult(false, "Media server must be not null.");
        }
        return new ValidationResult(true);
    }
}
