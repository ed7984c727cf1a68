/*
 * Merges freshly imported EPG data from external sources into the main EPG. Per-channel completion
 * events are collected in lastEvents, grouped by source and then by source channel. When the
 * import service reports no active tasks left for a source, that batch is handed to refreshEpg on
 * an async executor. refreshEpg calls refreshEpgFromSource once per source channel, which replaces
 * a channel's events only when their count or summed business hash differs. It then validates,
 * refreshes the cache and bumps the EPG version. A force-break flag in EpgProcessManager, or a
 * thread interrupt, stops the loop early.
 */
package ru.elrinex.middleware.epg;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.core.task.AsyncListenableTaskExecutor;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.event.TransactionalEventListener;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.event.device.NotifyDevicesOnline;
import ru.elrinex.middleware.event.epg.EpgChanged;
import ru.elrinex.middleware.event.epg.EpgSourceChannelImportCompletedEvent;
import ru.elrinex.middleware.event.epg.EpgSourceImportCompletedEvent;
import ru.elrinex.middleware.event.epg.MergeProgressValueEvent;
import ru.elrinex.middleware.event.epg.ProgressValueEvent;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.EpgSourceEvent;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.repository.EpgSourceChannelRepository;
import ru.elrinex.middleware.repository.EpgSourceEventRepository;
import ru.elrinex.middleware.repository.EpgSourceRepository;
import ru.elrinex.middleware.services.ChannelManagementService;
import ru.elrinex.middleware.services.cleanup.ImageCleanupService;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.EpgMergeDepthMode;
import ru.elrinex.middleware.util.cache.EntityCacheManager;

@Service
public class EpgManager {

    private static final Logger logger = LogManager.getLogger();

    private AsyncListenableTaskExecutor executor;
    /**
     * Outer key is the EPG source id, inner key the source-channel id. A second completion event
     * for the same source channel overwrites the first, so each channel is merged once, up to the
     * end date of its latest import.
     */
    private final Map<Integer, Map<Integer, EpgSourceChannelImportCompletedEvent>> lastEvents = new ConcurrentHashMap<>();

    private final ApplicationEventPublisher eventPublisher;
    private final BeanFactory beanFactory;
    private final DateProvider dateProvider;
    private final EpgValidator epgValidator;
    private final EntityCacheManager entityCacheManager;
    private final ChannelManagementService channelManagementService;
    private final ConfigurationService configurationService;
    private final ImageCleanupService imageCleanupService;
    private final EpgImportService epgImportService;
    private final EpgMapperService epgMapperService;
    private final ChannelRepository channelRepository;
    private final EpgEventRepository epgEventRepository;
    private final EpgSourceChannelRepository epgSourceChannelRepository;
    private final EpgSourceEventRepository epgSourceEventRepository;
    private final EpgSourceRepository epgSourceRepository;

    private EpgProcessManager epgProcessManager;
    private Future<?> runningTask;

    @Autowired
    public EpgManager(BeanFactory beanFactory,
                      ImageCleanupService imageCleanupService,
                      EpgImportService epgImportService,
                      ConfigurationService configurationService,
                      ChannelManagementService channelManagementService,
                      ApplicationEventPublisher eventPublisher,
                      ChannelRepository channelRepository,
                      DateProvider dateProvider,
                      EpgValidator epgValidator,
                      EpgSourceRepository epgSourceRepository,
                      EpgSourceChannelRepository epgSourceChannelRepository,
                      EpgSourceEventRepository epgSourceEventRepository,
                      EpgEventRepository epgEventRepository,
                      EpgMapperService epgMapperService,
                      EpgProcessManager epgProcessManager,
                      EntityCacheManager entityCacheManager) {

        this.beanFactory = beanFactory;
        this.imageCleanupService = imageCleanupService;
        this.epgImportService = epgImportService;
        this.configurationService = configurationService;
        this.eventPublisher = eventPublisher;
        this.channelRepository = channelRepository;
        this.epgValidator = epgValidator;
        this.epgSourceRepository = epgSourceRepository;
        this.epgSourceChannelRepository = epgSourceChannelRepository;
        this.epgSourceEventRepository = epgSourceEventRepository;
        this.epgEventRepository = epgEventRepository;
        this.epgMapperService = epgMapperService;
        this.channelManagementService = channelManagementService;
        this.entityCacheManager = entityCacheManager;
        this.epgProcessManager = epgProcessManager;
        this.dateProvider = dateProvider;
    }

    private EpgManager getSelfBean() {
        return this.beanFactory.getBean(EpgManager.class);
    }

