/*
 * Keeps the set of search-content indexes in line with the tariff hashes held in the entity cache.
 * Each hash gets a "search-content-<hash>" index, alongside a base index and the query and
 * last-export indexes. Missing indexes are created with a mapping template, and the batch exporter
 * is then asked to fill the newly created ones. A scheduled job deletes prefixed indexes that are
 * no longer active. All names here are unprefixed, and `ElasticSearchService` adds the prefix.
 */
package ru.elrinex.middleware.services.search.elastic;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.event.UpdateSearchIndexOnTariffsHashChanged;
import ru.elrinex.middleware.services.search.PebTemplateService;
import ru.elrinex.middleware.services.search.export.BatchExporter;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Service
public class IndexService {

    private static final Logger logger = LogManager.getLogger();

    private final EntityCacheStorage entityCacheStorage;

    private final ElasticSearchService elasticSearchService;

    private final PebTemplateService pebTemplateService;

    private final BatchExporter batchExporter;

    @Autowired
    public IndexService(EntityCacheStorage entityCacheStorage, ElasticSearchService elasticSearchService,
                        PebTemplateService pebTemplateService, BatchExporter batchExporter) {
        this.entityCacheStorage = entityCacheStorage;
        this.elasticSearchService = elasticSearchService;
        this.pebTemplateService = pebTemplateService;
        this.batchExporter = batchExporter;
    }

    /**
     * Runs asynchronously whenever the tariff hashes change, creating indexes for any new hash.
     */
    @EventListener(UpdateSearchIndexOnTariffsHashChanged.class)
    @Async
    public void createIndexOnTariffChange(UpdateSearchIndexOnTariffsHashChanged event) {
        createIndexes();
    }

    /**
     * Returns unprefixed names. For example, hashes [a1, b2] give search-content-a1,
     * search-content-b2 and search-content. Unless `contentOnly` is set, the query and last-export
     * indexes are added too.
     */
    private Set<String> getActiveIndexes(boolean contentOnly) {
        Set<String> activeIndexes = new HashSet<>();
        List<String> hashList = entityCacheStorage.getTariffsHashes();
        for (Object hash : hashList) {
            String index = "search-content-" + hash;
            activeIndexes.add(index);
        }
        activeIndexes.add("search-content");

        if (!contentOnly) {
            activeIndexes.add("search-content-query");
            activeIndexes.add("search-content-last-export");
        }
        return activeIndexes;
    }

    /**
     * The default cron fires at second 0, minute 0 of every twelfth hour, that is at 00:00 and
     * 12:00.
     */
    @Scheduled(cron = "${elasticsearch.index.clean.cron:0 0 */12 * * ?}")
    public void dropUnusedIndex() {
        String prefix = elasticSearchService.getIndexPrefix();
        String url = elasticSearchService.url("_cat/indices");
        ResponseEntity<String> response = elasticSearchService.exchange(url, HttpMethod.GET);
        Set<String> activeIndexes = getActiveIndexes(false);
        // `_cat/indices` returns plain text with one index per line and columns padded with runs
        // of spaces. Empty tokens are therefore skipped and only non-empty ones are counted.
        for (String indexInfo : response.getBody().split("\n")) {
            int index = 0;
            for (String value : indexInfo.split(" ")) {
                if (value.length() > 0) {
                    // the third column of _cat/indices is the full index name, prefix included
                    if (index == 2 && value.startsWith(elasticSearchService.getIndexPrefix()) && !activeIndexes.contains(value.replace(prefix, ""))) {
                        // The prefix is removed before calling `deleteIndex`, which adds it back.
                        // For example, "p-search-content-old" becomes
                        // `deleteIndex("search-content-old")`, which sends DELETE
                        // /p-search-content-old. With an empty prefix, every listed index outside
                        // the active set matches.
                        elasticSearchService.deleteIndex(value.substring(prefix.length()));
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Drops only the content indexes, leaving the query and last-export indexes, then recreates
     * them and re-exports their contents.
     */
    public void rebuildIndexes() {
        dropIndexes(true);
        createIndexes();
    }

    public void dropIndexes(boolean contentOnly) {
        Set<String> activeIndexes = getActiveIndexes(contentOnly);
        for (String index : activeIndexes) {
            elasticSearchService.deleteIndex(index);
        }
    }

    /**
     * Creates each missing hash index and records its hash only if the mapping PUT succeeds. The
     * export then covers just those indexes. If nothing new was created, no export runs.
     */
    private void createIndexes() {
        logger.info("Create indexes has been started at {}.", new Date());
        String mapping = pebTemplateService.getResource("elasticsearch/search-content.mapping.json");
        Collection<String> newIndexHashes = new HashSet<>();
        List<String> hashList = entityCacheStorage.getTariffsHashes();
        for (Object hash : hashList) {
            String index = "search-content-" + hash;
            if (!elasticSearchService.indexExists(index)) {
                logger.info("Put mapping for index {}", index);
                if (elasticSearchService.putMapping(index, mapping))
                    newIndexHashes.add(hash.toString());
            }
        }

        String index = "search-content";
        if (!elasticSearchService.indexExists(index)) {
            logger.info("Put mapping for index {}", index);
            elasticSearchService.putMapping(index, mapping);
            // The base index is recorded under the marker "#", even when its mapping PUT fails.
            newIndexHashes.add("#");
        }

        if (newIndexHashes.size() > 0) {
            logger.warn("Search indexes to be created: {}", newIndexHashes);
            batchExporter.export(true, newIndexHashes);
        }
        logger.info("Create indexes has been completed. {} search indexes created.", newIndexHashes.size());
    }

    @Async
    public void rebuildQueryIndexAsync() {
        rebuildQueryIndex();
    }

    /**
     * Deletes the query index, which only logs a warning if it is absent, then recreates it from
     * the query mapping and refills it through `exportQuery`.
     */
    public void rebuildQueryIndex() {
        elasticSearchService.deleteIndex("search-content-query");
        String mapping = pebTemplateService.getResource("elasticsearch/search-content-query.mapping.json");
        elasticSearchService.putMapping("search-content-query", mapping);
        batchExporter.exportQuery();
    }

}
