package ru.elrinex.middleware.util.image;

/**
 * What ImageAnalyzer found in image bytes: size and format name (png, jpeg, gif, bmp...).
 */
public class ImageInfo {

    private final int width;
    private final int height;
    private final String mimeType;

    public ImageInfo(int width, int height, String mimeType) {
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The format name as ImageIO knows it, lower case, e.g. "png" or "jpeg".
     */
    public String getMimeType() {
        return mimeType;
    }
}