    /**
     * Synchronized, so concurrent completion events are recorded one at a time. Events whose
     * source is not an EpgSource are ignored. Clearing the force-break flag here lets a new import
     * merge normally after an earlier merge was stopped.
     */
    @EventListener(EpgSourceChannelImportCompletedEvent.class)
    public synchronized void handleEpgSourceChannelImportCompletedEvent(EpgSourceChannelImportCompletedEvent event) {
        if (event.getSource() instanceof EpgSource) {
            EpgSource epgSource = (EpgSource) event.getSource();
            EpgSourceChannel epgSourceChannel = event.getEpgSourceChannel();
            logger.debug("Received EPG import completed event for {} for {} from {} to {}.", epgSource, epgSourceChannel, event.getStartDate(), event.getEndDate());
            putEvent(epgSource.getId(), epgSourceChannel.getId(), event);
            epgProcessManager.setForceBreak(epgSource.getId(), false);
        }
    }

    /**
     * Being a transactional listener, this runs after the publishing transaction completes rather
     * than immediately. Every finished import task fires it, but only the call that finds no
     * active tasks left starts the merge.
     */
    @TransactionalEventListener(EpgSourceImportCompletedEvent.class)
    public void handleEpgSourceImportCompletedEvent(EpgSourceImportCompletedEvent event) {
        int sourceId = event.getEpgSourceId();
        boolean hasActiveTasks = epgImportService.hasActiveTasks(sourceId);
        if (hasActiveTasks) {
            logger.debug("There are still active tasks for epgSource with id = {}.", sourceId);
        } else {
            logger.debug("No more active import tasks for epgSource with id = {}, total channels changed: {}", sourceId, countUpdatedSourceChannelsByEpgSource(sourceId));
            Map<Integer, EpgSourceChannelImportCompletedEvent> updatedSourceChannels = new HashMap<>();
            // The batch is copied into a plain map and the shared entry removed, so events that
            // arrive during the merge start a new batch instead of changing the map being
            // iterated.
            updatedSourceChannels.putAll(lastEvents.getOrDefault(sourceId, new HashMap<>()));
            lastEvents.remove(sourceId);
            if (runningTask != null && !runningTask.isDone()) {
                logger.warn("Stopping running task from previous import for epgSource with id = {}. Try to increase time between EPG import periods", sourceId);
                runningTask.cancel(true);
                logger.debug("Task was stopped for epgSource with id = {}.", sourceId);
            }
            // Returns at once because refreshEpg runs on the epgImportTaskExecutor; the Boolean
            // result is not used here.
            getSelfBean().refreshEpg(sourceId, updatedSourceChannels);
        }
    }

