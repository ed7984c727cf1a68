/*
 * Searches content in Elasticsearch for a device's account and keeps a per-account query history
 * that feeds the guess list. The public search resolves the account and tariff hash, then runs the
 * private search either directly when forced or through the lazily injected self-proxy so that the
 * cache on searchCacheable applies. Afterwards the guesses are always rebuilt from the account's
 * history index. The private search first collects series uids via searchSeries and passes them to
 * the main query as excludeEpisodes, and it rewrites image URLs against the current request root.
 * updateSearchHistory reduces a chosen result's name to the words the query prefixed, replaces
 * equal entries in both the repository and the index, and then stores the new entry.
 */
package ru.elrinex.middleware.services.search;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.tvipapi.result.search.ElasticDocument;
import ru.elrinex.middleware.api.tvipapi.result.search.QueryDocument;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchContent;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchDomain;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchResponse;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchResult;
import ru.elrinex.middleware.dto.elasticserach.ElasticResult;
import ru.elrinex.middleware.dto.elasticserach.ElasticResultHit;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSearchQuery;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.AccountSearchQueryRepository;
import ru.elrinex.middleware.repository.cache.TariffCacheRepository;
import ru.elrinex.middleware.services.cleanup.HistoryCleanupService;
import ru.elrinex.middleware.services.search.elastic.ElasticSearchService;
import ru.elrinex.middleware.util.image.RootUrlFilterConverter;
import ru.elrinex.spring.UrlUtils;

@Service
public class SearchService {

    private static final String ACCOUNT_QUERY_VALUE_PARAM = "value";

    /**
     * Index names; SEARCH_CONTENT also names the cache used by searchCacheable.
     */
    public static final String SEARCH_CONTENT_QUERY = "search-content-query";
    public static final String SEARCH_CONTENT = "search-content";
    public static final String SEARCH_CONTENT_LAST_EXPORT = "search-content-last-export";

    private final SearchService searchService;
    private final HistoryCleanupService historyCleanupService;
    private final AccountSearchQueryRepository accountSearchQueryRepository;
    private final ElasticSearchService elasticSearchService;
    private final PebTemplateService pebTemplateService;
    private final TariffCacheRepository tariffCacheRepository;

    @Autowired
    public SearchService(@Lazy SearchService searchService,
            HistoryCleanupService historyCleanupService, AccountSearchQueryRepository accountSearchQueryRepository,
            ElasticSearchService elasticSearchService, PebTemplateService pebTemplateService,
            TariffCacheRepository tariffCacheRepository) {
        this.searchService = searchService;
        this.historyCleanupService = historyCleanupService;
        this.accountSearchQueryRepository = accountSearchQueryRepository;
        this.elasticSearchService = elasticSearchService;
        this.pebTemplateService = pebTemplateService;
        this.tariffCacheRepository = tariffCacheRepository;

    }

    /**
     * Escape tiers. Each tier is prefixed with a different number of backslashes by
     * escapeReservedSymbols, and RESERVED_SYMBOLS_4 is only stripped, in removeReservedSymbols.
     */
    public static final String[] RESERVED_SYMBOLS_1 = new String[]{ "\\" };
    public static final String[] RESERVED_SYMBOLS_2 = new String[]{ "+", "-", "=", "&&", "||", ">", "<", "!", "(", ")",
            "[", "]", "^", "~", "*", "?", ":", "/" };
    public static final String[] RESERVED_SYMBOLS_3 = new String[]{ "\"" };
    public static final String[] RESERVED_SYMBOLS_4 = new String[]{ "\"", "&", "|", "!", ",", ".", "`", "@", "#", "$",
            "%", "_" };

    /**
     * Backslashes are handled first so that the backslashes added by the later loops are not
     * doubled again; for example a+b becomes a\\+b and a"b becomes a\\\"b.
     */
    private static String escapeReservedSymbols( String term ) {
        for ( String rs : RESERVED_SYMBOLS_1 ) {
            // A single backslash becomes two.
            term = term.replace( rs, "\\" + rs );
        }
        for ( String rs : RESERVED_SYMBOLS_2 ) {
            // Each symbol gets two backslashes in front; && and || are matched only as pairs, so a
            // lone & or | passes this loop unchanged.
            term = term.replace( rs, "\\\\" + rs );
        }
        for ( String rs : RESERVED_SYMBOLS_3 ) {
            // The double quote gets three backslashes in front.
            term = term.replace( rs, "\\\\\\" + rs );
        }
        return term.trim();
    }

