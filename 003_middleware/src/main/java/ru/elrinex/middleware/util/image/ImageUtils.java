/*
 * Turns image bytes from URLs, connections or streams into stored Image records, and produces
 * resized, padded or cropped copies of stored images with caching. Every reading path ends in
 * readImage(InputStream), which buffers all bytes, decodes them with ImageIO to learn width and
 * height, stores the unchanged bytes through the file storage service and saves the record.
 * convert first looks in the entity cache under a key built from id, dimension, type and mode. On
 * a miss it loads the stored bytes and calls resize, which calls render. render uses
 * getResizeDimension and getResizeMode to pick the scaled size and Scalr mode, then pads or crops
 * to the bounding box. The getRequiredDimension helpers turn request parameters into the bounding
 * Dimension that convert expects.
 */
package ru.elrinex.middleware.util.image;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.imgscalr.Scalr;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.services.filestorage.FileStorageService;
import ru.elrinex.middleware.util.cache.EntityCacheKeyGenerator;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Component
public class ImageUtils {

    private static final Logger logger = LogManager.getLogger();

    private EntityCacheStorage entityCacheStorage;

    private EntityCacheKeyGenerator entityCacheKeyGenerator;

    private final ImageAnalyzer imageAnalyzer;

    private final FileStorageService fileStorageService;

    private final ImageRepository imageRepository;

    /**
     * Transparent white, used as padding when the target format can hold alpha, so padded areas
     * stay see-through; getPaddingColor chooses between this and opaque white.
     */
    private final Color DEFAULT_WHITE_WITH_ALPHA = new Color(255, 255, 255, 0);

    @Autowired
    public ImageUtils(EntityCacheStorage entityCacheStorage,
                      EntityCacheKeyGenerator entityCacheKeyGenerator,
                      ImageAnalyzer imageAnalyzer,
                      FileStorageService fileStorageService,
                      ImageRepository imageRepository) {
        this.entityCacheStorage = entityCacheStorage;
        this.entityCacheKeyGenerator = entityCacheKeyGenerator;
        this.imageAnalyzer = imageAnalyzer;
        this.fileStorageService = fileStorageService;
        this.imageRepository = imageRepository;
    }

    /**
     * No log output
     */
    public Image readImageQuietly(final String urlValue) {
        // A malformed URL or a failed open is swallowed without logging here, but a failure while
        // decoding the stream is still logged by readImage(InputStream).
        return readImage(urlValue, false);
    }

    public Image readImage(final String urlValue) {
        return readImage(urlValue, true);
    }

    private Image readImage(final String urlValue, final boolean isLogEnabled) {
        try {
            // MalformedURLException covers only URL syntax; open and read failures are handled in
            // the URL overload, so both kinds of failure end in null.
            return readImage(new URL(urlValue), isLogEnabled);
        } catch (MalformedURLException e) {
            if (isLogEnabled) {
                logger.error("Error in making URL from {} : {}", urlValue, e.getMessage());
            }
        }
        return null;
    }

    /**
     * No log output
     */
    public Image readImageQuietly(final URL url) {
        return readImage(url, false);
    }

    public Image readImage(final URL url) {
        return readImage(url, true);
    }

    private Image readImage(final URL url, final boolean isLogEnabled) {
        // try-with-resources closes the URL stream after readImage(InputStream) has drained it,
        // because that method never closes the stream it is given.
        try (InputStream is = url.openStream()) {
            return readImage(is);
        } catch (IOException e) {
            if (isLogEnabled) {
                logger.error(ExceptionUtils.getStackTrace(e));
            }
        }
        return null;
    }

    /**
     * Unlike the URL overloads, this always logs. Only the connection's input stream is closed;
     * the connection itself is not disconnected here.
     */
    public Image readImage(final HttpURLConnection connection) {
        try (InputStream is = connection.getInputStream()) {
            return readImage(is);
        } catch (IOException e) {
            logger.error(ExceptionUtils.getStackTrace(e));
        }
        return null;
    }

