/*
 * Turns imported source events into main-EPG events and swaps a channel's stored events, each
 * public method running in a transaction because of the class-level @Transactional.
 * mapFromEpgSource shifts times by the configured minute offset, resolves the age group from the
 * rating, and downloads each screenshot URL only once. It does so through the caller's
 * imagesIndex, which maps URL to saved image id, and records first-time downloads in
 * newlyCreatedImages so the caller can delete them again. replaceEpgForChannel deletes the given
 * existing events and saves the new ones.
 */
package ru.elrinex.middleware.epg;

import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.transaction.Transactional;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.EpgSourceEvent;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheStorage;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;

@Service
@Transactional
public class EpgMapperService {

    private static final Logger logger = LogManager.getLogger();

    private final EntityInMemoryCacheStorage entityInMemoryCacheStorage;
    private final EpgEventRepository epgEventRepository;
    private final ImageRepository imageRepository;
    private final ImageInSessionUtils imageInSessionUtils;
    private final DateProvider dateProvider;

    @Autowired
    public EpgMapperService(EntityInMemoryCacheStorage entityInMemoryCacheStorage,
                            EpgEventRepository epgEventRepository,
                            ImageRepository imageRepository,
                            ImageInSessionUtils imageInSessionUtils,
                            DateProvider dateProvider) {
        this.entityInMemoryCacheStorage = entityInMemoryCacheStorage;
        this.epgEventRepository = epgEventRepository;
        this.imageRepository = imageRepository;
        this.imageInSessionUtils = imageInSessionUtils;
        this.dateProvider = dateProvider;
    }

    /**
     * Builds {@link EpgEvent} object based on parsed from file {@link EpgSourceEvent}
     *
     * @param epgSourceEvent source event from EPG file;
     * @param sourceChannel  channel this {@link EpgEvent} related to;
     * @param imagesIndex    buffer of newly created images to reuse by other {@link EpgEvent} objects.
     * @param newlyCreatedImages buffer of newly created images to remove them in case the EPG was not changed.
     */
    public EpgEvent mapFromEpgSource(EpgSourceEvent epgSourceEvent, EpgSourceChannel sourceChannel, Map<String, Integer> imagesIndex, List<Integer> newlyCreatedImages) {
        EpgEvent epgEvent = new EpgEvent();
        Date start = epgSourceEvent.getStart();
        Date stop = epgSourceEvent.getStop();
        String title = epgSourceEvent.getTitle();
        String description = epgSourceEvent.getDescription();
        // The source channel's offset overrides the source-wide one. For example, a channel offset
        // of null with a source offset of 60 shifts both start and stop by 60 minutes through
        // getDatetimeWithInterval.
        Integer offset = sourceChannel.getOffsetMins();
        if (offset == null) {
            offset = sourceChannel.getSource().getOffsetMins();
        }
        // A null or zero offset leaves the times exactly as imported.
        if (offset != null && offset != 0) {
            start = dateProvider.getDatetimeWithInterval(start, offset, ChronoUnit.MINUTES);
            stop = dateProvider.getDatetimeWithInterval(stop, offset, ChronoUnit.MINUTES);
        }
        epgEvent.setStart(start);
        epgEvent.setStop(stop);
        epgEvent.setTitle(title);
        epgEvent.setDescription(description);
        epgEvent.setAgeGroup(entityInMemoryCacheStorage.getAgeGroupByRating(epgSourceEvent.getRating()));
        String url = epgSourceEvent.getScreenshotUrl();
        if (url != null) {
            try {
                // The first event with a given URL downloads and saves the image and records its
                // id in both buffers. Later events with that URL load the saved image by id and
                // are not added to newlyCreatedImages.
                if (!imagesIndex.containsKey(url)) {
                    Image screenshot = imageInSessionUtils.uploadTempImageFromUrl(url);
                    if (screenshot != null) {
                        screenshot = imageRepository.save(screenshot);
                        epgEvent.setScreenshot(screenshot);
                        if (screenshot != null) {
                            Integer screenshotId = screenshot.getId();
                            imagesIndex.put(url, screenshotId);
                            newlyCreatedImages.add(screenshotId);
                        }
                    } else {
                        // A failed download leaves the event without a screenshot and stores
                        // nothing in imagesIndex, so the next event with that URL tries the
                        // download again.
                        logger.warn("EPG poster was not downloaded from {}", url);
                    }
                } else {
                    Integer imageId = imagesIndex.get(url);
                    Optional<Image> screenshot = imageRepository.findById(imageId);
                    if (screenshot.isPresent()) {
                        epgEvent.setScreenshot(screenshot.get());
                    } else {
                        logger.error("Image screenshot with {} not found for {}", imageId, url);
                    }
                }
            } catch (Exception e) {
                // Any failure while handling the screenshot is logged and the event is still
                // returned without an image, so one broken URL does not stop the channel's
                // mapping.
                logger.error(ExceptionUtils.getStackTrace(e));
            }
        }
        return epgEvent;
    }

    /**
     * Deletion targets the passed-in list, not a date query. The dates and sizes are used only in
     * log messages. Delete and save happen in one transaction.
     */
    public void replaceEpgForChannel(Channel channel, Date startDate, Date stopDate, List<EpgEvent> existingEpgEvents, List<EpgEvent> newEpgEvents) {
        int newEpgEventsSize = newEpgEvents.size();
        int existingEpgEventsSize = existingEpgEvents.size();
        logger.debug("Deleting old events for {} from {} to {}", channel, startDate, stopDate);
        epgEventRepository.deleteAll(existingEpgEvents);
        logger.debug("Deleted {} old events for {} ", existingEpgEventsSize, channel);
        logger.debug("Saving {} events for {}", newEpgEventsSize, channel);
        epgEventRepository.saveAll(newEpgEvents);
        logger.debug("Saved {} events for {}", newEpgEventsSize, channel);
    }

}
