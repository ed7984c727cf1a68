package ru.elrinex.middleware.services;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.ApplicationConfigProperties;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.event.cas.NotifyCasServers;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.services.audit.DwhService;
import ru.elrinex.middleware.services.cleanup.CommandCleanupService;
import ru.elrinex.middleware.services.cleanup.EpgCleanupService;
import ru.elrinex.middleware.services.cleanup.FileCleanupService;
import ru.elrinex.middleware.services.cleanup.ImageCleanupService;
import ru.elrinex.middleware.services.command.MessagingFacade;
import ru.elrinex.middleware.services.device.DeviceManagementService;
import ru.elrinex.middleware.services.report.ReportService;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.EntityCacheManager;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheManager;

/**
 * The server's own start-up loaders and the periodic jobs that need more than one service or a
 * loop over devices. Start-up work is skipped when tms.startup.disabled is set.
 */
@Component
public class BackgroundTasks {

    private static final Logger logger = LogManager.getLogger();

    private final ApplicationConfigProperties applicationConfigProperties;
    private final ApplicationEventPublisher eventPublisher;
    private final ConfigurationService configurationService;
    private final DateProvider dateProvider;
    private final DeviceRepository deviceRepository;
    private final DeviceManagementService deviceManagementService;
    private final EntityCacheManager entityCacheManager;
    private final EntityInMemoryCacheManager entityInMemoryCacheManager;
    private final ChannelManagementService channelManagementService;
    private final MessagingFacade messagingFacade;
    private final CommandCleanupService commandCleanupService;
    private final EpgCleanupService epgCleanupService;
    private final ImageCleanupService imageCleanupService;
    private final FileCleanupService fileCleanupService;
    private final DwhService dwhService;
    private final ReportService reportService;

    public BackgroundTasks(ApplicationConfigProperties applicationConfigProperties,
                           ApplicationEventPublisher eventPublisher,
                           ConfigurationService configurationService,
                           DateProvider dateProvider,
                           DeviceRepository deviceRepository,
                           DeviceManagementService deviceManagementService,
                           EntityCacheManager entityCacheManager,
                           EntityInMemoryCacheManager entityInMemoryCacheManager,
                           ChannelManagementService channelManagementService,
                           MessagingFacade messagingFacade,
                           CommandCleanupService commandCleanupService,
                           EpgCleanupService epgCleanupService,
                           ImageCleanupService imageCleanupService,
                           FileCleanupService fileCleanupService,
                           DwhService dwhService,
                           ReportService reportService) {
        this.applicationConfigProperties = applicationConfigProperties;
        this.eventPublisher = eventPublisher;
        this.configurationService = configurationService;
        this.dateProvider = dateProvider;
        this.deviceRepository = deviceRepository;
        this.deviceManagementService = deviceManagementService;
        this.entityCacheManager = entityCacheManager;
        this.entityInMemoryCacheManager = entityInMemoryCacheManager;
        this.channelManagementService = channelManagementService;
        this.messagingFacade = messagingFacade;
        this.commandCleanupService = commandCleanupService;
        this.epgCleanupService = epgCleanupService;
        this.imageCleanupService = imageCleanupService;
        this.fileCleanupService = fileCleanupService;
        this.dwhService = dwhService;
        this.reportService = reportService;
    }

    /**
     * No web socket survives a restart, so the flags are cleared before the caches are filled.
     * CAS servers are told of the start so that they subscribe again.
     */
    @EventListener(ApplicationReadyEvent.class)
    public void onStartup() {
        if (applicationConfigProperties.isStartupDisabled()) {
            logger.info("Start-up tasks are disabled.");
            return;
        }
        deviceManagementService.disableWsConnectionMode();
        entityInMemoryCacheManager.loadAgeGroups();
        entityInMemoryCacheManager.loadMediaTypeSelectionRules();
        entityInMemoryCacheManager.loadCasConfigs();
        entityCacheManager.refreshChannels();
        channelManagementService.refreshTariffsCaches();
        prepareReports();
        eventPublisher.publishEvent(new NotifyCasServers(this));
    }

    /**
     * The month's partitions must exist before the report data is inserted into them.
     */
    @Scheduled(cron = "${report.prepare.cron:0 30 0 * * ?}")
    public void prepareReports() {
        dwhService.createPartitions();
        reportService.prepareReportData();
    }

    /**
     * Saves the commands cached since the last run, then hands each web-socket device the head of
     * its queue.
     */
    @Scheduled(fixedDelayString = "${command.scheduler.delay:1000}")
    public void deliverCommands() {
        messagingFacade.storeCommandsToDB();
        for (Device device : deviceRepository.findAllById(deviceRepository.findAllWsConnected())) {
            messagingFacade.sendCommandsByScheduler(device.getUniqueId());
        }
    }

    /**
     * EPG older than any channel's archive depth, source EPG older than the import depth and
     * outdated commands of every device, then the images and files nothing refers to any more.
     */
    @Scheduled(cron = "${cleanup.cron:0 0 3 * * ?}")
    public void cleanup() {
        epgCleanupService.removeOldOutdatedEpgEvents(channelManagementService.getMinimumEarlyDate(
                dateProvider.getNow(), configurationService.getChannelEpgDefaultDepthDate()));
        epgCleanupService.removeOutdatedEpgSourceEvents(configurationService.getEpgImportDepthDate());
        for (Integer deviceId : deviceRepository.findAllDevices()) {
            commandCleanupService.deleteOutdatedCommands(deviceId);
            commandCleanupService.deleteDeliveredCommands(deviceId);
        }
        imageCleanupService.removeOutdatedImages();
        fileCleanupService.removeOutdatedFiles();
    }
}