    public Image readImage(final InputStream is) {
        // The whole stream is held in memory because the same bytes are needed twice: once to
        // decode for dimensions and once to store unchanged.
        try (final ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            final byte[] byteBuffer = new byte[4096];
            int n;
            while (-1 != (n = is.read(byteBuffer))) {
                baos.write(byteBuffer, 0, n);
            }
            final byte[] bytes = baos.toByteArray();
            // ImageIO.read returns null when no installed reader recognises the format. That case
            // is turned into an IOException so it shares the logging and the null return below.
            final BufferedImage bufferedImage = ImageIO.read(new ByteArrayInputStream(bytes));
            if (bufferedImage == null) {
                throw new IOException( "\u0421ould not read the image file");
            }
            final Dimension dimension = new Dimension(bufferedImage.getWidth(), bufferedImage.getHeight());
            // The original bytes are stored, not a re-encoding of bufferedImage, so both the size
            // and the file content stay exactly as received.
            return createImage(bytes, dimension);
        } catch (IOException e) {
            logger.error(ExceptionUtils.getStackTrace(e));
        }
        return null;
    }

    /**
     * The bytes go to file storage first, and the returned file id is set on the record before it
     * is saved. Size is the raw byte count, so a 52000-byte upload gets size 52000. Callers should
     * use the record returned by save.
     */
    public Image createImage(final byte[] bytes, final Dimension dimension) {
        final Image image = new Image();
        image.setWidth(dimension.width);
        image.setHeight(dimension.height);
        image.setSize(bytes.length);
        image.setFileId(fileStorageService.store(bytes));
        return imageRepository.save(image);
    }

    public Dimension getRequiredDimension(final Dimension requiredDimension,
                                          final int originalWidth,
                                          final int originalHeight,
                                          final ImageMode imageMode
    ) {
        // null means no size was requested, so the original size is kept as the box.
        if (requiredDimension == null) {
            return new Dimension(originalWidth, originalHeight);
        }
        int width = requiredDimension.width;
        int height = requiredDimension.height;

        // In exact-match mode a missing side (zero or negative) simply falls back to the original
        // side, so proportions can change. For example, 200x-1 on an 800x600 image gives 200x600.
        if (imageMode == ImageMode.DEFAULT_EXACT_MATCH_SIZE) {
            height = (height > 0 ? height : originalHeight);
            width = (width > 0 ? width : originalWidth);
        } else {
            // Otherwise a missing side is derived from the given one, keeping the ratio with
            // truncating integer division. Height is computed first, then width from that height.
            // For example, 200x-1 on 800x600 gives 200x150, and -1x300 gives 400x300.
            height = (height > 0) ? height : (originalHeight * width / originalWidth);
            width = (width > 0) ? width : (originalWidth * height / originalHeight);
        }
        return new Dimension(width, height);
    }

    /**
     * Missing or non-numeric parameters stay -1. A decimal such as "12.5" passes isParsable, but
     * toInt falls back to -1 for it. The result is null when neither side is positive, so the
     * dimension overload keeps the original size; a single -1 side is resolved there.
     */
    public Dimension getRequiredDimension(final String widthParameter, final String heightParameter) {
        int width = -1;
        int height = -1;

        if (NumberUtils.isParsable(widthParameter)) {
            width = NumberUtils.toInt(widthParameter, -1);
        }
        if (NumberUtils.isParsable(heightParameter)) {
            height = NumberUtils.toInt(heightParameter, -1);
        }
        if (width <= 0 && height <= 0) {
            return null;
        }
        return new Dimension(width, height);
    }

    public byte[] getCached(final Integer imageId,
                            final Dimension dimension,
                            final String imageType,
                            final ImageMode imageMode
    ) {
        // The key includes type and mode, so the same image at the same size but in another format
        // or mode is cached separately.
        final String imageKey = entityCacheKeyGenerator.generateImageKey(imageId, dimension, imageType, imageMode);
        return entityCacheStorage.getImage(imageKey);
    }

    public byte[] convert(final Image image, final Dimension dimension, final ImageMode imageMode) {
        // A null type means the image keeps its detected format.
        return convert(image, dimension, null, imageMode);
    }

