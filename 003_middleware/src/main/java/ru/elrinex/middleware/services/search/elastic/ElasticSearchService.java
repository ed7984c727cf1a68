/*
 * Talks to an Elasticsearch cluster over HTTP with a `RestTemplate`. Every URL is built from the
 * configured scheme, host and port plus a shared index prefix. Requests carry a JSON body, or an
 * NDJSON body for bulk writes, and a Basic auth header when a username is configured. Responses
 * are read back through Jackson with the `ElasticSearch` JSON view. `init` must have run before
 * any other method, because it sets the prefix, the bulk URL and the auth header that every
 * request depends on.
 */
package ru.elrinex.middleware.services.search.elastic;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import ru.elrinex.middleware.ElasticSearchProperties;
import ru.elrinex.middleware.api.tvipapi.json.JsonViews;
import ru.elrinex.middleware.api.tvipapi.result.search.ElasticDocument;
import ru.elrinex.middleware.dto.elasticserach.ElasticResult;
import ru.elrinex.middleware.dto.elasticserach.ElasticResultHit;

@Service
public class ElasticSearchService {

    private static final Logger logger = LogManager.getLogger();

    private static final String ES_TYPE = "_doc";

    /**
     * Stays empty when no prefix is configured and no pipeline id is set. Otherwise each part gets
     * a trailing dash: prefix "prod" with pipeline id "42" gives "prod-42-".
     */
    private String indexPrefix = "";

    /**
     * Absolute URL of the cluster's `_bulk` endpoint, computed once in `init`.
     */
    private String bulkUrl;

    /**
     * Full header value in the form "Basic <base64>", sent only when a username is configured (see
     * `getHttpHeaders`).
     */
    private String authorizationBase64Value;

    private final RestTemplate restTemplate = new RestTemplate();

    private final ElasticSearchProperties elasticSearchProperties;

    private final ObjectMapper objectMapper;

    @Autowired
    public ElasticSearchService(ElasticSearchProperties elasticSearchProperties, ObjectMapper objectMapper) {
        this.elasticSearchProperties = elasticSearchProperties;
        this.objectMapper = objectMapper;
    }

    @PostConstruct
    public void init() {
        String indexPrefix = elasticSearchProperties.getIndexPrefix();
        // A null prefix leaves the field empty, so index names are used bare.
        if (indexPrefix != null) {
            this.indexPrefix = indexPrefix + "-";
        }

        // Adding the CI pipeline id gives each pipeline run its own set of index names, and every
        // index built by `url` or `getIndex` carries it.
        String ciId = System.getenv("CI_PIPELINE_ID");
        if (ciId != null) {
            this.indexPrefix = this.indexPrefix + ciId + "-";
        }
        // This value is built even when the username or password is null; `getHttpHeaders` decides
        // whether it is actually sent.
        String plainCreds = elasticSearchProperties.getUsername() + ":" + elasticSearchProperties.getPassword();
        byte[] plainCredsBytes = plainCreds.getBytes();
        String base64Creds = new String(Base64.getEncoder().encode(plainCredsBytes));
        this.authorizationBase64Value = "Basic " + base64Creds;

        // The relative `_bulk` path gets the configured scheme, host and port, giving the bulk
        // endpoint on the cluster.
        UriComponentsBuilder uriComponents = UriComponentsBuilder
                .fromUriString("_bulk")
                .scheme(elasticSearchProperties.getScheme())
                .host(elasticSearchProperties.getHost())
                .port(elasticSearchProperties.getPort());
        bulkUrl = uriComponents.toUriString();
        // Put first so this converter handles `String` bodies ahead of the default one, which
        // would not use UTF-8.
        restTemplate.getMessageConverters().add(0, new StringHttpMessageConverter(Charset.forName("UTF-8")));
    }

    public String getIndexPrefix() {
        return indexPrefix;
    }