    /**
     * Result is true when at least one channel's events were replaced. An unknown source id logs
     * an error and returns false without validation or cache refresh.
     */
    @Async("epgImportTaskExecutor")
    public Boolean refreshEpg(Integer sourceId, Map<Integer, EpgSourceChannelImportCompletedEvent> updatedSourceChannels) {
        boolean hasChanges = false;
        Optional<EpgSource> epgSource = epgSourceRepository.findById(sourceId);
        if (!epgSource.isPresent()) {
            logger.error("EPG source with id {} not found.", sourceId);
            return hasChanges;
        }
        EpgSource foundEpgSource = epgSource.get();
        Integer epgSourceId = foundEpgSource.getId();
        logger.info("Start merging new EPG import changes with main EPG for EPG source {}, total source channels changed: {}.", foundEpgSource, updatedSourceChannels.size());
        Map<String, Integer> imagesIndex = new HashMap<>();
        EpgMergeDepthMode epgMergeDepthMode = foundEpgSource.getEpgMergeDepthMode();
        // A source with no merge depth mode configured is merged from each channel's archive
        // depth.
        if (epgMergeDepthMode == null) {
            epgMergeDepthMode = EpgMergeDepthMode.FROM_CHANNEL_ARCHIVE_DEPTH;
        }
        Set<Integer> epgSourceChannels = updatedSourceChannels.keySet();
        if (!epgSourceChannels.isEmpty()) {
            // Each source channel advances progress by an equal share. With 4 channels the
            // interval is 25, so the published values are 0, 25, 50, 75 and 100.
            float singleProgressBarInterval = (float) 100 / epgSourceChannels.size();
            float currentProgressValue = 0.0f;
            eventPublisher.publishEvent(new MergeProgressValueEvent(foundEpgSource, epgSourceId, (int) currentProgressValue));
            for (Integer sourceChannelId : epgSourceChannels) {
                // A stop request drops both this batch and any events queued since, resets the
                // flag and reports 100%. The loop then exits normally, so validation, cache
                // refresh and the version bump still run for channels merged before the stop.
                if (epgProcessManager.isForceBreak(epgSourceId)) {
                    lastEvents.remove(epgSourceId);
                    updatedSourceChannels.clear();
                    epgProcessManager.setForceBreak(epgSourceId, false);
                    eventPublisher.publishEvent(new ProgressValueEvent(foundEpgSource, epgSourceId, 100));
                    break;
                }
                EpgSourceChannelImportCompletedEvent event = updatedSourceChannels.get(sourceChannelId);
                // The non-short-circuit |= makes every channel's merge run even after an earlier
                // channel already reported changes.
                hasChanges |= refreshEpgFromSource(sourceChannelId, event.getEndDate(), imagesIndex, epgMergeDepthMode);
                currentProgressValue += singleProgressBarInterval;
                eventPublisher.publishEvent(new MergeProgressValueEvent(foundEpgSource, epgSourceId, (int) currentProgressValue));
                // Thread.interrupted also clears the interrupt flag. Returning here skips
                // validation, the cache refresh and the version bump, even if earlier channels
                // were already replaced.
                if (Thread.interrupted()) {
                    eventPublisher.publishEvent(new ProgressValueEvent(foundEpgSource, epgSourceId, 100));
                    return false;
                }
            }
        }
        epgValidator.validate(foundEpgSource);
        entityCacheManager.refreshCacheByEpgSource(foundEpgSource);
        // The EPG version is incremented and devices notified only when some channel changed, so a
        // re-import with identical content leaves the version as it was.
        if (hasChanges) {
            configurationService.incrementEpgVersion();
            eventPublisher.publishEvent(new EpgChanged(this));
            eventPublisher.publishEvent(new NotifyDevicesOnline(foundEpgSource));
            logger.info("Merge for EPG source {} finished. EPG version was changed to {}.", foundEpgSource, configurationService.getEpgVersion());
        } else {
            logger.info("Merge for EPG source {} completed. No EPG changes detected. Keep old EPG version as {}.", foundEpgSource, configurationService.getEpgVersion());
        }
        return hasChanges;
    }