    public byte[] convert(final Image image,
                          final Dimension dimension,
                          final String imageType,
                          final ImageMode imageMode
    ) {
        byte[] newImage = null;
        final Integer imageId = image.getId();
        // The lookup key uses the requested imageType, which may be null. The entry stored below
        // is keyed by the resolved mimeType instead.
        final byte[] cachedImage = getCached(imageId, dimension, imageType, imageMode);
        if (cachedImage == null) {
            final byte[] imageBytes = fileStorageService.get(image.getFileId());
            try (final ByteArrayInputStream byis = new ByteArrayInputStream(imageBytes)) {
                final BufferedImage bufferedImage = ImageIO.read(byis);
                // The type detected from the stored bytes by the analyzer, not a field of the
                // record, decides whether the requested format differs.
                final String actualMimeType = imageAnalyzer.process(imageBytes).getMimeType();
                boolean isConversionRequired = false;

                if (imageType != null && !imageType.equals(actualMimeType)) {
                    logger.debug("For image {} requested format {}, but picture actually is {}.",
                            imageId, imageType, actualMimeType);
                    // A mismatch makes render redraw into TYPE_INT_RGB before encoding.
                    isConversionRequired = true;
                }
                // The resolved type serves both as the format name handed to ImageIO.write and as
                // part of the cache key.
                final String mimeType = (imageType == null) ? actualMimeType : imageType;
                newImage = resize(bufferedImage, dimension, mimeType, imageMode, isConversionRequired);

                // Modes that opt out of caching are rendered again on every call.
                if (imageMode.addToCache()) {
                    final String imageKey = entityCacheKeyGenerator
                            .generateImageKey(imageId, dimension, mimeType, imageMode);
                    entityCacheStorage.putImage(imageKey, newImage);
                }
            } catch (IOException e) {
                // On a read or decode failure, nothing is cached and newImage stays null.
                logger.error(ExceptionUtils.getStackTrace(e));
            }
        }
        // A cache hit always wins; otherwise the fresh rendering, or null after a failure, is
        // returned.
        return (cachedImage != null) ? cachedImage : newImage;
    }

    private byte[] resize(final BufferedImage originalImage,
                          final Dimension boundingDimension,
                          final String imageType,
                          final ImageMode imageMode,
                          final boolean isConversionRequired
    ) {
        // Renders, then encodes into memory. If ImageIO finds no writer for imageType, write
        // returns false, nothing is written and the array comes back empty rather than null.
        try (final ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            final BufferedImage resizedImage =
                    render(originalImage, boundingDimension, imageMode, imageType, isConversionRequired);
            ImageIO.write(resizedImage, imageType, baos);
            return baos.toByteArray();
        } catch (IOException e) {
            logger.error(ExceptionUtils.getStackTrace(e));
        }
        return null;
    }

    private BufferedImage render(final BufferedImage originalImage,
                                 final Dimension boundingDimension,
                                 final ImageMode imageMode,
                                 final String imageType,
                                 final boolean isConversionRequired
    ) throws IOException {
        BufferedImage result = null;
        final Dimension originalImageSize
                = new Dimension(originalImage.getWidth(), originalImage.getHeight());
        final int width = boundingDimension.width;
        final int height = boundingDimension.height;

        // Size and mode come from the same inputs so that Scalr aims at the size
        // getResizeDimension predicts. Except in FIT_EXACT, Scalr keeps the ratio, so rounding can
        // make the result differ slightly from resizeDimension.
        final Dimension resizeDimension
                = getResizeDimension(originalImageSize, boundingDimension, imageMode);
        final Scalr.Mode resizeMode = getResizeMode(originalImageSize, boundingDimension, imageMode);

        final BufferedImage resizedImage =
                Scalr.resize(originalImage, Scalr.Method.ULTRA_QUALITY, resizeMode,
                        resizeDimension.width, resizeDimension.height);
        result = resizedImage;

        // When the planned size already equals the box, padding and cropping are skipped entirely.
        if (!resizeDimension.equals(boundingDimension)) {
            if (imageMode.applyPadding()) {
                final Color paddingColor = getPaddingColor(imageType, resizedImage.getTransparency());
                switch (imageMode.getAlignment()) {
                    case TOP:
                        // TOP scales to the box width, so only the height can differ. For example,
                        // 800x600 into 200x100 scales to 200x150, diff 50, and is cropped from the
                        // top-left to 200x100.
                        final int diff = (int) (resizeDimension.getHeight() - boundingDimension.getHeight());
                        if (diff > 0) {
                            // Установлено выравнивание по вертикали и высота обрезаемого
                            // изображения больше высоты полученного
                            result = Scalr.crop(resizedImage, 0, 0, width, height);
                        } else {
                            // Scalr.pad adds the same border on all four sides. So the image is
                            // padded by the whole height shortfall and cropped from (padding,
                            // padding), which keeps its top edge and leaves the extra rows below.
                            // For example, 200x150 into 200x200 is padded by 50 to 300x250; the
                            // crop keeps image rows 0–149 and then 50 padding rows.
                            final int padding = -diff;
                            final BufferedImage paddedImage =
                                    Scalr.pad(resizedImage, padding, paddingColor);
                            result = Scalr.crop(paddedImage, padding, padding, width, height);
                        }
                        break;
                    case CENTER:
                        // The offset is half the gap on the one short side. For example, box
                        // 200x200 and scaled size 200x150 give the point (0,25).
                        final Point point = getOffsetPoint(boundingDimension, resizeDimension);
                        final BufferedImage paddedImage =
                                Scalr.pad(resizedImage,
                                        getPadding(point, resizeDimension, boundingDimension), paddingColor);
                        // Continuing the example: a padding of 25 gives 250x200, and cropping at
                        // (25,0) to 200x200 leaves 25 padding rows above the image and 25 below.
                        result = Scalr.crop(paddedImage, point.y, point.x, width, height);
                        break;
                }
            } else {
                // Without padding, the scaled image covers the box and is cropped about its
                // centre. The arguments are reversed here, so the offset is half the overflow; for
                // example, 267x200 into 200x200 gives (33,0).
                final Point point = getOffsetPoint(resizeDimension, boundingDimension);
                result = Scalr.crop(resizedImage, point.x, point.y, width, height);
            }
        }
        final ColorConvertOp op =
                new ColorConvertOp(originalImage.getColorModel().getColorSpace(), null);
        // A format change forces plain RGB, which drops any alpha; otherwise the original type is
        // kept. TYPE_CUSTOM is 0, so an original of custom type skips the redraw and is returned
        // as scaled.
        int imageModeType = (isConversionRequired) ? BufferedImage.TYPE_INT_RGB : originalImage.getType();
        if (imageModeType > 0) {
            final BufferedImage image =
                    new BufferedImage(result.getWidth(), result.getHeight(), imageModeType);
            return op.filter(result, image);
        }
        return result;
    }

