/*
 * Imports one EPG source: a protocol chosen for the source fetches channels and events, and the
 * result is merged into the stored channel and event tables. The service creates a fresh instance
 * per run, calls setEpgSource and setForceImport, then doImport. The merge first adds new source
 * channels and deletes vanished ones that no Channel maps to. It then compares each channel's
 * incoming events with those stored in the same time span and replaces the span only when they
 * differ. Progress events go from 1, through 2 to 99, to 100, and Thread.interrupted checks let a
 * cancelled run stop early.
 */
package ru.elrinex.middleware.epg;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.epg.protocol.EpgSourceProtocol;
import ru.elrinex.middleware.epg.protocol.EpgSourceProtocolFactory;
import ru.elrinex.middleware.epg.protocol.EpgSourceProtocolResult;
import ru.elrinex.middleware.event.epg.EpgSourceChannelImportCompletedEvent;
import ru.elrinex.middleware.event.epg.ImportProgressValueEvent;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.EpgSourceEvent;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.EpgSourceChannelRepository;
import ru.elrinex.middleware.repository.EpgSourceEventRepository;
import ru.elrinex.middleware.repository.EpgSourceRepository;

/**
 * Prototype scope makes each getBean call yield a separate instance, so the epgSource, protocol
 * and forceImport state is not shared between runs started that way.
 */
@Component
@Scope("prototype")
public class EpgImportTask {

    private static final Logger logger = LogManager.getLogger();

    private final EpgSourceProtocolFactory epgSourceProtocolFactory;

    private final EpgSourceChannelRepository epgSourceChannelRepository;

    private final EpgSourceEventRepository epgSourceEventRepository;

    private final EpgSourceRepository epgSourceRepository;

    private final ChannelRepository channelRepository;

    private final ApplicationEventPublisher eventPublisher;

    private final EpgValidator epgValidator;

    private EpgSource epgSource;

    private EpgSourceProtocol protocol;

    /**
     * Atomic, so the executor thread running doImport sees the flag value set by the thread that
     * scheduled the task.
     */
    private AtomicBoolean forceImport = new AtomicBoolean();

    /**
     * Progress span of the per-channel merge: 2 is published before the first channel and 99 after
     * the last, leaving 1 and 100 to doImport.
     */
    private Integer START_IMPORT_PERCENT = 2;

    private Integer END_IMPORT_PERCENT = 99;

    @Autowired
    public EpgImportTask(EpgSourceProtocolFactory epgSourceProtocolFactory,
                         EpgSourceChannelRepository epgSourceChannelRepository,
                         EpgSourceEventRepository epgSourceEventRepository,
                         EpgSourceRepository epgSourceRepository,
                         ChannelRepository channelRepository,
                         ApplicationEventPublisher eventPublisher,
                         EpgValidator epgValidator) {
        this.epgSourceProtocolFactory = epgSourceProtocolFactory;
        this.epgSourceChannelRepository = epgSourceChannelRepository;
        this.epgSourceEventRepository = epgSourceEventRepository;
        this.epgSourceRepository = epgSourceRepository;
        this.channelRepository = channelRepository;
        this.eventPublisher = eventPublisher;
        this.epgValidator = epgValidator;
    }

    public EpgSource getEpgSource() {
        return epgSource;
    }

    /**
     * Must be called before doImport, because the protocol used there is resolved here. A null
     * from the factory throws IllegalArgumentException and leaves epgSource set but protocol null.
     */
    public void setEpgSource(EpgSource epgSource) {
        this.epgSource = epgSource;
        this.protocol = epgSourceProtocolFactory.getProtocol(epgSource);
        if (protocol == null) {
            throw new IllegalArgumentException("Protocol \""
                    + epgSource.getEpgSourceType() + "\" not found");
        }
    }

    public void setForceImport(boolean forceImport) {
        this.forceImport.set(forceImport);
    }

