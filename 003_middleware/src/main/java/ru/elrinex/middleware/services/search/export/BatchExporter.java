/*
 * Exports database entities into the Elasticsearch "search-content" index page by page, either
 * every row or only the rows changed since the previous run, and separately exports account search
 * queries. export picks a paging query and walks every ExportableRepository through
 * processRepository. processRepository selects one EntityExportProvider per repository and sends
 * each page's SearchContent in a single bulk call. After all repositories are done, export evicts
 * the "search-content" cache. The previous run time is kept as one document in
 * "search-content-last-export" and is read before it is overwritten.
 */
package ru.elrinex.middleware.services.search.export;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Serializable;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.event.EventListener;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.ElasticSearchProperties;
import ru.elrinex.middleware.api.tvipapi.result.search.ElasticDocument;
import ru.elrinex.middleware.api.tvipapi.result.search.QueryDocument;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchContent;
import ru.elrinex.middleware.dto.elasticserach.ElasticResultHit;
import ru.elrinex.middleware.model.AccountSearchQuery;
import ru.elrinex.middleware.repository.AccountSearchQueryRepository;
import ru.elrinex.middleware.repository.elasticsearch.ExportableRepository;
import ru.elrinex.middleware.services.search.elastic.ElasticSearchService;

@Component
public class BatchExporter {

    private static final Logger logger = LogManager.getLogger();

    private static final String PARAM_TIMESTAMP = "timestamp";
    private static final String UPDATED_FIELD_NAME = "updated";

    private final ElasticSearchService elasticSearchService;
    private final ElasticSearchProperties elasticSearchProperties;
    private final List<ExportableRepository> exportableRepositories;
    private final List<EntityExportProvider> entityExportProviders;
    private final BatchExporter batchExporter;
    private final AccountSearchQueryRepository accountSearchQueryRepository;

    @Autowired
    public BatchExporter(
            @Lazy final BatchExporter batchExporter,
            final ElasticSearchService elasticSearchService,
            final ElasticSearchProperties elasticSearchProperties,
            final List<ExportableRepository> exportableRepositories,
            final List<EntityExportProvider> entityExportProviders,
            final AccountSearchQueryRepository accountSearchQueryRepository) {
        this.batchExporter = batchExporter;

        this.elasticSearchService = elasticSearchService;
        this.elasticSearchProperties = elasticSearchProperties;
        this.exportableRepositories = exportableRepositories;
        this.entityExportProviders = entityExportProviders;
        this.accountSearchQueryRepository = accountSearchQueryRepository;
    }

    /**
     * Runs once the application is ready and returns at once unless export-on-init is enabled. It
     * does an incremental export, not a full one, and logs the duration in whole seconds, so 2500
     * ms is logged as 2.
     */
    @EventListener(ApplicationReadyEvent.class)
    @Transactional
    @Async
    public void exportOnInit() {
        if (!elasticSearchProperties.getExportOnInit()) {
            return;
        }
        logger.info("Export data to ElasticSearch has been started at {}.", new Date());
        long startTime = System.currentTimeMillis();
        export(false);
        long endTime = System.currentTimeMillis();
        logger.info("Export data to ElasticSearch has been completed at {} and taken {} seconds.", new Date(),
                (endTime - startTime) / 1000);
    }

    /**
     * Document built with PARAM_TIMESTAMP, the same key that getLastExportTime passes when it
     * reads the record back.
     */
    class LastExport extends ElasticDocument {

        LastExport() {
            super(PARAM_TIMESTAMP);
        }

        /**
         * No code here calls this. The value is the current UTC epoch millisecond at the moment it
         * is read, not when the object was constructed.
         */
        @SuppressWarnings("unused")
        public long getTimestamp() {
            return LocalDateTime.now(Clock.systemUTC()).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }

    private void storeLastExportTime() {
        elasticSearchService.storeDocumentToIndex("search-content-last-export", new LastExport());
    }

    /**
     * Returns null when no record exists or its source is missing, and export then keeps its
     * full-scan query.
     */
    private Long getLastExportTime() {
        ElasticResultHit<Map<String, Object>> response = elasticSearchService.getDocument("search-content-last-export",
                PARAM_TIMESTAMP, new TypeReference<ElasticResultHit<Map<String, Object>>>() {
                });
        if (response != null && response.getSource() != null) {
            return (Long) response.getSource().get(PARAM_TIMESTAMP);
        }
        return null;
    }

    @Transactional
    public void export(final boolean all) {
        export(all, Collections.emptyList());
    }

