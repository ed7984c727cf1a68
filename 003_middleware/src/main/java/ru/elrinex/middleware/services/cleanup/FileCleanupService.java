/*
 * Triggers removal of unused stored files through FileStorageService and logs how many went,
 * holding no state besides that service.
 */
package ru.elrinex.middleware.services.cleanup;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.services.filestorage.FileStorageService;

@Service
public class FileCleanupService {

    private static final Logger logger = LogManager.getLogger();
    private final FileStorageService fileStorageService;

    public FileCleanupService(FileStorageService fileStorageService) {
        this.fileStorageService = fileStorageService;
    }

    public void removeOutdatedFiles() {
        logger.info("Deleting unused files.");
        // The count comes from the storage service's cleanup, since nothing here selects or checks
        // files.
        int deleted = fileStorageService.cleanup();
        logger.info("Deleted {} unused files.", deleted);
    }
}
