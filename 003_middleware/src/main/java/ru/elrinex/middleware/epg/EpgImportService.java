/*
 * Starts, tracks and cancels background EPG imports, keyed by source id. runEpgSource builds a
 * fresh task bean and hands it to runTask through the Spring proxy, so the task runs on the
 * epgImportTaskExecutor pool inside a transaction. It then records the task and its future in
 * runningTasks. runTask removes its own entry when it ends and publishes a completion event, while
 * the cancel methods reach futures through that same map. A cron schedule calls runAll, which does
 * the same for each active source.
 */
package ru.elrinex.middleware.epg;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.concurrent.ListenableFuture;

import ru.elrinex.middleware.event.epg.EpgSourceImportCompletedEvent;
import ru.elrinex.middleware.event.epg.ProgressValueEvent;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.repository.EpgSourceRepository;

@Service
public class EpgImportService {

    private static final Logger logger = LogManager.getLogger();

    private final BeanFactory beanFactory;

    private final EpgSourceRepository epgSourceRepository;

    private final ApplicationEventPublisher eventPublisher;

    /**
     * Pairs a task with the future of its asynchronous run, so runTask can recognise its own entry
     * by task identity and cancellers can reach the future.
     */
    private class TaskInfo {
        EpgImportTask task;
        Future<?> future;

        public TaskInfo(EpgImportTask task, Future<?> future) {
            this.task = task;
            this.future = future;
        }

        public EpgImportTask getTask() {
            return task;
        }

        public Future<?> getFuture() {
            return future;
        }
    }

    /**
     * Maps a source id to its latest scheduled task. A new run for the same id overwrites the
     * entry. The entry is removed by runTask for that exact task when it finishes, or by
     * runEpgSource when it finds a finished one.
     */
    private final ConcurrentHashMap<Integer, TaskInfo> runningTasks = new ConcurrentHashMap<>();

    @Autowired
    public EpgImportService(BeanFactory beanFactory,
                            EpgSourceRepository epgSourceRepository,
                            ApplicationEventPublisher eventPublisher) {
        this.beanFactory = beanFactory;
        this.epgSourceRepository = epgSourceRepository;
        this.eventPublisher = eventPublisher;
    }

    /**
     * True while an entry exists for the id, including after its future was cancelled but before
     * runTask has removed it.
     */
    public boolean hasActiveTasks(Integer epgSourceId) {
        return runningTasks.containsKey(epgSourceId);
    }

    /**
     * Inactive sources are skipped here, and runEpgSource checks the active flag again on its own.
     */
    public void runAll(Boolean forceImport) {
        List<EpgSource> epgSources = epgSourceRepository.findAll();
        epgSources.forEach((epgSource) -> {
            if (epgSource.isActive()) {
                runEpgSource(epgSource, forceImport);
            }
        });
    }

    /**
     * The cron defaults to second 0 of minute 0 of every hour unless epg.import.cron is set;
     * scheduled runs pass false, so they never force an import.
     */
    @Scheduled(cron = "${epg.import.cron:0 0 * * * ?}")
    public void runAll() {
        runAll(false);
    }

    /**
     * Interrupts each tracked future, but entries stay in the map until their runTask finishes.
     * The second pass through cancelTask finds futures cancelled by the first pass and only logs
     * for them.
     */
    public void cancelAll() {
        runningTasks.forEach((id, taskInfo) -> {
            if (!taskInfo.getFuture().isCancelled()) {
                taskInfo.getFuture().cancel(true);
            }
        });
        runningTasks.forEach((id, taskInfo) -> {
            if (taskInfo != null) {
                cancelTask(taskInfo);
            }
        });
    }

    /**
     * Cancels without removing the entry; the interrupted task's runTask removes it when it
     * returns.
     */
    public void stopImportSource(EpgSource epgSource) {
        TaskInfo taskInfo = runningTasks.get(epgSource.getId());
        if (taskInfo != null) {
            cancelTask(taskInfo);
        }
    }

    /**
     * cancel(true) interrupts the thread running the import, which EpgImportTask notices through
     * its Thread.interrupted checks and then stops merging.
     */
    private void cancelTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            EpgSource epgSource = taskInfo.getTask().getEpgSource();
            if (taskInfo.getFuture().isCancelled()) {
                logger.debug("Cancelling already requested for EPG source: " + epgSource.toString());
            } else {
                logger.debug("Cancelling task for EPG source: " + epgSource.toString());
                taskInfo.getFuture().cancel(true);
            }
        }
    }

    public void runEpgSource(EpgSource epgSource) {
        runEpgSource(epgSource, false);
    }

    /**
     * An older run for the same id is interrupted before the new one is scheduled. Its entry is
     * dropped here only if it is already done; otherwise the put below overwrites it.
     */
    public void runEpgSource(EpgSource epgSource, Boolean force) {
        if (!epgSource.isActive()) {
            logger.warn("Don't start import on EPG source because it is not active now: " + epgSource.toString());
            return;
        }
        Integer epgSourceId = epgSource.getId();
        TaskInfo taskInfo = runningTasks.get(epgSourceId);
        if (taskInfo != null) {
            if (taskInfo.getFuture().isDone()) {
                runningTasks.remove(epgSourceId);
            }
            if (!taskInfo.getFuture().isCancelled()) {
                taskInfo.getFuture().cancel(true);
            }
        }
        logger.debug("Scheduling task for EPG source import on " + epgSource.toString());
        // Prototype scope gives a new task on each call. setEpgSource throws
        // IllegalArgumentException for an unknown protocol, and then nothing is scheduled or
        // recorded.
        EpgImportTask task =
                beanFactory.getBean(EpgImportTask.class);
        task.setEpgSource(epgSource);
        task.setForceImport(force);
        // Call through the bean proxy so that @Async and @Transactional apply
        EpgImportService selfInstance = beanFactory.getBean(EpgImportService.class);
        ListenableFuture<Void> future = selfInstance.runTask(task);
        // The proxy returns as soon as the task is queued, so the entry is stored while the import
        // may already be running.
        runningTasks.put(epgSourceId, new TaskInfo(task, future));
    }

    /**
     * Runs on the epgImportTaskExecutor pool in one transaction. Exceptions from doImport are
     * logged and swallowed, so a failed import still reaches the cleanup and the completion event.
     */
    @Transactional
    @Async("epgImportTaskExecutor")
    public ListenableFuture<Void> runTask(EpgImportTask task) {
        EpgSource epgSource = task.getEpgSource();
        eventPublisher.publishEvent(new ProgressValueEvent(epgSource, epgSource.getId(), 0));
        try {
            task.doImport();
        } catch (Exception e) {
            logger.error("Import failed, " + epgSource, e);
        }
        logger.debug("Finished for " + epgSource);
        Integer epgSourceId = epgSource.getId();
        // Removes the entry only if it still holds this task; if runEpgSource has since stored a
        // newer task for the id, returning info keeps that one.
        runningTasks.computeIfPresent(epgSourceId, (id, info) -> info.getTask() == task ? null : info);
        eventPublisher.publishEvent(new EpgSourceImportCompletedEvent(this, epgSourceId));
        // The future's value is null; callers use the future only to cancel it or test whether it
        // is done.
        return null;
    }
}