    /**
     * Turns user input into the query string for the templates: the inner text of a fully quoted
     * phrase is escaped and wrapped in \" quotes; otherwise every word gets a trailing * for
     * prefix matching.
     */
    private String queryForElasticSearchForQuery( String query ) {
        // проверим, является ли запрос целым выражением в кавычках
        if ( query.length() > 1 && query.substring( 0, 1 ).equals( "\"" )
                && query.substring( query.length() - 1, query.length() ).equals( "\"" ) ) {
            // Only applies when the input is longer than one character, so a lone " falls through
            // to the else branch and becomes \\\"*.
            return "\\\"" + escapeReservedSymbols( query.substring( 1, query.length() - 1 ) ) + "\\\"";
        } else {

            // Splits on single spaces, so "star  wars" gives an empty token in the middle and the
            // result star* AND * AND wars*.
            String[] queries = query.split( " " );
            if ( queries.length > 1 ) {
                // Example: "star wars" gives star* AND wars*, because joining puts "* AND "
                // between words and a final * after the last.
                return Arrays.stream( queries ).map( SearchService::escapeReservedSymbols ).map( String::trim )
                        .collect( Collectors.joining( "* AND ", "", "*" ) );
            } else {
                // Example: "matrix" gives matrix*.
                return escapeReservedSymbols( query ) + "*";
            }
        }
    }

    /**
     * Lower-cased, trimmed first word with tier 1–3 symbols deleted rather than escaped; for
     * example "Star-Wars Episode" gives starwars. Tier 4 symbols stay.
     */
    private static String firstWord( String query ) {
        String[] words = query.trim().toLowerCase().split( " " );
        String result;
        if ( words.length > 1 ) {
            result = words[0];
        } else {
            // One word only: the whole trimmed, lower-cased query is the same as words[0].
            result = query.trim().toLowerCase();
        }
        for ( String rs : RESERVED_SYMBOLS_1 ) {
            result = result.replace( rs, "" );
        }
        for ( String rs : RESERVED_SYMBOLS_2 ) {
            result = result.replace( rs, "" );
        }
        for ( String rs : RESERVED_SYMBOLS_3 ) {
            result = result.replace( rs, "" );
        }
        return result;
    }

    /**
     * Fills the guess list from the account's stored queries in the SEARCH_CONTENT_QUERY index,
     * filtered by accountId in the template.
     */
    private void createGuessList( String query, SearchResponse searchResponse, int accountId ) {
        // A null query is treated as empty, and an empty query searches with * so that the whole
        // history can match.
        query = query == null ? "" : query;
        // строим guess - список запросов на основе истории
        Map<String, Object> params = new HashMap<>();
        params.put( "query", query.length() == 0 ? "*" : queryForElasticSearchForQuery( query ) );
        params.put( "accountId", accountId );
        String jsonQuery = pebTemplateService.compileTemplate( "elasticsearch/search-content-query.json.peb", params );
        ElasticResult<Map<String, Object>> elasticResult = elasticSearchService.search( SearchService.SEARCH_CONTENT_QUERY, jsonQuery );
        if ( elasticResult != null && elasticResult.getHits() != null ) {
            for ( ElasticResultHit<Map<String, Object>> hit : elasticResult.getHits().getHits() ) {
                String value = hit.getSource().get( "value" ).toString();
                // The user's own query, compared ignoring case, is not suggested back.
                if ( !query.equalsIgnoreCase( value ) ) {
                    searchResponse.getGuessList().add( value );
                }
            }
        }
    }

    /**
     * A device without an account gets an empty response with no guesses. A null or empty query
     * skips the content search and returns only the guesses.
     */
    public SearchResponse search( Device device, String query, int limit, int offset, boolean force,
            List<SearchDomain> domains ) {
        SearchResponse searchResponse = new SearchResponse();
        Account account = device.getAccount();
        if ( account == null ) {
            return searchResponse;
        }

        if ( query != null && query.length() > 0 ) {

            // The tariff hash is passed to the Elasticsearch calls and is also an argument of the
            // cached method.
            String tariffsHash = tariffCacheRepository.getTariffsHashForAuthorizedDeviceOnly( device );

            if ( force ) {
                searchResponse = this.search( query, limit, offset, domains, tariffsHash );
            } else {
                // Goes through the proxy so that repeated requests with the same arguments can be
                // served from the SEARCH_CONTENT cache; force calls the private search directly
                // instead.
                searchResponse = searchService.searchCacheable( query, limit, offset, domains, tariffsHash );
            }
        }

        // всегда заново получаем guess
        searchResponse.getGuessList().clear();
        this.createGuessList( query, searchResponse, account.getId() );

        return searchResponse;
    }