    /**
     * The default query pages through every row, ordered by updated and then id, so page
     * boundaries follow a fixed order between requests.
     */
    @Transactional
    public void export(final boolean all, final Collection<String> indexes) {
        // все
        PagingFindAll pagingFindAll = (repository, page, pageSize) -> repository.findAll(
                new PageRequest(page, pageSize, Sort.Direction.ASC, UPDATED_FIELD_NAME, "id")
        );

        // всё что изменилось после сохранения
        if (all) {
            // A full export only records the new run time, because the default query already
            // covers every row.
            storeLastExportTime();
        } else {
            // The previous time has to be read before storeLastExportTime overwrites it. The new
            // time is stored before any entity is read, so a row updated during this run gets a
            // later updated value and matches the next run's filter.
            Long lastExportTime = getLastExportTime();
            storeLastExportTime();

            // With no stored time the full query stays in place. Otherwise only rows whose updated
            // value is strictly after that moment are paged, so a row updated at exactly the
            // stored millisecond is skipped.
            if (lastExportTime != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastExportTime);
                final Date date = calendar.getTime();

                logger.debug("Export data to ElasticSearch from {}", date);

                pagingFindAll = (repository, page, pageSize) -> repository.findAll(
                        (Specification & Serializable) (root, query, cb) ->
                                cb.greaterThan(root.get(UPDATED_FIELD_NAME), date),
                        new PageRequest(page, pageSize, Sort.Direction.ASC, UPDATED_FIELD_NAME, "id")
                );
            }
        }

        for (ExportableRepository exportableRepository : exportableRepositories) {
            processRepository(exportableRepository, pagingFindAll, indexes);
        }
        // Goes through the proxy so that the cache eviction actually takes effect, and it runs
        // only after every repository has been sent.
        this.batchExporter.clearCaches();
    }

    @CacheEvict("search-content")
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void clearCaches() {
        // noop
    }

    @FunctionalInterface
    private interface PagingFindAll {

        /**
         * Fetches one page from a repository, which lets export swap between the full and
         * incremental queries without changing processRepository.
         */
        Page<?> allPaging(ExportableRepository<?> repository, int page, int pageSize);
    }

    private void processRepository(final ExportableRepository<?> exportableRepository, final PagingFindAll pagingFindAll,
                                   final Collection<String> indexes) {
        EntityExportProvider currentEntityExportProvider = null;
        boolean hasMore = true;
        // Example: 600 rows are read as pages 0, 1 and 2 with 250, 250 and 100 rows, and the empty
        // page 3 ends the loop.
        final int pageSize = 250;

        // Starts at -1 so that the first increment yields page 0.
        int page = -1;
        while (hasMore) {
            page++;

            Page<?> pageEntities = pagingFindAll.allPaging(exportableRepository, page, pageSize);
            hasMore = pageEntities.getContent().size() > 0;

            if (hasMore) {
                List<SearchContent> items = new ArrayList<>(pageSize);

                for (Object entity : pageEntities) {
                    // The provider is chosen once, from the first entity, and reused for the rest
                    // of the repository, so each repository is expected to hold a single entity
                    // type.
                    if (currentEntityExportProvider == null) {
                        for (EntityExportProvider entityExportProvider : entityExportProviders) {

                            if (entityExportProvider.isSupported(entity)) {
                                currentEntityExportProvider = entityExportProvider;
                                break;
                            }
                        }
                        // With no matching provider, the repository is abandoned after logging.
                        // This can only happen on the first entity, so items is still empty and
                        // nothing is sent.
                        if (currentEntityExportProvider == null) {
                            logger.error("Not found EntityExportProvider for {}", entity);
                            hasMore = false;
                            break;
                        }
                    }

                    // A non-empty index list limits each provider to those indexes, while an empty
                    // list uses the provider's unrestricted process.
                    if (indexes.size() > 0) {
                        items.addAll(currentEntityExportProvider.process(entity, indexes));
                    } else {
                        items.addAll(currentEntityExportProvider.process(entity));
                    }
                }

                // One bulk request per page, skipped when no entity on the page produced a
                // document.
                if (!items.isEmpty()) {
                    elasticSearchService.bulk("search-content", items);
                }

            }

        }

    }

    /**
     * Copies every stored account search query into a QueryDocument and sends them all in one bulk
     * request to "search-content-query". Nothing is sent when there are no queries.
     */
    public void exportQuery() {
        List<AccountSearchQuery> queries = accountSearchQueryRepository.findAll();
        List<QueryDocument> result = new ArrayList<>();
        for (AccountSearchQuery query : queries) {
            QueryDocument queryDocument = new QueryDocument();
            queryDocument.setId(query.getId());
            queryDocument.setUpdated(query.getUpdated());
            queryDocument.setAccountId(query.getAccount().getId());
            queryDocument.setValue(query.getValue());
            result.add(queryDocument);
        }

        if (result.size() == 0) {
            return;
        }

        elasticSearchService.bulk("search-content-query", result);
    }
}
