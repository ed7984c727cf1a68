/*
 * Exposes CRUD endpoints for provisioning schemes under /admin/rest/provisioning_scheme and
 * overrides save to fit the scheme's images to fixed sizes. save first persists the entity through
 * the inherited save, then checks the logo, banner and boot logo on the returned scheme. Each
 * image that has a file id is converted by ImageUtils in RESIZE_AND_CROP mode to a fixed Dimension
 * and replaced with a new Image built by createImage. The logo is converted only when
 * ImageAnalyzer finds it larger than the limits; the banner and boot logo are converted whenever
 * present. The scheme is then saved again so the replaced images are stored.
 */
package ru.elrinex.middleware.api.admin.controller.provisioning;

import java.awt.Dimension;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.provisioning.ProvisioningSchemeResource;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.repository.provisioning.ProvisioningSchemeRepository;
import ru.elrinex.middleware.services.filestorage.FileStorageService;
import ru.elrinex.middleware.util.image.ImageAnalyzer;
import ru.elrinex.middleware.util.image.ImageInfo;
import ru.elrinex.middleware.util.image.ImageMode;
import ru.elrinex.middleware.util.image.ImageUtils;

@RestController
@RequestMapping("/admin/rest/provisioning_scheme")
@JsonViewCrudInfo(detailedClass = ProvisioningScheme.FullView.class)
public class ProvisioningSchemeController extends AbstractCrudController<ProvisioningScheme, Integer, ProvisioningSchemeRepository> implements ProvisioningSchemeResource {
    /**
     * Width and height limits passed as the Dimension for each image kind: logo 300x300, boot logo
     * 1280x720, banner 1920x180.
     */
    private static final int LOGO_IMG_WIDTH = 300;
    private static final int LOGO_IMG_HEIGHT = 300;
    private static final int BOOTLOGO_IMG_WIDTH = 1280;
    private static final int BOOTLOGO_IMG_HEIGHT = 720;
    private static final int BANNER_IMG_WIDTH = 1920;
    private static final int BANNER_IMG_HEIGHT = 180;

    private ImageUtils imageUtils;
    private ImageAnalyzer imageAnalyzer;
    private final FileStorageService fileStorageService;

    @Autowired
    public ProvisioningSchemeController(ProvisioningSchemeRepository repository, ImageUtils imageUtils,
                                        ImageAnalyzer imageAnalyzer, FileStorageService fileStorageService) {
        super(repository);
        this.imageUtils = imageUtils;
        this.imageAnalyzer = imageAnalyzer;
        this.fileStorageService = fileStorageService;
    }

    @Override
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(path = "", method = RequestMethod.POST)
    public ProvisioningScheme save(@RequestBody ProvisioningScheme entity) {
        // The images are examined on the entity returned by the first save, not on the request
        // body.
        ProvisioningScheme provisioningScheme = super.save(entity);
        Image sourceLogo = provisioningScheme.getLogo();

        // An image with no file id is left untouched.
        if (sourceLogo != null && sourceLogo.getFileId() != null) {
            // Loads the stored logo file by its id and analyses it to get its width and height.
            ImageInfo logoInfo = imageAnalyzer.process(this.fileStorageService.get(sourceLogo.getFileId()));

            // Either dimension over the limit triggers conversion: a 400x200 logo becomes 300x300,
            // while a 300x300 or smaller logo is kept as is.
            if (logoInfo.getHeight() > LOGO_IMG_HEIGHT || logoInfo.getWidth() > LOGO_IMG_WIDTH) {
                Dimension dimension = new Dimension(LOGO_IMG_WIDTH, LOGO_IMG_HEIGHT);
                byte[] image = imageUtils.convert(sourceLogo, dimension, ImageMode.RESIZE_AND_CROP);
                provisioningScheme.setLogo(imageUtils.createImage(image, dimension));
            }
        }

        Image sourceBanner = provisioningScheme.getBanner();

        // Unlike the logo, the banner is converted whenever present, even if it is already
        // 1920x180.
        if (sourceBanner != null && sourceBanner.getFileId() != null) {
            Dimension dimension = new Dimension(BANNER_IMG_WIDTH, BANNER_IMG_HEIGHT);
            byte[] image = imageUtils.convert(sourceBanner, dimension, ImageMode.RESIZE_AND_CROP);
            provisioningScheme.setBanner(imageUtils.createImage(image, dimension));
        }

        Image sourceBootlogo = provisioningScheme.getBootlogo();

        // Same as the banner: any boot logo with a file id is converted to 1280x720.
        if (sourceBootlogo != null && sourceBootlogo.getFileId() != null) {
            Dimension dimension = new Dimension(BOOTLOGO_IMG_WIDTH, BOOTLOGO_IMG_HEIGHT);
            byte[] image = imageUtils.convert(sourceBootlogo, dimension, ImageMode.RESIZE_AND_CROP);
            provisioningScheme.setBootlogo(imageUtils.createImage(image, dimension));
        }

        // The second save writes the replaced images; its result is what the caller receives.
        return repository.save(provisioningScheme);
    }

}