    /**
     * Refresh database EPG from file parsed from external source
     *
     * @param sourceChannelId ID of {@link EpgSourceChannel} to refresh EPG
     * @param stopDate        end date of EPG to save
     * @param imagesIndex     buffer of newly created images to reuse by other {@link EpgEvent} objects
     * @return true if new EPG was saved
     */
    private Boolean refreshEpgFromSource(Integer sourceChannelId, Date stopDate, Map<String, Integer> imagesIndex, EpgMergeDepthMode epgMergeDepthMode) {
        // Returns true if at least one linked channel got new events. Returns false, discarding
        // the accumulated result, when the source channel is missing or the thread is interrupted.
        boolean hasTotalChanges = false;
        Optional<EpgSourceChannel> sourceChannel = epgSourceChannelRepository.findById(sourceChannelId);
        if (!sourceChannel.isPresent()) {
            logger.error("EPG source channel with id {} not found.", sourceChannelId);
            return hasTotalChanges;
        }
        // Images first downloaded while mapping the current channel. Mapping saves them before the
        // comparison, so they are deleted again when a channel's EPG turns out unchanged.
        List<Integer> newlyCreatedImages = new ArrayList<>();
        EpgSourceChannel foundEpgSourceChannel = sourceChannel.get();
        // One source channel can feed several channels. Each is compared and replaced separately,
        // with its own merge start date.
        List<Channel> channels = channelRepository.findAllByEpgSourceChannel(foundEpgSourceChannel);
        for (Channel channel : channels) {
            boolean hasChangesForChannel = false;
            // Cleared per channel, so only images first created for this channel are deleted when
            // it turns out unchanged. imagesIndex is shared across channels, so an image already
            // indexed by an earlier channel is reused and not listed here again.
            newlyCreatedImages.clear();
            Date resultMergeStartDate = null;
            // The merge window start depends on the source's mode. FROM_TODAY uses the start of
            // yesterday, so the previous day's events are compared as well.
            switch (epgMergeDepthMode) {
                case FROM_CHANNEL_ARCHIVE_DEPTH:
                    resultMergeStartDate = channelManagementService.getEarlyDateForChannel(channel);
                    break;
                case FROM_TODAY:
                    resultMergeStartDate = dateProvider.getStartOfDayYesterday();
                    break;
                case FROM_DEFAULT_EPG_DEPTH:
                    resultMergeStartDate = configurationService.getChannelEpgDefaultDepthDate();
                    break;
            }
            logger.debug("Updating EPG for {} from {} to {}", channel, resultMergeStartDate, stopDate);
            List<EpgSourceEvent> sourceChannelEpg = epgSourceEventRepository.findForChannelBetweenDates(foundEpgSourceChannel, resultMergeStartDate, stopDate);
            List<EpgEvent> newEpgForChannel = new ArrayList<>();
            // Business hashes are summed, which makes the total independent of event order. int
            // overflow wraps the same way on both sides, and only equality of the two sums is
            // tested.
            int newEpgBusinessHashCode = 0;
            for (EpgSourceEvent item : sourceChannelEpg) {
                EpgEvent epgEvent = epgMapperService.mapFromEpgSource(item, foundEpgSourceChannel, imagesIndex, newlyCreatedImages);
                epgEvent.setChannel(channel);
                newEpgForChannel.add(epgEvent);
                newEpgBusinessHashCode = newEpgBusinessHashCode + epgEvent.businessHashCode();
                // Interrupt checks inside the loops let a cancelled merge stop between events
                // instead of finishing the whole channel.
                if (Thread.interrupted()) {
                    return false;
                }
            }
            List<EpgEvent> existingEpgForChannel = epgEventRepository.findForChannelBetweenDates(channel, resultMergeStartDate, stopDate);
            int newEpgForChannelSize = newEpgForChannel.size();
            int existingEpgForChannelSize = existingEpgForChannel.size();
            // Comparing counts first avoids summing the existing hashes: 12 new against 10
            // existing events counts as a change at once.
            if (newEpgForChannelSize != existingEpgForChannelSize) {
                hasChangesForChannel = true;
                logger.debug("Changes detected (size new/old:{}/{}) for {} from {} to {}", newEpgForChannelSize, existingEpgForChannelSize, channel, resultMergeStartDate, stopDate);
            }
            if (!hasChangesForChannel) {
                int existingEpgBusinessHashCode = 0;
                for (EpgEvent epgEvent : existingEpgForChannel) {
                    existingEpgBusinessHashCode = existingEpgBusinessHashCode + epgEvent.businessHashCode();
                    if (Thread.interrupted()) {
                        return false;
                    }
                }
                if (newEpgBusinessHashCode != existingEpgBusinessHashCode) {
                    hasChangesForChannel = true;
                    logger.debug("Changes detected (hash) for {} from {} to {}", channel, resultMergeStartDate, stopDate);
                }
            }
            if (hasChangesForChannel) {
                // Ids of the old screenshots are collected before replacement, because the events
                // referring to them are deleted next.
                List<Integer> existingEpgImages = existingEpgForChannel.stream()
                        .filter(epgEvent -> epgEvent.getScreenshot() != null)
                        .map(EpgEvent::getScreenshot).map(Image::getId)
                        .collect(Collectors.toList());
                logger.debug("EPG changes detected for {} ", channel);
                // replaceEpgForChannel deletes exactly the events loaded above and then saves the
                // newly mapped ones.
                epgMapperService.replaceEpgForChannel(channel, resultMergeStartDate, stopDate, existingEpgForChannel, newEpgForChannel);
                logger.info("Completing import of {}. EPG has been changed, old images needs to be removed.", foundEpgSourceChannel);
                imageCleanupService.deleteImages(existingEpgImages);
            } else {
                logger.info("Completing import of {}. EPG has not been changed, newly cached images needs to be removed for {}", foundEpgSourceChannel, channel);
                imageCleanupService.deleteImages(newlyCreatedImages);
                // Removing the deleted ids from imagesIndex stops later channels that share a
                // screenshot URL from looking up an image that no longer exists.
                imagesIndex.values().removeAll(newlyCreatedImages);
            }
            hasTotalChanges |= hasChangesForChannel;
            if (Thread.interrupted()) {
                return false;
            }
        }
        return hasTotalChanges;
    }


    /**
     * computeIfAbsent creates a concurrent inner map the first time a source reports a channel;
     * later events for that source reuse it.
     */
    private void putEvent(Integer epgSourceId,
                          Integer epgSourceChannelId,
                          EpgSourceChannelImportCompletedEvent event) {

        Map<Integer, EpgSourceChannelImportCompletedEvent> updatedSourceChannels = lastEvents
                .computeIfAbsent(epgSourceId, i -> new ConcurrentHashMap<>());
        updatedSourceChannels.put(epgSourceChannelId, event);
    }

    /**
     * Used only for logging. An unknown source yields 0.
     */
    private Integer countUpdatedSourceChannelsByEpgSource(Integer epgSourceId) {
        return lastEvents.getOrDefault(epgSourceId, new HashMap<>())
                .size();
    }

}
