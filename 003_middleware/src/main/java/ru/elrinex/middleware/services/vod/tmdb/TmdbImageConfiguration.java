package ru.elrinex.middleware.services.vod.tmdb;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.services.vod.tmdb.response.TmdbConfiguration;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbImageSettings;

/**
 * Класс описывающий конфигурацию изображений сервера themoviedb.org (размеры, домен и пр.).
 * С помощью {@link HttpClientExecutor} делается запрос на https://api.themoviedb.org/3/configuration?...
 */
@Component
public class TmdbImageConfiguration {

    /**
     * Загрузить настройки TMDB, при старте приложения.
     */
    @PostConstruct
    public void init() {
        // If this load fails, tmdbConfiguration stays null and getTmdbConfiguration retries the
        // request on every later call.
        loadTmdbConfiguration();
    }
    private TmdbConfiguration tmdbConfiguration;

    private final HttpClientExecutor httpClientExecutor;

    @Autowired
    public TmdbImageConfiguration(HttpClientExecutor httpClientExecutor) {

        this.httpClientExecutor = httpClientExecutor;
    }

    /**
     * Получения принадлежащего TMDB убла к изображению.
     *
     * @param path - относительный путь к изображению
     * @return url к изображению на сервере TMDB
     */
    public String getPosterPath(String path) {
        StringBuilder sb = new StringBuilder();
        TmdbConfiguration configuration = getTmdbConfiguration();
        if (configuration != null) {
            TmdbImageSettings config = getTmdbConfiguration().getImageSettings();
            if (config != null) {
                List<String> sizes = config.getPosterSizes();
                if (sizes != null && sizes.size() != 0) {
                    String baseUrl = config.getBaseUrl();
                    sb.append(baseUrl)
                            .append(sizes.get(sizes.size() - 1))
                            .append(path);
                    return sb.toString();
                }
            }
        }
        // Reached when the configuration, its image settings or the size list is null or empty.
        return null;
    }

    public TmdbConfiguration getTmdbConfiguration() {
        // Lazy reload with no synchronization; concurrent callers may each send a request, and the
        // last result wins.
        if (tmdbConfiguration == null) {
            loadTmdbConfiguration();
        }
        return tmdbConfiguration;
    }

    private void loadTmdbConfiguration() {
        tmdbConfiguration = httpClientExecutor.getTmdbConfiguration();
    }


}
