package ru.elrinex.middleware.util.image;

import org.apache.commons.lang3.StringUtils;

import ru.elrinex.middleware.util.UrlTemplateEncoder;

/**
 * How an image is fitted into a requested size. The code is the mode segment of the public image
 * URL (/image/{type}/{id}/{w}/{h}/{mode}/{name}) and part of the resized-image cache key.
 */
public enum ImageMode {
    /**
     * The exact requested size; the whole image kept, padded where the aspect ratios differ.
     */
    DEFAULT_EXACT_MATCH_SIZE("exact", true, true, true),
    /**
     * Fits within the requested size, keeping the aspect ratio; the result may be smaller.
     */
    KEEP_ASPECT_NO_MATCH_SIZE("keep", false, true, false),
    /**
     * Fills the exact requested size, keeping the aspect ratio and cropping what overflows.
     */
    RESIZE_AND_CROP("crop", true, true, false);

    public enum Alignment {
        TOP, CENTER
    }

    private final String code;
    private final boolean exactDimensionRequired;
    private final boolean maintainAspectRatio;
    private final boolean applyPadding;

    ImageMode(String code, boolean exactDimensionRequired, boolean maintainAspectRatio, boolean applyPadding) {
        this.code = code;
        this.exactDimensionRequired = exactDimensionRequired;
        this.maintainAspectRatio = maintainAspectRatio;
        this.applyPadding = applyPadding;
    }

    /**
     * The mode named in the URL (its code or name, any case). When the client left the mode out or
     * its template unfilled, logos are padded and other pictures (posters, titles, backgrounds)
     * are cropped to the frame. Any other value is refused.
     */
    public static ImageMode getImageMode(String fileName, String mode) {
        if (StringUtils.isEmpty(mode) || UrlTemplateEncoder.IMAGE_MODE_TEMPLATE.equals(mode)) {
            return StringUtils.containsIgnoreCase(fileName, "logo") ? DEFAULT_EXACT_MATCH_SIZE : RESIZE_AND_CROP;
        }
        for (ImageMode imageMode : values()) {
            if (imageMode.code.equalsIgnoreCase(mode) || imageMode.name().equalsIgnoreCase(mode)) {
                return imageMode;
            }
        }
        throw new IllegalArgumentException("Unknown image mode: " + mode);
    }

    public String getCode() {
        return code;
    }

    public Alignment getAlignment() {
        return Alignment.CENTER;
    }

    public boolean isExactDimensionRequired() {
        return exactDimensionRequired;
    }

    public boolean maintainAspectRatio() {
        return maintainAspectRatio;
    }

    public boolean applyPadding() {
        return applyPadding;
    }

    /**
     * Every resized result is kept in the resized-image cache.
     */
    public boolean addToCache() {
        return true;
    }
}
