/*
 * Finds and deletes unused images. removeOutdatedImages scans images of at least a minimum size
 * and deletes each one that no entity behind the other seven repositories refers to, returning the
 * count, while deleteImages removes given images that no EPG event uses as a screenshot. Both run
 * in a transaction from the class-level annotation.
 */
package ru.elrinex.middleware.services.cleanup;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.repository.provisioning.ProvisioningSchemeRepository;
import ru.elrinex.middleware.repository.vod.PersonRepository;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;
import ru.elrinex.middleware.repository.vod.VodContentGroupRepository;
import ru.elrinex.middleware.repository.vod.VodContentRepository;

@Service
@Transactional
public class ImageCleanupService {

    private static final Logger logger = LogManager.getLogger();

    private final EpgEventRepository epgEventRepository;
    private final ImageRepository imageRepository;
    private final ChannelRepository channelRepository;
    private final VodContentRepository vodContentRepository;
    private final VodContentCategoryRepository vodContentCategoryRepository;
    private final VodContentGroupRepository vodContentGroupRepository;
    private final ProvisioningSchemeRepository provisioningSchemeRepository;
    private final PersonRepository personRepository;

    @Autowired
    public ImageCleanupService(
            ChannelRepository channelRepository,
            EpgEventRepository epgEventRepository,
            ImageRepository imageRepository,
            VodContentRepository vodContentRepository,
            VodContentCategoryRepository vodContentCategoryRepository,
            VodContentGroupRepository vodContentGroupRepository,
            ProvisioningSchemeRepository provisioningSchemeRepository,
            PersonRepository personRepository
    ) {
        this.channelRepository = channelRepository;
        this.epgEventRepository = epgEventRepository;
        this.imageRepository = imageRepository;
        this.vodContentRepository = vodContentRepository;
        this.vodContentCategoryRepository = vodContentCategoryRepository;
        this.vodContentGroupRepository = vodContentGroupRepository;
        this.provisioningSchemeRepository = provisioningSchemeRepository;
        this.personRepository = personRepository;
    }

    /**
     * Ids are collected first and deleted after the scan, so every reference check sees the state
     * before any deletion.
     */
    public int removeOutdatedImages() {
        List<Integer> imagesToBeDeleted = new ArrayList<>();
        // Images below this size are never considered: one with size 999 is skipped even if
        // nothing refers to it, while one with size 1000 is checked.
        int minSize = 1000;
        List<Integer> imageIds = imageRepository.findBySizeGreaterThanEqual(minSize);
        for (Integer imageId : imageIds) {
            // An image is deleted only if it still exists and nothing references it: no EPG event
            // screenshot, channel logo, VOD content image or background screenshot, category logo,
            // group poster, provisioning scheme logo, boot logo or banner, or person photo. Adding a
            // new image reference elsewhere requires a check here too.
            if (imageRepository.existsById(imageId)
                    && epgEventRepository.findByScreenshot_Id(imageId).isEmpty()
                    && channelRepository.findByLogo_Id(imageId) == null
                    && vodContentRepository.findByImage_Id(imageId) == null
                    && vodContentRepository.findByBackgroundScreenshot_Id(imageId) == null
                    && vodContentCategoryRepository.findByLogo_Id(imageId) == null
                    && vodContentGroupRepository.findByPoster_Id(imageId) == null
                    && !provisioningSchemeRepository.existsByLogo_IdOrBootlogo_IdOrBanner_Id(imageId, imageId, imageId)
                    && !personRepository.existsByPhoto_Id(imageId)
            ) {
                // For example, of three candidates where one is a channel logo and one no longer
                // exists, only the third is added and the method returns 1.
                imagesToBeDeleted.add(imageId);
            }
        }
        int size = imagesToBeDeleted.size();
        if (size > 0) {
            logger.info("Deleting {} unused images", size);
            // Each id is deleted with its own deleteById call.
            imagesToBeDeleted.forEach(imageRepository::deleteById);
            logger.info("Deleted {} unused images", size);
        }
        return size;
    }

    /**
     * An empty list does nothing, not even logging.
     */
    public void deleteImages(List<Integer> imageIds) {
        int imagesListSize = imageIds.size();
        if (imagesListSize > 0) {
            logger.info("Deleting {} images for events", imagesListSize);
            imageIds.forEach(imageId -> {
                // Only EPG event screenshots are checked here, and references from channels, VOD
                // content, categories, groups, provisioning schemes or persons are not looked at
                // before deletion.
                List<EpgEvent> epgEvents = epgEventRepository.findByScreenshot_Id(imageId);
                if (epgEvents.isEmpty() && imageRepository.existsById(imageId)) {
                    imageRepository.deleteById(imageId);
                }
            });
            // The logged number is the size of the input list, so ids skipped because they were in
            // use or already gone are counted as well.
            logger.info("Deleted {} images for events", imagesListSize);
        }

    }
}
