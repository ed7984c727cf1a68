/*
 * Admin image endpoints built around a two-step upload: an image is first loaded by
 * ImageInSessionUtils under a caller-supplied tmpKey, from a URL or a multipart request, can be
 * previewed through /uploaded_image, and is persisted only when /save_image writes it to
 * ImageRepository and clears the key. Stored images are served by id, optionally resized through
 * ImageUtils, and ResponseImageFactory turns each image, Optional or byte result into the HTTP
 * response.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.awt.Dimension;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.shared.dispatch.rest.response.UploadImageResponse;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;
import ru.elrinex.middleware.util.image.ImageMode;
import ru.elrinex.middleware.util.image.ImageUtils;
import ru.elrinex.middleware.util.image.ResponseImageFactory;

@RestController
@RequestMapping(path = "/admin/rest/image")
public class ImageAdminApiController implements ImageResource {

    private ImageRepository imageRepository;

    private ImageUtils imageUtils;

    private ImageInSessionUtils imageInSessionUtils;

    private final ResponseImageFactory responseImageFactory;

    @Autowired
    public ImageAdminApiController(
            ImageRepository imageRepository,
            ImageUtils imageUtils,
            ImageInSessionUtils imageInSessionUtils,
            ResponseImageFactory responseImageFactory
    ) {
        this.imageRepository = imageRepository;
        this.imageUtils = imageUtils;
        this.imageInSessionUtils = imageInSessionUtils;
        this.responseImageFactory = responseImageFactory;
    }

    @RequestMapping(value = "/clear_tmp_image", method = RequestMethod.POST)
    public void clearTempImage(@RequestParam(name = "tmpKey")String tmpKey) {
        imageInSessionUtils.clearTempImage(tmpKey);
    }

    @RequestMapping(value = "/upload_image_from_url", method = RequestMethod.POST)
    public UploadImageResponse uploadTempImageFromUrl(
            @RequestParam(name = "tmpKey") String tmpKey,
            @RequestParam(name = "url") String url
    ) {
        // The loading and keeping under tmpKey are done by ImageInSessionUtils; the factory only
        // wraps its result into an UploadImageResponse.
        return responseImageFactory.createUploadImageResponse(
                imageInSessionUtils.uploadTempImageFromUrl(tmpKey, url)
        );
    }

    @RequestMapping(value = "/upload_image", method = RequestMethod.POST, consumes = "multipart/form-data")
    public UploadImageResponse uploadTempImageFromMultipart(@RequestParam(name = "tmpKey") String tmpKey) {
        // No file parameter is declared here; reading the multipart content is left to
        // readTempImageFromMultipartRequest, which receives only the tmpKey.
        return responseImageFactory.createUploadImageResponse(
                imageInSessionUtils.readTempImageFromMultipartRequest(tmpKey)
        );
    }

    @Override
    @RequestMapping(value = "/save_image", method = RequestMethod.POST)
    public Image save(@RequestParam(name = "tmpKey") String tmpKey) {

        // Saving happens before clearing, so if the repository save throws, the temporary image is
        // still held under tmpKey and the save can be retried.
        Image entity = imageRepository.save(imageInSessionUtils.getTempImage(tmpKey));

        imageInSessionUtils.clearTempImage(tmpKey);

        return entity;
    }

    @RequestMapping(value = "/uploaded_image", method = RequestMethod.GET)
    public ResponseEntity getUploadedImage(
            @RequestParam("tmpKey") String tmpKey
    ) {
        // ofNullable lets a null from getTempImage reach the factory as an empty Optional instead
        // of failing here.
        return responseImageFactory.createImageResponseEntity(
                Optional.ofNullable(imageInSessionUtils.getTempImage(tmpKey))
        );
    }

    @RequestMapping(value = "/{image_id}", method = RequestMethod.GET)
    public ResponseEntity getImageById(@PathVariable(name = "image_id") Integer imageId) {
        // Serves the stored image at its original size; an unknown id reaches the factory as an
        // empty Optional.
        return responseImageFactory.createImageResponseEntity(
                imageRepository.findById(imageId));
    }

    /***
     * Get the image with selected size
     */
    @RequestMapping(value = "/{image_id}/{width}/{height}", method = RequestMethod.GET)
    public ResponseEntity getImageById(
            @PathVariable(name = "image_id") Integer imageId,
            @PathVariable(name = "width") Integer width,
            @PathVariable(name = "height") Integer height
    ) {
        Optional<Image> image = imageRepository.findById(imageId);
        byte[] resizedImage;

        // Resizing needs both a stored image and positive dimensions; for example a request for 0
        // by 240, or for an unknown id, falls to the else branch, which passes the possibly empty
        // Optional on unchanged.
        if (image.isPresent() && width > 0 && height > 0) {

            // resize image
            resizedImage = imageUtils
                    .convert(
                            image.get(),
                            new Dimension(width, height),
                            ImageMode.KEEP_ASPECT_NO_MATCH_SIZE
                    );

            return responseImageFactory.createImageResponseEntity(resizedImage);
        } else {
            return responseImageFactory.createImageResponseEntity(image);
        }

    }

}
