/*
 * Keeps Elasticsearch in step with stored data: it purges an account's outdated search queries
 * from the "search-content-query" index and the database, and stores or deletes "search-content"
 * documents. Class-level @Async makes every public method run off the caller's thread.
 */
package ru.elrinex.middleware.services.cleanup;

import java.util.List;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.api.tvipapi.result.search.ElasticDocument;
import ru.elrinex.middleware.repository.AccountSearchQueryRepository;
import ru.elrinex.middleware.services.search.elastic.ElasticSearchService;

@Service
@Async
public class HistoryCleanupService {

    private final AccountSearchQueryRepository accountSearchQueryRepository;
    private final ElasticSearchService elasticSearchService;

    public HistoryCleanupService(AccountSearchQueryRepository accountSearchQueryRepository, ElasticSearchService elasticSearchService) {
        this.accountSearchQueryRepository = accountSearchQueryRepository;
        this.elasticSearchService = elasticSearchService;
    }

    @Transactional
    public void deleteOutdatedHistoryRecords(int accountId) {
        // The ids are read before anything is deleted, because the database delete below removes
        // the rows they come from and the index needs each id.
        List<Integer> accountSearchQueryIds = accountSearchQueryRepository.findOutdated(accountId);
        for (Integer accountSearchQueryId : accountSearchQueryIds) {
            // removing from index
            elasticSearchService.deleteDocument("search-content-query", new ElasticDocument(accountSearchQueryId));
        }
        // The flush runs even when no ids were found.
        elasticSearchService.flushIndex("search-content-query");
        // removing from db
        if (!accountSearchQueryIds.isEmpty()) {
            accountSearchQueryRepository.deleteOutdated(accountId);
        }
    }

    /**
     * Evicts the "search-content" cache entry keyed by the document argument, so a later cached
     * read is not served the old entry.
     */
    @CacheEvict("search-content")
    public void storeContent(ElasticDocument document) {
        elasticSearchService.storeDocumentToIndex("search-content", document);
    }

    @CacheEvict("search-content")
    public void deleteContent(ElasticDocument document) {
        elasticSearchService.deleteDocument("search-content", document);
    }
}