    /**
     * The cache key comes from the searchResponseKeyGenerator bean; the method only delegates to
     * the private search.
     */
    @Cacheable(value = SEARCH_CONTENT, keyGenerator = "searchResponseKeyGenerator")
    public SearchResponse searchCacheable( String query, int limit, int offset, List<SearchDomain> domains,
            String tariffsHash ) {
        return search( query, limit, offset, domains, tariffsHash );
    }

    /**
     * Returns null when domains are given without VOD; null domains mean all domains. Otherwise it
     * returns the uids of up to 300 matches, starting at offset 0 whatever the caller's paging.
     */
    private String searchSeries( String query, List<SearchDomain> domains, String tariffsHash ) {
        if ( domains != null && !domains.contains( SearchDomain.VOD ) ) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        // limit нужно вынести в параметры рпи
        params.put( "from", 0 );
        params.put( "size", 300 );
        params.put( "query", queryForElasticSearchForQuery( query ) );
        String jsonQuery = pebTemplateService.compileTemplate( "elasticsearch/search-content-series.json.peb", params );
        ElasticResult<SearchContent> elasticResult = elasticSearchService.search( SearchService.SEARCH_CONTENT,
                tariffsHash, jsonQuery, new TypeReference<ElasticResult<SearchContent>>() {} );

        // Builds a JSON-style array of quoted uids, for example ["a","b"]; with no hits the result
        // is an empty string, not null.
        StringBuilder result = new StringBuilder();
        if ( elasticResult != null && elasticResult.getHits() != null &&
                elasticResult.getHits().getHits().size() > 0 ) {
            result.append( "[" );
            boolean first = true;
            for ( ElasticResultHit<SearchContent> hit : elasticResult.getHits().getHits() ) {
                SearchContent searchContent = hit.getSource();
                if ( !first ) {
                    result.append( "," );
                } else {
                    first = false;
                }
                result.append( "\"" ).append( searchContent.getUid() ).append( "\"" );
            }
            result.append( "]" );
        }
        return result.toString();
    }

    /**
     * Runs the main content query with the caller's paging and domains and maps each hit into the
     * response.
     */
    private SearchResponse search( String query, int limit, int offset, List<SearchDomain> domains,
            String tariffsHash ) {
        SearchResponse searchResponse = new SearchResponse();

        // Must run before the params are built because its result becomes excludeEpisodes.
        String series = this.searchSeries( query, domains, tariffsHash );

        searchResponse.setQuery( query );
        searchResponse.setLimit( limit );
        searchResponse.setOffset( offset );
        // When domains are null, the response keeps the default of its own class.
        if ( domains != null ) {
            searchResponse.setDomains( domains );
        }

        Map<String, Object> params = new HashMap<>();
        params.put( "from", offset );
        params.put( "size", limit );
        params.put( "query", queryForElasticSearchForQuery( query ) );
        // первое слово запроса без спецсимволов
        params.put( "firstWord", firstWord( query ) );
        params.put( "domains", domains );
        params.put( "excludeEpisodes", series );
        // Seconds since the epoch; for example 1700000000123 ms gives 1700000000.
        params.put( "dateFrom", System.currentTimeMillis() / 1000 ); // текущее время в секундах
        String jsonQuery = pebTemplateService.compileTemplate( "elasticsearch/search-content.json.peb", params );
        ElasticResult<SearchContent> elasticResult = elasticSearchService.search( SearchService.SEARCH_CONTENT,
                tariffsHash, jsonQuery, new TypeReference<ElasticResult<SearchContent>>() {} );
        if ( elasticResult != null && elasticResult.getHits() != null ) {

            // Reads the request bound to the current thread;
            // RequestContextHolder.currentRequestAttributes throws IllegalStateException outside a
            // request, and this is reached only when there are hits.
            String rootUrl = UrlUtils.getRootUrl( ( ( ServletRequestAttributes ) RequestContextHolder
                    .currentRequestAttributes() ).getRequest() );

            for ( ElasticResultHit<SearchContent> hit : elasticResult.getHits().getHits() ) {
                SearchContent searchContent = hit.getSource();
                // The Elasticsearch score is exposed as the item's weight.
                searchContent.setWeight( hit.getScore() );
                if ( searchContent.getImageUrl() != null ) {
                    // Image URLs are passed through the root-URL filter with this request's root
                    // URL.
                    searchContent.setImageUrl(
                            RootUrlFilterConverter.filterWithRootURL( searchContent.getImageUrl(), rootUrl ) );
                }
                searchResponse.getItems().add( searchContent );
            }
        }
        return searchResponse;
    }

