/*
 * Builds URL-encoded path suffixes holding width, height and image-mode placeholders, computed
 * once into public constants.
 */
package ru.elrinex.middleware.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UrlTemplateEncoder {
    private static final Logger logger = LogManager.getLogger();
    private static final String WIDTH_TEMPLATE = "${w}";
    private static final String HEIGHT_TEMPLATE = "${h}";
    public static final String IMAGE_MODE_TEMPLATE = "${mode}";

    /**
     * Computed during class initialization; URL encoding turns "${w}" into "%24%7Bw%7D", so this
     * becomes "/%24%7Bw%7D/%24%7Bh%7D".
     */
    public static final String WIDTH_HEIGHT_TEMPLATE = generateEncodedImageURLTemplate();
    public static final String CUSTOM_IMAGE_MODE_TEMPLATE = generateEncodedImageModeTemplate();

    public static String generateEncodedImageURLTemplate() {
        try {
            return "/" + URLEncoder.encode(WIDTH_TEMPLATE, "UTF-8") + "/" + URLEncoder.encode(HEIGHT_TEMPLATE, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(ExceptionUtils.getStackTrace(e));
        }
        return "";
    }

    public static String generateEncodedImageModeTemplate() {
        try {
            return "/" + URLEncoder.encode(IMAGE_MODE_TEMPLATE, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(ExceptionUtils.getStackTrace(e));
        }
        return "";
    }
}
