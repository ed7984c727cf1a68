/*
 * Exposes CRUD endpoints for Media entities under /admin/rest/media. save runs
 * MediaService.validate first and passes only valid entities to the inherited save; otherwise it
 * throws IllegalArgumentException carrying the validation error text.
 */
package ru.elrinex.middleware.api.admin.controller.media;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.media.MediaResource;
import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.repository.media.MediaRepository;
import ru.elrinex.middleware.services.media.MediaService;
import ru.elrinex.middleware.services.media.ValidationResult;

@RestController
@RequestMapping("/admin/rest/media")
@JsonViewCrudInfo(detailedClass = Media.FullView.class)
public class MediaController extends AbstractCrudController<Media, Integer, MediaRepository> implements MediaResource {
    private final MediaService mediaService;

    @Autowired
    public MediaController(MediaRepository repository, MediaService mediaService) {
        super(repository);
        this.mediaService = mediaService;
    }

    @Override
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    public Media save(@RequestBody Media entity) {
        // Validation runs before any persistence, so an invalid entity never reaches the
        // repository.
        ValidationResult validationResult = mediaService.validate(entity);

        if (validationResult.isValid()) {
            return super.save(entity);
        } else {
            // The validator's error text becomes the exception message, so the caller sees why the
            // entity was rejected.
            throw new IllegalArgumentException(validationResult.getErrorText());
        }
    }
}