    /**
     * Publishes 1 before contacting the source and 100 after a normal finish; the merge in between
     * publishes 2 to 99.
     */
    public void doImport() {
        logger.info("Start EPG import " + epgSource.toString());
        eventPublisher.publishEvent(new ImportProgressValueEvent(epgSource, epgSource.getId(), 1));
        try {
            // Any result type other than UPDATE_FINISHED, including UPDATE_NOT_NEEDED, skips the
            // merge but still marks the source as ok below.
            EpgSourceProtocolResult protocolResult = protocol.process(epgSource, forceImport.get());
            switch (protocolResult.getType()) {
                case UPDATE_FINISHED:
                    logger.debug("EPG Import ok, start merging for {}", epgSource);
                    saveResult(protocolResult);
                    break;
                case UPDATE_NOT_NEEDED:
                    logger.debug("EPG Import not needed for {}", epgSource);
                    break;
                default:
                    break;
            }
            // Also reached when saveResult returned early after an interrupt, so such a run is
            // marked ok and reports 100 as well.
            epgSourceRepository.markSourceAsOk(epgSource);
        } catch (InterruptedException e) {
            // Rethrown unchecked, so markSourceAsOk and the 100 progress event are skipped and
            // runTask logs the failure.
            throw new RuntimeException(e);
        }
        eventPublisher.publishEvent(new ImportProgressValueEvent(epgSource, epgSource.getId(), 100));
        logger.info("Successfully finished EPG import {}", epgSource);
    }

