package ru.elrinex.middleware.services.media;

import java.net.URI;
import java.net.URISyntaxException;

import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.model.media.MediaServer;

public class HttpMediaServerValidator extends MediaServerValidator {
    @Override
    public ValidationResult validate(Media media) {
        ValidationResult validationResult = super.validate(media);
        if (!validationResult.isValid()) {
            return validationResult;
        }
        MediaServer mediaServer = media.getMediaServer();
        String uri = mediaServer.getLiveUrl(media, MediaServer.MediaType.HTTP);
        try {
            // The URI is built only to test its syntax and is then discarded.
            new URI(uri);
        } catch (URISyntaxException e) {
            return new ValidationResult(false, uri + " is not valid URI.");
        }
        return new ValidationResult(true);
    }
}
