/*
 * Builds absolute image URLs from image ids by appending a relative path from
 * RootUrlFilterConverter, formed from the id, a fixed file name and a format string, to a root
 * URL. The instance methods carry @Named qualifiers so mappers such as TvMapper can pick them with
 * qualifiedByName, and they take the root from the converter's template. The static provisioning
 * methods take the root URL as an argument instead. Every method returns null for a null id.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.mapstruct.Named;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.util.image.RootUrlFilterConverter;

@Component
public class ImageCustomMapper {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Qualifier names: each must match the value used in qualifiedByName exactly, or MapStruct
     * cannot resolve the method.
     */
    public static final String TITLE_IMAGE_PATH_NAME = "TITLE_IMAGE_PATH_NAME";
    public static final String LOGO_URL_PATH_NAME = "LOGO_URL_PATH_NAME";
    public static final String POSTER_IMAGE_PATH_NAME = "POSTER_IMAGE_PATH_NAME";
    public static final String POSTER_BACKGROUND_IMAGE_PATH_NAME = "POSTER_BACKGROUND_IMAGE_PATH_NAME";
    public static final String CONTENT_CATEGORY_LOGO_URL_PATH_NAME = "CONTENT_CATEGORY_LOGO_URL_PATH_NAME";
    /**
     * File names handed to getRelativeImagePath for API images; each method passes its format
     * argument separately.
     */
    public static final String CUSTOM_TITLE_FILE_NAME_TEMPLATE = "title.jpg";
    public static final String CUSTOM_LOGO_PNG_FILE_NAME_TEMPLATE = "logo.png";
    public static final String CUSTOM_POSTER_FILE_NAME_TEMPLATE = "poster.png";
    public static final String CUSTOM_POSTER_BACKGROUND_FILE_NAME_TEMPLATE = "background.jpg";
    public static final String CUSTOM_CATEGORY_LOGO_NAME_TEMPLATE = "logo.jpg";
    /**
     * File names for provisioning images, used by the static methods that take an explicit root
     * URL.
     */
    public static final String PROVISIONING_OPERATOR_LOGO_FILE_NAME = "logo.png";
    public static final String PROVISIONING_BOOT_LOGO_FILE_NAME = "splash.bmp";
    public static final String PROVISIONING_BANNER_FILE_NAME = "banner.png";

    /**
     * @param imageId image Id
     * @return absolute URL to title
     */
    @Named(value = TITLE_IMAGE_PATH_NAME)
    public String getTitleImage(Integer imageId) {
        // A null id yields null, so a missing title image maps to a null URL rather than a partial
        // path.
        if (imageId != null) {
            // The root part comes from the converter's template, not from a caller argument, so
            // all the @Named URLs share that base.
            return RootUrlFilterConverter.getRootUrlTemplate() +
                    RootUrlFilterConverter.getRelativeImagePath(imageId, CUSTOM_TITLE_FILE_NAME_TEMPLATE, "jpeg");
        } else {
            return null;
        }
    }

    /**
     * @param imageId image Id
     * @return absolute URL to channel logo
     */
    @Named(value = LOGO_URL_PATH_NAME)
    public String getChannelLogo(Integer imageId) {
        if (imageId != null) {
            return
                    RootUrlFilterConverter.getRootUrlTemplate()
                            + RootUrlFilterConverter
                            .getRelativeImagePath(imageId, CUSTOM_LOGO_PNG_FILE_NAME_TEMPLATE, "png");
        } else {
            return null;
        }
    }

    /**
     * @param imageId image Id
     * @return absolute URL to content category logo
     */
    @Named(value = CONTENT_CATEGORY_LOGO_URL_PATH_NAME)
    String getContentCategoryLogo(Integer imageId) throws NoSuchMethodException {
        // Reached through CONTENT_CATEGORY_LOGO_URL_PATH_NAME; being package-private, it is
        // callable directly only from this package.
        if (imageId != null) {

            return
                    RootUrlFilterConverter.getRootUrlTemplate()
                            + RootUrlFilterConverter
                            .getRelativeImagePath(imageId, CUSTOM_CATEGORY_LOGO_NAME_TEMPLATE, "png");
        } else {
            return null;
        }
    }

    /**
     * @param imageId image Id
     * @return absolute URL to poster image
     */
    @Named(value = POSTER_IMAGE_PATH_NAME)
    public String getPosterImage(Integer imageId) {
        if (imageId != null) {
            return RootUrlFilterConverter.getRootUrlTemplate() +
                    RootUrlFilterConverter.getRelativeImagePath(imageId, CUSTOM_POSTER_FILE_NAME_TEMPLATE, "png");
        } else {
            return null;
        }
    }

    /**
     * @param imageId image Id
     * @return absolute URL to poster background image
     */
    @Named(value = POSTER_BACKGROUND_IMAGE_PATH_NAME)
    public String getPosterBackgroundImage(Integer imageId) {
        if (imageId != null) {
            return RootUrlFilterConverter.getRootUrlTemplate() +
                    RootUrlFilterConverter
                            .getRelativeImagePath(imageId, CUSTOM_POSTER_BACKGROUND_FILE_NAME_TEMPLATE, "jpg");
        } else {
            return null;
        }
    }

    public static String getLogo(Integer imageId, String rootUrl) {
        if (imageId != null) {
            return rootUrl + RootUrlFilterConverter
                    .getRelativeImagePath(imageId, PROVISIONING_OPERATOR_LOGO_FILE_NAME, "png");
        } else {
            return null;
        }
    }

    /**
     * Same pattern as getLogo, with the splash file name and the bmp format.
     */
    public static String getBootLogo(Integer imageId, String rootUrl) {
        if (imageId != null) {
            return rootUrl + RootUrlFilterConverter
                    .getRelativeImagePath(imageId, PROVISIONING_BOOT_LOGO_FILE_NAME, "bmp");
        } else {
            return null;
        }

    }

    /**
     * Same pattern for the banner, in png format.
     */
    public static String getBanner(Integer imageId, String rootUrl) {
        if (imageId != null) {
            return rootUrl + RootUrlFilterConverter
                    .getRelativeImagePath(imageId, PROVISIONING_BANNER_FILE_NAME, "png");
        } else {
            return null;
        }
    }

}