    /**
     * With a suffix, returns two comma-separated index names so one `_search` covers both. For
     * example, prefix "p-", index "search-content" and suffix "x1" give
     * "p-search-content,p-search-content-x1". A null or empty suffix gives just
     * "p-search-content".
     */
    private String getIndex(String index, String indexSuffix) {
        if (indexSuffix != null && indexSuffix.length() > 0) {
            return indexPrefix + index + "," + indexPrefix + index + "-" + indexSuffix;
        }

        return indexPrefix + index;
    }
    public <T> ElasticResult<T> search(String index, String indexSuffix, String jsonData, TypeReference valueTypeRef) {
        logger.debug("Search request as {}", jsonData);
        // The index name already includes the prefix from `getIndex`, so this template uses
        // `{index}` without `{indexPrefix}`.
        ResponseEntity<String> response = exchange(url("/{index}/{command}", "index", getIndex(index, indexSuffix), "command", "_search"), HttpMethod.POST, jsonData);
        // Any non-200 result, including the empty error responses that `exchange` builds, yields
        // null, as does a parse failure below.
        if (response != null && response.getStatusCode() == HttpStatus.OK) {
            try {
                return objectMapper.readerWithView(JsonViews.ElasticSearch.class).forType(valueTypeRef).readValue(response.getBody());
            } catch (IOException e) {
                logger.error("search", e);
            }
        }
        return null;
    }

    /**
     * Searches a single prefixed index and maps each result into a plain `Map`.
     */
    public ElasticResult<Map<String, Object>> search(String index, String query) {
        return search(index, null, query, new TypeReference<ElasticResult<Map<String, Object>>>() {
        });
    }

    private ResponseEntity<String> exchange(String url, HttpMethod method, String body) {
        return exchange(url, method, body, false);
    }

    public ResponseEntity<String> exchange(String url, HttpMethod method) {
        return exchange(url, method, null);
    }

