package ru.elrinex.middleware.util.image;

import java.awt.Transparency;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;

/**
 * Reads what an image is (format, size) and maps file types to media types.
 */
@Component
public class ImageAnalyzer {

    /**
     * The media type of an image file type of the public image URL (png, jpg/jpeg, gif, bmp).
     */
    public static MediaType getMediaType(String fileType) {
        switch (fileType == null ? "" : fileType.toLowerCase(Locale.ROOT)) {
            case "png":
                return MediaType.IMAGE_PNG;
            case "jpg":
            case "jpeg":
                return MediaType.IMAGE_JPEG;
            case "gif":
                return MediaType.IMAGE_GIF;
            case "bmp":
                return MediaType.valueOf("image/bmp");
            default:
                throw new IllegalArgumentException("Unsupported image type: " + fileType);
        }
    }

    /**
     * Encryption with one of the product's built-in keys, named only by its number. This build
     * holds no such key, so it always refuses.
     */
    public static byte[] process(byte[] data, String transformation, String algorithm, int keyNumber) {
        throw new UnsupportedOperationException("Built-in key " + keyNumber + " for " + transformation
                + " is not available in this build: nothing is encrypted or sent");
    }

    /**
     * Format and size of the image in the bytes, read from its header.
     *
     * @throws IllegalArgumentException when the bytes are not an image ImageIO can read
     */
    public ImageInfo process(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("No image data");
        }
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            if (!readers.hasNext()) {
                throw new IllegalArgumentException("Not a readable image");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(input, true, true);
                return new ImageInfo(reader.getWidth(0), reader.getHeight(0),
                        reader.getFormatName().toLowerCase(Locale.ROOT));
            } finally {
                reader.dispose();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a readable image: " + e.getMessage(), e);
        }
    }

    /**
     * Whether padding may stay transparent: the format keeps alpha and the image is not opaque.
     */
    public boolean hasTransparency(String imageType, int transparency) {
        String type = imageType == null ? "" : imageType.toLowerCase(Locale.ROOT);
        return (type.equals("png") || type.equals("gif")) && transparency != Transparency.OPAQUE;
    }
}