    /**
     * Deletes symbols of all four tiers, so tokens saved to history carry no punctuation; for
     * example w.a.r gives war.
     */
    private static String removeReservedSymbols( String term ) {
        for ( String rs : RESERVED_SYMBOLS_1 ) {
            term = term.replace( rs, "" );
        }
        for ( String rs : RESERVED_SYMBOLS_2 ) {
            term = term.replace( rs, "" );
        }
        for ( String rs : RESERVED_SYMBOLS_3 ) {
            term = term.replace( rs, "" );
        }
        for ( String rs : RESERVED_SYMBOLS_4 ) {
            term = term.replace( rs, "" );
        }
        return term;
    }

    /**
     * Records the words of the chosen result's name that the query matched, as one history entry
     * per account and value, kept both in the repository and in the search index.
     */
    @Transactional
    public void updateSearchHistory( Account account, SearchResult searchResult ) {
        if ( account == null ) {
            return;
        }

        // разбиваем запрос и название на токены

        String[] queryTokens = searchResult.getQuery().toLowerCase().trim().split( " " );
        String[] nameTokens = searchResult.getName().toLowerCase().trim().split( " " );

        // A TreeSet keeps the matched indexes unique and in name order.
        Set<Integer> resultIndex = new TreeSet<>();

        for ( String queryToken : queryTokens ) {
            int index = 0;
            for ( String nameToken : nameTokens ) {
                // A name token matches when it starts with a query token. An empty query token,
                // which comes from a double space, matches every name token. Example: query "star
                // w" and name "Star Wars: Episode" select indexes 0 and 1, giving "star wars".
                if ( nameToken.indexOf( queryToken ) == 0 ) {
                    resultIndex.add( index );
                }
                index++;
            }
        }

        StringBuilder wordsBuilder = new StringBuilder();
        for ( Integer index : resultIndex ) {
            wordsBuilder.append( removeReservedSymbols( nameTokens[index] ) ).append( " " );
        }

        // With no matches, words is empty and is still saved.
        String words = wordsBuilder.toString().trim();

        // Earlier entries with the same value for this account, compared ignoring case, are
        // removed from both the index and the repository, so the new entry replaces them.
        List<AccountSearchQuery> accountSearchQueries = accountSearchQueryRepository
                .findByAccountAndValueIgnoreCase( account, words );
        for ( AccountSearchQuery accountSearchQuery : accountSearchQueries ) {
            elasticSearchService.deleteDocument( SEARCH_CONTENT_QUERY,
                    new ElasticDocument( accountSearchQuery.getId() ) );
            accountSearchQueryRepository.delete( accountSearchQuery );
        }

        AccountSearchQuery accountSearchQuery = new AccountSearchQuery();
        accountSearchQuery.setAccount( account );
        accountSearchQuery.setValue( words );
        accountSearchQuery.setUpdated( new Date() );
        accountSearchQueryRepository.save( accountSearchQuery );

        // The document takes its id from the saved entity, so it is built only after save.
        QueryDocument queryDocument = new QueryDocument();
        queryDocument.setValue( accountSearchQuery.getValue() );
        queryDocument.setAccountId( accountSearchQuery.getAccount().getId() );
        queryDocument.setUpdated( accountSearchQuery.getUpdated() );
        queryDocument.setId( accountSearchQuery.getId() );
        // After indexing, outdated history records of the account are deleted.
        elasticSearchService.storeDocumentToIndex( SEARCH_CONTENT_QUERY, queryDocument );

        // удаляем устаревшие записи истории
        this.historyCleanupService.deleteOutdatedHistoryRecords( account.getId() );
    }
}
