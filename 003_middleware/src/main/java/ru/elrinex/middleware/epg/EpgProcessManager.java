/*
 * Tracks the progress of each EPG source through three stages (import, merge, cache refresh) and
 * folds each stage's own 0–100 value into one overall 0–100 scale. A plain ProgressValueEvent with
 * value 0 registers a source in the shared map. After that, stage events only push the stored
 * percentage forward and set the stage status. getCurrentPercent reads that state and removes the
 * entry once it reports 100, so a finished source is reported one last time and then forgotten.
 * Force-break flags live on the same entry and have no effect for sources that are not registered.
 */
package ru.elrinex.middleware.epg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.admin.dto.EpgProcessStatus;
import ru.elrinex.middleware.api.admin.dto.EpgSourceImportStatus;
import ru.elrinex.middleware.event.epg.CacheProgressValueEvent;
import ru.elrinex.middleware.event.epg.ImportProgressValueEvent;
import ru.elrinex.middleware.event.epg.MergeProgressValueEvent;
import ru.elrinex.middleware.event.epg.ProgressValueEvent;

@Service
public class EpgProcessManager {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Each stage owns a slice of the overall scale: import 1–30, merge 31–60, cache refresh
     * 61–100.
     */
    private final Integer START_IMPORT = 1;
    private final Integer END_IMPORT = 30;

    private final Integer START_MERGE = 31;
    private final Integer END_MERGE = 60;

    private final Integer START_REFRESH_CACHE = 61;
    private final Integer END_REFRESH_CACHE = 100;

    /**
     * Keyed by EPG source id and shared by the event listener and the query methods, so a
     * concurrent map is used rather than a plain HashMap.
     */
    private final Map<Integer, EpgProcessItem> runningProcessIndex = new ConcurrentHashMap<>();

    @EventListener(ProgressValueEvent.class)
    public void setPercentProcess(ProgressValueEvent event) {
        EpgProcessItem item = runningProcessIndex.get(event.getEpgSourceId());
        Integer newPercent = transformPercentByEventType(event);
        if (item != null) {
            AtomicInteger percent = item.getPercentage();
            // The stored value only grows, so a late or lower event is ignored and leaves the
            // status unchanged too; for example, import at 50% (15) after merge at 0% (31) changes
            // nothing.
            if (percent.get() < newPercent) {
                percent.set(newPercent);
                setStatusByEventType(item, event);
                logger.debug("Change EpgSourceImportStatus for epgSourceId : {}. New value : {}", event.getEpgSourceId(), newPercent);
            }
        } else {
            // Only an event of exactly the base class with value 0 starts tracking; stage
            // subclasses for an unregistered source are dropped.
            if (newPercent == 0 && event.getClass().equals(ProgressValueEvent.class)) {
                logger.debug("Put new EpgSourceImportStatus for epgSourceId : {}", event.getEpgSourceId());
                runningProcessIndex.put(event.getEpgSourceId(), new EpgProcessItem(new AtomicInteger(newPercent)));
            }
        }
    }

    private Integer transformPercentByEventType(ProgressValueEvent event) {
        if (event instanceof ImportProgressValueEvent) {
            // Integer maths with the multiplication first: import at 50% gives 1 + 29*50/100 = 1 +
            // 14 = 15, and at 100% gives 30.
            return START_IMPORT + ((END_IMPORT - START_IMPORT) * event.getPercentages() / 100);
        } else if (event instanceof MergeProgressValueEvent) {
            return START_MERGE + ((END_MERGE - START_MERGE) * event.getPercentages() / 100);
        } else if (event instanceof CacheProgressValueEvent) {
            // Cache refresh at 100% gives 61 + 39 = 100, the only stage that can reach the value
            // that triggers removal in getCurrentPercent.
            return START_REFRESH_CACHE + ((END_REFRESH_CACHE - START_REFRESH_CACHE) * event.getPercentages() / 100);
        }

        // Base-class events are not rescaled; their raw value is used as it is.
        return event.getPercentages();
    }

    private void setStatusByEventType(EpgProcessItem item, ProgressValueEvent event) {
        if (event instanceof ImportProgressValueEvent) {
            item.setStatus(EpgProcessStatus.IMPORTING);
        } else if (event instanceof MergeProgressValueEvent) {
            item.setStatus(EpgProcessStatus.MERGING);
        } else if (event instanceof CacheProgressValueEvent) {
            item.setStatus(EpgProcessStatus.REFRESH_CACHE);
        } else {
            // A base-class event that raises the percentage clears the stage status.
            item.setStatus(null);
        }
    }

    public EpgSourceImportStatus getCurrentPercent(Integer epgSourceId) {
        EpgProcessItem item = runningProcessIndex.get(epgSourceId);
        if (item != null) {
            Integer percent = item.getPercentage().get();
            // The entry is removed on the read that sees 100, but the item already fetched is
            // still returned with its status.
            if (percent == 100) {
                logger.debug("Remove EpgSourceImportStatus for epgSourceId : {}", epgSourceId);
                runningProcessIndex.remove(epgSourceId);
            }
            EpgProcessStatus status = item.getStatus();
            return new EpgSourceImportStatus(epgSourceId, true, percent, status);
        } else {
            // An untracked source is reported as not running at 0%.
            return new EpgSourceImportStatus(epgSourceId, false, 0);
        }
    }

    public void setForceBreak(Integer epgSourceId, Boolean isBreak) {
        EpgProcessItem item = runningProcessIndex.get(epgSourceId);
        // Does nothing for a source that is not registered.
        if (item != null)
            item.setForceBreak(isBreak);
    }

    public Boolean isForceBreak(Integer epgSourceId) {
        EpgProcessItem item = runningProcessIndex.get(epgSourceId);
        if (item != null)
            return item.isForceBreak();
        else return false;
    }

}
