/*
 * Loads Elasticsearch templates from the classpath and renders them with parameters. getResource
 * reads a whole resource into a string and caches it by path. compileTemplate fetches the text
 * through a lazily injected proxy of this same bean, so the cache applies. It then uses that text
 * as the Pebble template source and evaluates it with the given map. Pebble and IO errors are
 * logged and rethrown as RuntimeException.
 */
package ru.elrinex.middleware.services.search;

import com.mitchellbosecke.pebble.PebbleEngine;
import com.mitchellbosecke.pebble.error.PebbleException;
import com.mitchellbosecke.pebble.loader.StringLoader;
import com.mitchellbosecke.pebble.template.PebbleTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;
import java.util.Scanner;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Сервис для работы с шаблонами elasticsearch.
 */
@Service
public class PebTemplateService {
    private static final Logger logger = LogManager.getLogger();

    private static final String ES_TEMPLATE_RESOURCES_CACHE = "es-template-resources-cache";

    public static final String SEARCH_CONTENT_TEMPLATE = "elasticsearch/search-content.json.peb";
    public static final String SEARCH_CONTENT_SERIES_TEMPLATE = "elasticsearch/search-content-series.json.peb";
    public static final String SEARCH_CONTENT_MAPPING = "elasticsearch/search-content.mapping.json";
    public static final String SEARCH_CONTENT_QUERY_MAPPING = "elasticsearch/search-content-query.mapping.json";
    public static final String SEARCH_CONTENT_QUERY_TEMPLATE = "elasticsearch/search-content-query.json.peb";

    /**
     * With StringLoader, the string passed to getTemplate is the template body itself, not a path.
     */
    private final PebbleEngine engine = new PebbleEngine.Builder()
            .loader(new StringLoader())
            .build();

    private PebTemplateService pebTemplateService;

    @Autowired
    public PebTemplateService(@Lazy PebTemplateService pebTemplateService) {
        this.pebTemplateService = pebTemplateService;
    }

    /**
     * Получить шаблон.
     *
     * @param template путь к шаблону.
     * @return ресурс.
     */
    @Cacheable(cacheNames = ES_TEMPLATE_RESOURCES_CACHE, key = "#p0")
    public String getResource(String template) {
        // Class-loader lookup takes the path from the classpath root, matching the constants
        // above.
        InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(template);
        // "\\A" matches only at the start of input, so next() returns the whole stream in one
        // token. An empty resource returns "".
        Scanner s = new Scanner(inputStream).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    public String compileTemplate(String template, Map<String, Object> params) {
        try {
            // The cache key is the template path, so each resource file is read once and then
            // served from cache.
            PebbleTemplate compiledTemplate = engine.getTemplate(pebTemplateService.getResource(template));
            Writer writer = new StringWriter();
            compiledTemplate.evaluate(writer, params);
            return writer.toString();
        } catch (PebbleException | IOException e) {
            logger.error(e);
            throw new RuntimeException(e);
        }
    }
}
