/*
 * Builds HTTP responses for image bytes and for image uploads. Every createImageResponseEntity
 * overload ends in the three-argument one, which answers 200 with the given media type when bytes
 * exist and 404 with a plain-text message otherwise. The Optional overload first fetches bytes
 * from file storage by the record's file id, and createUploadImageResponse copies dimensions and
 * size from a saved Image.
 */
package ru.elrinex.middleware.util.image;

import java.util.Optional;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

import ru.elrinex.gxt.shared.dispatch.rest.response.UploadImageResponse;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.services.filestorage.FileStorageService;

@Component
public class ResponseImageFactory {
    private final FileStorageService fileStorageService;

    public ResponseImageFactory(FileStorageService fileStorageService) {
        this.fileStorageService = fileStorageService;
    }

    public ResponseEntity createImageResponseEntity(Optional<Image> image) {
        // A missing record and a missing stored file both lead to the same 404. PNG is declared on
        // success whatever format the stored bytes really have.
        if(!image.isPresent()) {
            return createImageResponseEntity(MediaType.IMAGE_PNG);
        }
        byte[] bytes = fileStorageService.get(image.get().getFileId());
        if (bytes == null) {
            return createImageResponseEntity(MediaType.IMAGE_PNG);
        }
        return createImageResponseEntity(bytes, MediaType.IMAGE_PNG);
    }

    public ResponseEntity createImageResponseEntity(final byte[] image) {
        return createImageResponseEntity(image, MediaType.IMAGE_PNG);
    }

    public ResponseEntity createImageResponseEntity(final MediaType mediaType) {
        return createImageResponseEntity(null, mediaType);
    }

    public ResponseEntity createImageResponseEntity(final byte[] image, final MediaType mediaType) {
        return createImageResponseEntity(image, mediaType, "No such image:");
    }

    public ResponseEntity createImageResponseEntity(final byte[] image, final MediaType mediaType,
                                                    final String errorText) {
        final HttpHeaders headers = new HttpHeaders();
        // text/plain is set first so the error body is labelled correctly; it is replaced by
        // mediaType only on success.
        headers.setContentType(MediaType.TEXT_PLAIN);
        try {
            if (image == null) {
                // errorText is sent as it is; the default is "No such image:" with nothing after
                // the colon.
                return new ResponseEntity<>(errorText, headers, HttpStatus.NOT_FOUND);
            } else {
                headers.setContentType(mediaType);
                return new ResponseEntity<>(image, headers, HttpStatus.OK);
            }
        } catch (Exception e) {
            // Fallback answer with status 500 and no body or headers.
            return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    public UploadImageResponse createUploadImageResponse(final Image image) {
        // A null image, such as readImage returns on failure, becomes an IllegalArgumentException
        // instead of an empty response.
        if (image == null) {
            throw new IllegalArgumentException("Image can not be uploaded.");
        }
        final UploadImageResponse ret = new UploadImageResponse();
        ret.setWidth(image.getWidth());
        ret.setHeight(image.getHeight());
        ret.setSize(image.getSize());
        return ret;
    }
}