    /**
     * HTTP client errors become an empty response carrying the same status. Connection failures
     * are rethrown, and any other failure becomes an empty 500. Callers therefore mostly see a
     * status code rather than an exception.
     */
    private ResponseEntity<String> exchange(String url, HttpMethod method, String body, boolean bulk) {
        HttpEntity<String> entity = new HttpEntity<>(body, getHttpHeaders(bulk));
        try {
            return restTemplate.exchange(
                    url,
                    method,
                    entity,
                    String.class);
        } catch (HttpClientErrorException e) {
            // A 404 is only a warning, because missing indexes and documents are normal answers
            // for `indexExists`, `getDocument` and `deleteIndex`.
            if (e.getRawStatusCode() == 404) {
                logger.warn(e.getResponseBodyAsString());
                logger.warn("exchange", e);
            } else {
                logger.error(e.getResponseBodyAsString());
                logger.error("exchange", e);
            }
            return new ResponseEntity(HttpStatus.valueOf(e.getRawStatusCode()));
        } catch (ResourceAccessException e) {
            logger.error("exchange", e);
            // Network failures propagate, so a caller such as `createIndexes` stops at the first
            // unreachable call.
            throw e;
        } catch (Exception e) {
            logger.error("exchange", e);
            return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Sends a HEAD request for the prefixed index. Any status other than 200, whether 404 or 500,
     * counts as missing.
     */
    public boolean indexExists(String index) {
        ResponseEntity<String> response = exchange(url("/{indexPrefix}{index}", "index", index), HttpMethod.HEAD);
        return response.getStatusCode() == HttpStatus.OK;
    }

    public void flushIndex(String index) {
        exchange(url("/{indexPrefix}{index}/{command}", "index", index, "command", "_flush"), HttpMethod.POST);
    }

    public void deleteIndex(String index) {
        // `url(index)` adds the prefix, so callers pass the bare name.
        exchange(url(index), HttpMethod.DELETE);
    }

    /**
     * A PUT on the index creates it with the given mapping body. The result is true only on a 200
     * response.
     */
    public boolean putMapping(String index, String mapping) {
        return exchange(url("/{indexPrefix}{index}", "index", index), HttpMethod.PUT, mapping).getStatusCode() == HttpStatus.OK;
    }

    /**
     * Appends one NDJSON pair. The first line is an action line naming the target index as prefix
     * + index + suffix, the `_doc` type and the document uid. The second line is the document
     * itself, serialized with the `ElasticSearch` view. The suffix must already include its
     * leading dash.
     */
    private void bulkRow(StringBuilder result, String index, ElasticDocument item, String indexSuffix) throws JsonProcessingException {
        result
                .append("{ \"index\" : { \"_index\":\"")
                .append(indexPrefix)
                .append(index)
                .append(indexSuffix)
                .append("\", \"_type\" : \"")
                .append(ES_TYPE)
                .append("\", \"_id\" : \"")
                .append(item.getUid())
                .append("\" } }\n")
                .append(objectMapper.writerWithView(JsonViews.ElasticSearch.class).writeValueAsString(item))
                .append("\n");
    }

    /**
     * A document with suffixes produces one pair per suffix and is not written to the unsuffixed
     * index. If any document fails to serialize, nothing at all is sent. An empty list still sends
     * a POST with an empty body.
     */
    public void bulk(String index, List<? extends ElasticDocument> items) {
        StringBuilder result = new StringBuilder();
        try {
            for (ElasticDocument item : items) {
                if (item.hasIndexSuffixes()) {
                    for (Object suffix : item.getIndexSuffixes())
                        bulkRow(result, index, item, "-" + suffix);
                } else {
                    bulkRow(result, index, item, "");
                }
            }
        } catch (JsonProcessingException e) {
            logger.error("bulk", e);
            return;
        }

        // The `true` flag selects the NDJSON content type. The response is only logged, so
        // per-item errors are not inspected.
        ResponseEntity<String> response = exchange(bulkUrl, HttpMethod.POST, result.toString(), true);
        logger.debug("Bulk response [{}]", response);
    }

    /**
     * Fetches `/<prefix><index>/_doc/<id>`. Error responses from `exchange` have no body, so they
     * return null instead of being parsed.
     */
    public <T> ElasticResultHit<T> getDocument(String index, Object id, TypeReference valueTypeRef) {
        ResponseEntity<String> response = exchange(url("/{indexPrefix}{index}/{type}/{id}", "index", index, "id", id), HttpMethod.GET);
        if (response.getBody() != null) {
            try {
                return objectMapper.readerWithView(JsonViews.ElasticSearch.class).forType(valueTypeRef).readValue(response.getBody());
            } catch (IOException e) {
                logger.error("getDocument", e);
            }
        }
        return null;
    }

    private void store(String index, ElasticDocument document) {
        String jsonData;
        try {
            jsonData = objectMapper.writerWithView(JsonViews.ElasticSearch.class).writeValueAsString(document);
        } catch (JsonProcessingException e) {
            logger.error("store", e);
            return;
        }

        logger.info("Storing document to index {} {}", index, jsonData);

        // PUT at the document's uid, which writes the whole document under that id.
        exchange(url(index, document.getUid()), HttpMethod.PUT, jsonData);

        logger.debug("Stored document to index {}", jsonData);
    }

    /**
     * Runs asynchronously. A document with suffixes goes through `bulk`, so a single request
     * writes it to every suffixed index. Any other document is stored directly in the unsuffixed
     * index.
     */
    @Async
    public void storeDocumentToIndex(String index, ElasticDocument document) {
        if (document.hasIndexSuffixes())
            bulk(index, Collections.singletonList(document));
        else
            store(index, document);
    }

    /**
     * Mirrors `storeDocumentToIndex`: with suffixes, one DELETE is sent per suffixed index and the
     * base index is left alone. Each name still gets the prefix from `url`.
     */
    public void deleteDocument(String index, ElasticDocument document) {
        if (document.hasIndexSuffixes()) {
            for (String suffix : document.getIndexSuffixes()) {
                exchange(url(index + "-" + suffix, document.getUid()), HttpMethod.DELETE);
            }
        } else {
            exchange(url(index, document.getUid()), HttpMethod.DELETE);
        }
    }

    private HttpHeaders getHttpHeaders(boolean bulk) {
        HttpHeaders headers = new HttpHeaders();
        if (bulk) {
            headers.set("Content-Type", "application/x-ndjson");
        } else {
            headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        }

        // The auth header is added only when a username is configured.
        if (elasticSearchProperties.getUsername() != null) {
            headers.add("Authorization", this.authorizationBase64Value);
        }

        return headers;
    }

    public String url(String template, Object... uriParams) {
        UriComponentsBuilder uriComponents = UriComponentsBuilder
                .fromUriString(template)
                .scheme(elasticSearchProperties.getScheme())
                .host(elasticSearchProperties.getHost())
                .port(elasticSearchProperties.getPort());
        Map<String, Object> params = new HashMap<>();
        params.put("indexPrefix", indexPrefix);
        params.put("type", ES_TYPE);

        for (int i = 0; i < uriParams.length; i += 2) {
            params.put(uriParams[i].toString(), uriParams[i + 1]);
        }
        return uriComponents.buildAndExpand(params).toUriString();
    }

    private String url(String index) {
        return url("/{indexPrefix}{index}", "index", index);
    }

    private String url(String index, Object id) {
        return url("/{indexPrefix}{index}/{type}/{id}", "index", index, "id", id);
    }
}