    /**
     * Width is checked first, and an offset is set on only one axis. Halving truncates, so a gap
     * of 51 gives 25.
     */
    public Point getOffsetPoint(final Dimension largerDimension, final Dimension smallerDimension) {
        // расчитываем размер паддинга
        Point point = new Point(0, 0);
        if (largerDimension.width > smallerDimension.width) {
            point = new Point((largerDimension.width - smallerDimension.width) / 2, 0);
        } else if (largerDimension.height > smallerDimension.height) {
            point = new Point(0, (largerDimension.height - smallerDimension.height) / 2);
        }
        return point;
    }

    /**
     * TOP always fits to width. For CENTER, non-exact modes leave the choice to Scalr (AUTOMATIC)
     * and exact modes without aspect ratio stretch (FIT_EXACT). With aspect ratio kept, padding
     * picks the side that makes the image fit inside the box, and no padding picks the side that
     * makes it cover the box. For example, 800x600 into 200x200 gives FIT_TO_WIDTH (200x150) with
     * padding and FIT_TO_HEIGHT (267x200) without. Equal ratios stay AUTOMATIC.
     */
    public Scalr.Mode getResizeMode(final Dimension originalImageDimension,
                                    final Dimension boundingDimension,
                                    final ImageMode imageMode
    ) {
        Scalr.Mode resizeMode = Scalr.Mode.AUTOMATIC;
        final int originalWidth = originalImageDimension.width;
        final int originalHeight = originalImageDimension.height;
        final int boundWidth = boundingDimension.width;
        final int boundHeight = boundingDimension.height;

        // Ratios are doubles, so a zero side yields Infinity or NaN here rather than an exception.
        final double originalRatio = (double) originalWidth / (double) originalHeight;
        final double boundRatio = (double) boundWidth / (double) boundHeight;
        final int compareResult = Double.compare(boundRatio, originalRatio);

        switch (imageMode.getAlignment()) {
            case TOP:
                resizeMode = Scalr.Mode.FIT_TO_WIDTH;
                break;
            case CENTER:
                if (!imageMode.isExactDimensionRequired()) {
                    resizeMode = Scalr.Mode.AUTOMATIC;
                } else if (imageMode.maintainAspectRatio()) {
                    if (imageMode.applyPadding()) {
                        if (compareResult < 0) {
                            resizeMode = Scalr.Mode.FIT_TO_WIDTH;
                        } else if (compareResult > 0) {
                            resizeMode = Scalr.Mode.FIT_TO_HEIGHT;
                        }
                    } else {
                        if (compareResult > 0) {
                            resizeMode = Scalr.Mode.FIT_TO_WIDTH;
                        } else if (compareResult < 0) {
                            resizeMode = Scalr.Mode.FIT_TO_HEIGHT;
                        }
                    }
                } else {
                    resizeMode = Scalr.Mode.FIT_EXACT;
                }
                break;
        }
        return resizeMode;
    }

