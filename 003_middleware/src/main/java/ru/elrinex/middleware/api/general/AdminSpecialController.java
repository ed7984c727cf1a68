/*
 * Offers three GET endpoints, limited to callers with ROLE_GLOBAL_ADMIN, that run Elasticsearch
 * maintenance through IndexService. One rebuilds all indexes, one rebuilds only the query index,
 * and one drops unused indexes. The two rebuild endpoints log the start and end, time the call,
 * and report the elapsed whole seconds in a success response. The cleanup endpoint only delegates.
 * The controller keeps no state beyond the injected service.
 */
package ru.elrinex.middleware.api.general;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiSuccessResponse;
import ru.elrinex.middleware.services.search.elastic.IndexService;

@RestController
public class AdminSpecialController implements AdminSpecialResource {
    private static final Logger logger = LogManager.getLogger();

    private final IndexService indexService;

    @Autowired
    public AdminSpecialController(IndexService indexService) {
        this.indexService = indexService;
    }

    /**
     * The URL literal here equals REEXPORT_PATH from the implemented interface.
     */
    @GetMapping("/reexport")
    @PreAuthorize(value = ("hasAnyRole('ROLE_GLOBAL_ADMIN')"))
    public TvipApiBasicResponse<String> reexport() {
        logger.info("ReExport data to ElasticSearch has been started at {}.", new Date());
        // Timing covers only the time until rebuildIndexes returns.
        long startTime = System.currentTimeMillis();
        indexService.rebuildIndexes();
        long endTime = System.currentTimeMillis();
        // Integer division truncates, so 2999 ms is logged and reported as 2 seconds.
        logger.info("ReExport data to ElasticSearch has been completed at {} and taken {} seconds.",
                new Date(), (endTime - startTime) / 1000);
        // The message gives the whole-second count with no unit, e.g. "Reexport taken 2".
        return new TvipApiSuccessResponse<>("RE_EXPORT", "Reexport taken " + (endTime - startTime) / 1000);
    }

    @GetMapping("/reexport/query")
    @PreAuthorize(value = ("hasAnyRole('ROLE_GLOBAL_ADMIN')"))
    public TvipApiBasicResponse<String> reExportQuery() {
        logger.info("ReExport query to ElasticSearch has been started at {}.", new Date());
        long startTime = System.currentTimeMillis();
        // Rebuilds only the query index and is timed the same way as the full rebuild.
        indexService.rebuildQueryIndex();
        long endTime = System.currentTimeMillis();
        logger.info("ReExport query to ElasticSearch has been completed at {} and taken {} seconds.",
                new Date(), (endTime - startTime) / 1000);
        return new TvipApiSuccessResponse<>("RE_EXPORT_QUERY", "Reexport taken " + (endTime - startTime) / 1000);
    }

    @GetMapping("/elastic/cleanup")
    @PreAuthorize(value = ("hasAnyRole('ROLE_GLOBAL_ADMIN')"))
    public TvipApiBasicResponse<String> dropUnusedIndex() {
        // Unlike the rebuild endpoints, the cleanup is neither logged nor timed.
        this.indexService.dropUnusedIndex();
        // The success response carries no data, only its code.
        return new TvipApiSuccessResponse<>("DROP_UNUSED_INDEX", null);
    }
}
