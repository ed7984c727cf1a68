/*
 * Adds a check on the resource id to the base media checks for Flussonic servers. The id must be
 * one or more ASCII letters, digits or underscores. For example, "channel_1" passes and "ch-1"
 * fails.
 */
package ru.elrinex.middleware.services.media;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.elrinex.middleware.model.media.Media;

public class FlussonicMediaServerValidator extends MediaServerValidator {
    @Override
    public ValidationResult validate(Media media) {
        // A base failure, such as a null media or an empty id, is returned as is, so the resource
        // id below is known to be non-empty.
        ValidationResult validationResult = super.validate(media);
        if (!validationResult.isValid()) {
            return validationResult;
        }
        String resourceId = media.getResourceId();
        Pattern resourceNamePattern = Pattern.compile("^[a-zA-Z0-9_]+$");
        Matcher matcher = resourceNamePattern.matcher(resourceId);
        if (!matcher.matches()) {
            return new ValidationResult(false, resourceId + " is not valid content id for Flussonic.");
        }
        return new ValidationResult(true);
    }
}