    /**
     * Merges channels before events, so channels named in the result have stored rows before event
     * lists are attached to them.
     */
    private void saveResult(EpgSourceProtocolResult protocolResult) {
        // Keyed by sourceChannelId; this map is also used later to find the channel for each event
        // list.
        Map<String, EpgSourceChannel> existingChannels = new HashMap<>();
        for (EpgSourceChannel channel : epgSourceChannelRepository.findBySource(epgSource)) {
            existingChannels.put(channel.getSourceChannelId(), channel);
        }
        Map<String, EpgSourceChannel> epgSourceChannelsToDelete = new HashMap<>();
        epgSourceChannelsToDelete.putAll(existingChannels);
        // The map key s is not used; the channel's own sourceChannelId decides whether it is new.
        // Unknown ids are saved and added to existingChannels, and each id seen is struck from the
        // delete candidates.
        protocolResult.getEpgSourceChannels().forEach((s, epgSourceChannel) -> {
            String sourceChannelId = epgSourceChannel.getSourceChannelId();
            if (existingChannels.get(sourceChannelId) == null) {
                logger.debug("New channel: {}", epgSourceChannel);
                epgSourceChannelRepository.save(epgSourceChannel);
                existingChannels.put(sourceChannelId, epgSourceChannel);
            }
            epgSourceChannelsToDelete.remove(sourceChannelId);
        });
        logger.info("Deleting epg source channels unused.");
        // What remains are stored channels absent from the result. One still linked to a Channel
        // is kept with a warning, while an unlinked one is deleted together with its events.
        for (String channelId : epgSourceChannelsToDelete.keySet()) {
            EpgSourceChannel epgSourceChannel = epgSourceChannelsToDelete.get(channelId);
            List<Channel> channels = channelRepository.findAllByEpgSourceChannel(epgSourceChannel);
            if (channels.isEmpty()) {
                logger.debug("Delete channel: {}", epgSourceChannel);
                epgSourceChannelRepository.deleteById(epgSourceChannel.getId());
                epgSourceEventRepository.deleteForSourceChannel(epgSourceChannel);
            } else {
                logger.warn("{} has been mapped for {}, but not found in {}", epgSourceChannel, channels, epgSource);
            }
            // Thread.interrupted clears the flag as it reads it, and returning here ends the merge
            // with the remaining work undone.
            if (Thread.interrupted()) {
                return;
            }
        }
        Map<String, List<EpgSourceEvent>> epg = protocolResult.getEpgSourceEvents();
        Integer totalModifiedEvents = 0;
        Set<String> epgKeySet = epg.keySet();

        // There are 97 points between 2 and 99, so with four event lists each step is 24.25, and
        // the int casts publish 26, 50, 74 and 99. An empty map gives an infinite step, but the
        // loop then never runs.
        float singleProgressBarInterval = (float)
                (END_IMPORT_PERCENT - START_IMPORT_PERCENT) / epgKeySet.size();
        float currentProgressValue = START_IMPORT_PERCENT;
        eventPublisher.publishEvent(new ImportProgressValueEvent(epgSource, epgSource.getId(),
                (int) currentProgressValue));

        for (String epgSourceChannelId : epgKeySet) {
            boolean changesDetected = false;
            List<EpgSourceEvent> newSourceEpgForChannel = epg.get(epgSourceChannelId);
            int newSourceEpgForChannelSize = newSourceEpgForChannel.size();
            // Looked up by the event map's key; a key with no stored channel yields null, which is
            // then set on those events.
            EpgSourceChannel epgSourceChannel = existingChannels.get(epgSourceChannelId);
            Date min = null;
            Date max = null;
            logger.debug("Start processing {} source epg events on {}", newSourceEpgForChannelSize, epgSourceChannel);

            int newSourceEpgBusinessHashCode = 0;
            // One pass finds the earliest start and latest stop, attaches the channel and sums
            // businessHashCode. The sum does not depend on order, and int overflow just wraps, so
            // the same events give the same sum.
            for (EpgSourceEvent event : newSourceEpgForChannel) {
                if (min == null || event.getStart().getTime() < min.getTime()) {
                    min = event.getStart();
                }
                if (max == null || event.getStop().getTime() > max.getTime()) {
                    max = event.getStop();
                }
                event.setEpgSourceChannel(epgSourceChannel);
                newSourceEpgBusinessHashCode += event.businessHashCode();
                if (Thread.interrupted()) {
                    return;
                }
            }
            // The stored events inside the new list's span are the comparison base; an empty new
            // list leaves min and max null.
            List<EpgSourceEvent> existingSourceEpgForChannel =
                    epgSourceEventRepository.findForChannelBetweenDates(epgSourceChannel, min, max);
            int existingSourceEpgForChannelSize = existingSourceEpgForChannel.size();
            // A count mismatch settles the comparison; stored hashes are summed only when the
            // counts agree.
            if (newSourceEpgForChannelSize != existingSourceEpgForChannelSize) {
                changesDetected = true;
                logger.debug("Changes detected (size new/old: {}/{}) from {} to {} for {}",
                        newSourceEpgForChannelSize, existingSourceEpgForChannelSize, min, max, epgSourceChannel);
            }
            int existingSourceEpgBusinessHashCode = 0;
            if (!changesDetected) {
                for (EpgSourceEvent item : existingSourceEpgForChannel) {
                    existingSourceEpgBusinessHashCode += item.businessHashCode();
                    if (Thread.interrupted()) {
                        return;
                    }
                }
                // Equal counts and equal hash sums are treated as unchanged.
                if (newSourceEpgBusinessHashCode != existingSourceEpgBusinessHashCode) {
                    changesDetected = true;
                    logger.debug("Changes detected (hash) from {} to {} for {}", min, max, epgSourceChannel);
                }
            }
            // A change replaces the whole min..max span: stored events there are deleted, the new
            // list is saved, and a channel completed event carries the span.
            if (changesDetected) {
                logger.debug("Deleting old events from {} to {} for {}", min, max, epgSourceChannel);
                epgSourceEventRepository.deleteForChannelBetweenDates(epgSourceChannel, min, max);
                logger.debug("Saving {} events for {}", newSourceEpgForChannelSize, epgSourceChannel);
                epgSourceEventRepository.saveAll(newSourceEpgForChannel);
                logger.debug("Saved {} events", newSourceEpgForChannelSize);
                totalModifiedEvents += newSourceEpgForChannelSize;
                eventPublisher.publishEvent(new EpgSourceChannelImportCompletedEvent(epgSource, epgSourceChannel,
                        min, max));
            } else {
                // Unchanged channels still publish the completed event when the run is forced or
                // the validator rejects the channel.
                if (forceImport.get() || !epgValidator.validate(epgSourceChannel)) {
                    logger.warn("Updating EPG will be forced for {}", epgSourceChannel);
                    eventPublisher.publishEvent(new EpgSourceChannelImportCompletedEvent(epgSource, epgSourceChannel,
                            min, max));
                }
            }
            // Progress advances once per event list, whether or not the channel changed.
            currentProgressValue += singleProgressBarInterval;
            eventPublisher.publishEvent(new ImportProgressValueEvent(epgSource, epgSource.getId(),
                    (int) currentProgressValue));
            if (Thread.interrupted()) {
                return;
            }
        }
        // totalModifiedEvents counts events only from changed channels, while epg.size() counts
        // every event list processed.
        logger.info("Total modified {} events for {} channels for {}", totalModifiedEvents, epg.size(), epgSource);
    }
}