    /**
     * Mirrors getResizeMode's branches but computes the expected pixel size, truncating with
     * integer division. For example, 800x600 into 200x200 gives 200x150 with padding and 266x200
     * without.
     */
    public Dimension getResizeDimension(final Dimension originalImageDimension,
                                        final Dimension boundingDimension,
                                        final ImageMode imageMode
    ) {
        final int originalWidth = originalImageDimension.width;
        final int originalHeight = originalImageDimension.height;
        final int boundWidth = boundingDimension.width;
        final int boundHeight = boundingDimension.height;

        //проверить размеры (если есть паддинг, то крайний размер (или до высоты, или до ширины),
        // если есть перемещение и нет паддинга то исходя из результата сравнения,
        // пропорционально присвоить размеры
        final double originalRatio = (double) originalWidth / (double) originalHeight;
        final double boundRatio = (double) boundWidth / (double) boundHeight;
        int newWidth;
        int newHeight;
        switch (imageMode.getAlignment()) {
            case TOP:
                newWidth = boundWidth;
                // TOP always matches the box width, so the height follows the original ratio and
                // may exceed the box; render then crops it.
                newHeight = boundWidth * originalHeight / originalWidth;
                break;
            case CENTER:
                final int compareResult = Double.compare(boundRatio, originalRatio);
                if (imageMode.isExactDimensionRequired() && imageMode.maintainAspectRatio()) {
                    if (imageMode.applyPadding()) {
                        //считаем где паддинг
                        if (compareResult < 0) {
                            //паддинг по вертикали (высота по нижней границе)
                            newWidth = boundWidth;
                            newHeight = boundWidth * originalHeight / originalWidth;
                        } else if (compareResult > 0) {
                            //паддинг по горизонтали (ширина по нижней границе)
                            newWidth = boundHeight * originalWidth / originalHeight;
                            newHeight = boundHeight;
                        } else {
                            //если пропорциональны, то крайний размер по ширине и высоте
                            newWidth = boundWidth;
                            newHeight = boundHeight;
                        }
                    } else {
                        //если без паддинга, то нет перемещения, присвоем размеры по совпадению,
                        // в других случаях паддинг по боку
                        if (compareResult > 0) {
                            //присвоить ширину
                            newWidth = boundWidth;
                            newHeight = boundWidth * originalHeight / originalWidth;
                        } else if (compareResult < 0) {
                            //присвоить высоту
                            newWidth = boundHeight * originalWidth / originalHeight;
                            newHeight = boundHeight;
                        } else {
                            newWidth = boundWidth;
                            newHeight = boundHeight;
                        }
                    }
                } else {
                    // Here the planned size equals the box, so render does no padding or cropping.
                    // Under AUTOMATIC, Scalr keeps the ratio, so the output may be smaller than
                    // the box.
                    newWidth = boundWidth;
                    newHeight = boundHeight;
                }
                break;
            default:
                newWidth = boundWidth;
                newHeight = boundHeight;
        }
        return new Dimension(newWidth, newHeight);
    }

    /**
     * Scalr.pad takes a single border width for all sides. It is the larger offset, plus one when
     * that axis's gap is odd: a gap of 51 gives the offset 25, and 51 > 50 makes it 26.
     */
    private int getPadding(final Point point, final Dimension resizeDimension, final Dimension boundingDimension) {
        final double widthDiff = Math.abs(boundingDimension.getWidth() - resizeDimension.getWidth());
        final double heightDiff = Math.abs(boundingDimension.getHeight() - resizeDimension.getHeight());
        final int x = point.x + ((widthDiff > point.x * 2) ? 1 : 0);
        final int y = point.y + ((heightDiff > point.y * 2) ? 1 : 0);
        return (x > y) ? x : y;
    }

    /**
     * If the image can have transparency, return white with zero alpha.
     * Otherwise, return white as the default padding color.
     *
     * @param imageType    the image type
     * @param transparency the image transparency
     * @return the padding color
     */
    private Color getPaddingColor(final String imageType, final int transparency) {
        // The analyzer decides from the format name and the Transparency constant of the scaled
        // image.
        return imageAnalyzer.hasTransparency(imageType, transparency)
                ? DEFAULT_WHITE_WITH_ALPHA
                : Color.WHITE;
    }
}
