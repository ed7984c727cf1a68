package ru.elrinex.middleware.util.image;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.services.filestorage.FileStorageService;

/**
 * Temporary images of the admin image upload. An uploaded or downloaded image gets its bytes in
 * the file store and an unsaved Image, held in the HTTP session under the caller's key until it is
 * saved (its id then set) or cleared. Clearing an image that was never saved drops its file.
 */
@Component
public class ImageInSessionUtils {

    private static final Logger logger = LogManager.getLogger();

    private static final String SESSION_ATTRIBUTE_PREFIX = ImageInSessionUtils.class.getName() + ".";

    private final ImageAnalyzer imageAnalyzer;
    private final FileStorageService fileStorageService;

    public ImageInSessionUtils(ImageAnalyzer imageAnalyzer, FileStorageService fileStorageService) {
        this.imageAnalyzer = imageAnalyzer;
        this.fileStorageService = fileStorageService;
    }

    /**
     * Downloads the image at url into the session under tmpKey; null when it can't be read.
     */
    public Image uploadTempImageFromUrl(String tmpKey, String url) {
        return putTempImage(tmpKey, uploadTempImageFromUrl(url));
    }

    /**
     * Downloads the image at an http or https url as an unsaved Image, kept nowhere; null when it
     * can't be read or the url has another scheme, such as file.
     */
    public Image uploadTempImageFromUrl(String url) {
        try {
            URL source = new URL(url);
            if (!"http".equals(source.getProtocol()) && !"https".equals(source.getProtocol())) {
                throw new IllegalArgumentException("Only http and https URLs are read");
            }
            try (InputStream is = source.openStream()) {
                return createTempImage(IOUtils.toByteArray(is));
            }
        } catch (IOException | IllegalArgumentException e) {
            logger.error("Image could not be read from {}: {}", url, e.getMessage());
            return null;
        }
    }

    /**
     * Takes the first file of the current multipart request into the session under tmpKey; null
     * when there is none or it is not an image.
     */
    public Image readTempImageFromMultipartRequest(String tmpKey) {
        HttpServletRequest request = getRequest();
        // The request held by RequestContextHolder is the raw one, not the dispatcher's multipart
        // wrapper, so the multipart parts are resolved here.
        StandardServletMultipartResolver multipartResolver = new StandardServletMultipartResolver();
        if (!(request instanceof MultipartHttpServletRequest) && multipartResolver.isMultipart(request)) {
            request = multipartResolver.resolveMultipart(request);
        }
        if (!(request instanceof MultipartHttpServletRequest)) {
            return putTempImage(tmpKey, null);
        }
        Iterator<MultipartFile> files = ((MultipartHttpServletRequest) request).getFileMap().values().iterator();
        Image image = null;
        if (files.hasNext()) {
            try {
                image = createTempImage(files.next().getBytes());
            } catch (IOException | IllegalArgumentException e) {
                logger.error("Uploaded image could not be read: {}", e.getMessage());
            }
        }
        return putTempImage(tmpKey, image);
    }

    public Image getTempImage(String tmpKey) {
        return (Image) getSession().getAttribute(SESSION_ATTRIBUTE_PREFIX + tmpKey);
    }

    public void clearTempImage(String tmpKey) {
        Image image = getTempImage(tmpKey);
        getSession().removeAttribute(SESSION_ATTRIBUTE_PREFIX + tmpKey);
        if (image != null && image.getId() == null && image.getFileId() != null) {
            fileStorageService.delete(image.getFileId());
        }
    }

    /**
     * A new image replaces (and clears) the one held under the key.
     */
    private Image putTempImage(String tmpKey, Image image) {
        clearTempImage(tmpKey);
        if (image != null) {
            getSession().setAttribute(SESSION_ATTRIBUTE_PREFIX + tmpKey, image);
        }
        return image;
    }

    private Image createTempImage(byte[] bytes) {
        ImageInfo imageInfo = imageAnalyzer.process(bytes);
        Image image = new Image();
        image.setWidth(imageInfo.getWidth());
        image.setHeight(imageInfo.getHeight());
        image.setSize(bytes.length);
        image.setFileId(fileStorageService.store(bytes));
        return image;
    }

    private HttpServletRequest getRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }

    private HttpSession getSession() {
        return getRequest().getSession(true);
    }
}
