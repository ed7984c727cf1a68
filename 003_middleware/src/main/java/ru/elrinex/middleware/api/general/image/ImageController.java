/*
 * Serves stored images in a requested file type, optionally resized. The main endpoint first tries
 * a cache keyed by image id, target dimension, file type and resize mode. On a miss it loads the
 * Image record, checks that its file exists in storage, and adjusts the target dimension against
 * the original size. It then checks the cache again under that adjusted key and converts only if
 * the cache still misses. A legacy endpoint returns the stored file as PNG without resizing.
 * Missing images get the factory's bytes-less response, and any exception becomes an empty 500.
 */
package ru.elrinex.middleware.api.general.image;

import java.awt.Dimension;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.services.filestorage.FileStorageService;
import ru.elrinex.middleware.util.image.ImageAnalyzer;
import ru.elrinex.middleware.util.image.ImageMode;
import ru.elrinex.middleware.util.image.ImageUtils;
import ru.elrinex.middleware.util.image.ResponseImageFactory;

/**
 * Глобальный анонимный контроллер для работы с изображениями
 */
@RestController
@RequestMapping(ImageResource.PATH)
public class ImageController implements ImageResource {

    private static Logger logger = LogManager.getLogger();

    /**
     * Request-mapping names; the URLs themselves come from the value attributes.
     */
    public static final String IMAGE_PATH_NAME_LEGACY="image_media_legacy";
    public static final String IMAGE_PATH_NAME="image_media";

    private ImageRepository imageRepository;

    private ImageUtils imageUtils;

    private ResponseImageFactory responseImageFactory;

    /**
     * Holds the binary content of images; an Image record points into it through getFileId().
     */
    private FileStorageService fileStorageService;

    @Autowired
    public ImageController(ImageRepository imageRepository,
                           ImageUtils imageUtils,
                           ResponseImageFactory responseImageFactory,
                           FileStorageService fileStorageService
    ) {
        this.imageRepository = imageRepository;
        this.imageUtils = imageUtils;
        this.responseImageFactory = responseImageFactory;
        this.fileStorageService = fileStorageService;
    }

    /**
     * Together with the class-level /image prefix, this serves /image/png/image_{id}.png and
     * always answers with the PNG media type.
     */
    @RequestMapping(name = IMAGE_PATH_NAME_LEGACY, value = "/png/image_{id}.png", method = RequestMethod.GET)
    public ResponseEntity getImage(@PathVariable("id") int id) {
        logger.debug("Image {} as png requested.", id);
        Optional<Image> image = imageRepository.findById(id);
        // For an unknown id, the factory's media-type-only variant is used, with no image bytes.
        if (!image.isPresent()) {
            return responseImageFactory.createImageResponseEntity(MediaType.IMAGE_PNG);
        }
        // The stored content is passed as is, and storage can return null for it (the main
        // endpoint checks this), together with a text naming the id.
        return responseImageFactory.createImageResponseEntity(fileStorageService.get(image.get().getFileId()), MediaType.IMAGE_PNG, "No image ID:" + id);
    }

    /**
     * Поиск изображения по номеру
     *
     * @param imageId   номер
     * @param fileType  тип файла
     * @param width     ширина (опционально)
     * @param height    высота (опционально)
     * @param mode      режим (опционально)
     * @param fileName  имя файла
     * @return изображение
     */
    @Override
    @RequestMapping(name=IMAGE_PATH_NAME, value=IMAGE_PATH, method = RequestMethod.GET)
    public ResponseEntity getImage(@PathVariable(IMAGE_ID_PATH_PARAM) int imageId,
                                   @PathVariable(FILE_TYPE_PATH_PARAM) String fileType,
                                   @PathVariable(value = CUSTOM_WIDTH_PATH_PARAM, required = false) String width,
                                   @PathVariable(value = CUSTOM_HEIGHT_PATH_PARAM, required = false) String height,
                                   @PathVariable(value = CUSTOM_IMAGE_RESIZE_MODE, required = false) String mode,
                                   @PathVariable(FILE_NAME_PATH_PARAM) String fileName) {

        logger.debug("Image {} requested.", imageId);

        // Any exception below, including one raised while interpreting the path values, ends in
        // the empty 500 at the bottom.
        try {

            // The mode is derived from both the filename and the mode segment.
            ImageMode imageMode = ImageMode.getImageMode(fileName, mode);
            MediaType mediaType = ImageAnalyzer.getMediaType(fileType);
            // When this yields null, the early cache lookup below is skipped and the flow goes
            // straight to the database.
            Dimension requiredDimension = imageUtils.getRequiredDimension(width, height);

            if (requiredDimension != null) {
                // Fast path: a cache hit under the requested dimension needs no database or
                // storage access.
                byte[] imageBytes = imageUtils.getCached(imageId, requiredDimension, fileType, imageMode);

                if (imageBytes != null) {
                    return responseImageFactory.createImageResponseEntity(imageBytes, mediaType);
                }
            }

            Optional<Image> image = imageRepository.findById(imageId);

            // A missing record and a record whose file is absent from storage both get the
            // bytes-less response in the requested media type.
            if (!image.isPresent() || fileStorageService.get(image.get().getFileId()) == null) {
                return responseImageFactory.createImageResponseEntity(mediaType);
            }

            Image foundImage = image.get();

            // Recomputes the target from the requested dimension, which may be null, and the
            // original width and height under the chosen mode.
            requiredDimension = imageUtils.getRequiredDimension(
                    requiredDimension, foundImage.getWidth(), foundImage.getHeight(), imageMode
            );

            // A second lookup is needed because the adjusted dimension can differ from the
            // requested one and so forms a different cache key.
            byte[] imageBytes = imageUtils.getCached(imageId, requiredDimension, fileType, imageMode);

            if (imageBytes != null) {
                return responseImageFactory.createImageResponseEntity(imageBytes, mediaType);
            }

            // On a cache miss, the original image is converted to the adjusted dimension, file
            // type and mode.
            imageBytes = imageUtils.convert(foundImage, requiredDimension, fileType, imageMode);

            return responseImageFactory.createImageResponseEntity(imageBytes, mediaType);
        } catch (Exception e) {
            // The exception is neither logged nor returned, so the client sees only the status.
            return new ResponseEntity(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }
}
