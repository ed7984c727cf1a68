package ru.elrinex.middleware.services.vod.tmdb;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.services.vod.MdbType;

/**
 * Вспомогательный класс для формирования url запросов к themoviedb.org.
 * Реализация паттерна фабрика.
 */
@Component
public class TmdbRequestUrlFactory {

    /**
     * Every url with a language parameter asks for Russian localized data.
     */
    private static final String LANGUAGE = "ru-RU";

    /**
     * The formats name the public TMDB host; tmdb.url replaces it, e.g. with a local mirror.
     */
    private static final String DEFAULT_URL = TmbdParams.PROTOCOL_NAME + "://" + TmbdParams.ENDPOINT;

    private final ConfigurationService configurationService;

    private final String tmdbUrl;

    @Autowired
    public TmdbRequestUrlFactory(ConfigurationService configurationService,
                                 @Value("${tmdb.url:" + DEFAULT_URL + "}") String tmdbUrl) {
        this.configurationService = configurationService;
        this.tmdbUrl = tmdbUrl;
    }

    private String atHost(String url) {
        return tmdbUrl + url.substring(DEFAULT_URL.length());
    }

    /**
     * Формирование url к themoviedb.org для получения конфигурации сервиса
     *
     * @return url
     */
    public String createConfigurationUrl() {
        // Carries only the api key; no language is sent.
        return atHost(String.format(TmbdParams.CONFIGURATION_REQUEST_FORMAT, getApiKey()));
    }

    /**
     * <pre>
     *
     *   The find method makes it easy to search for objects in our database by an external id. For example, an IMDB ID.
     *
     * </pre>
     *
     * @param id    - идентификатор IMDB
     * @param type  - тип сущности
     * @return url
     */
    public String createFindByExternalIdUrl(String id, MdbType type) {
        // Arguments must follow the placeholder order: id, key, language, external source. The id
        // is inserted into the path as is, without encoding.
        return atHost(String.format(TmbdParams.FIND_REQUEST_FORMAT, id, getApiKey(), LANGUAGE, type.getToken()));
    }

    /**
     * <pre>
     *   Основная информация о человеке
     *
     * </pre>
     *
     * @param id    - идентификатор персоны
     * @param type  - тип сущности
     * @return url
     */
    public String createPersonByIdUrl(Integer id, MdbType type) {
        // The type token fills the append_to_response slot, not an external source.
        return atHost(String.format(TmbdParams.PERSON_REQUEST_FORMAT, id, getApiKey(),
                LANGUAGE, type.getToken()));
    }

    /**
     * <pre>
     *   Запрос детальной информации о конкретном фильме
     *  Запросит полную информацию по фильму.
     * </pre>
     *
     * @param movieId - идентификатор фильма
     * @return url
     */
    public String createMovieByIdUrl(Integer movieId) {
        // A null append value is written as the text "null" by String.format.
        return createMovieByIdUrl(movieId, null);
    }

    /**
     * <pre>
     *   Запрос детальной информации о конкретном фильме
     *  Запросит полную информацию по фильму.
     *
     *  Дополнительно к основной информации вернем запросы, указанные в параметре appendToResponse
     * </pre>
     *
     * @param movieId - идентификатор фильма
     * @param appendToResponse - запросы, которые об'единим в общий ответ
     * @return url
     */
    public String createMovieByIdUrl(Integer movieId, String appendToResponse) {
        // appendToResponse is inserted verbatim; a null Integer id becomes "null" in the path.
        return atHost(String.format(TmbdParams.MOVIES_REQUEST_FORMAT, movieId,
                getApiKey(), LANGUAGE, appendToResponse));
    }

    /**
     *  Получить информацию об актерском составе и съемочной группе для фильма.
     *
     * @param movieId - идентификатор фильма
     * @return url
     */
    public String createMovieCreditsByIdUrl(Integer movieId) {
        // The format has two placeholders, movie id and key.
        return atHost(String.format(TmbdParams.MOVIE_CREDITS_REQUEST_FORMAT, movieId, getApiKey()));
    }

    /**
     * <pre>
     *   Запрос детальной информации о конкретном сериале
     *  Запросит полную информацию по сериалу.
     * </pre>
     *
     * @param tvShowId - идентификатор сериала
     * @return url
     */
    public String createShowByIdUrl(Integer tvShowId) {
        return createShowByIdUrl(tvShowId, null);
    }

    /**
     * <pre>
     *   Запрос детальной информации о конкретном сериале
     *  Запросит полную информацию по сериалу.
     *
     *  Дополнительно к основной информации вернем запросы, указанные в параметре appendToResponse
     * </pre>
     *
     * @param appendToResponse - запросы, которые об'единим в общий ответ
     * @return url
     */
    public String createShowByIdUrl(Integer tvShowId, String appendToResponse) {
        return atHost(String.format(TmbdParams.TV_REQUEST_FORMAT, tvShowId, getApiKey(),
                LANGUAGE, appendToResponse));
    }

    /**
     *  Получить информацию об актерском составе и съемочной группе для телевизионного сериала.
     *
     * @param tvShowId - идентификатор телесериала
     * @return url
     */
    public String createShowCreditsByIdUrl(Integer tvShowId) {
        return atHost(String.format(TmbdParams.TV_CREDITS_REQUEST_FORMAT, tvShowId, getApiKey()));
    }

    /**
     *  Запрос возрастных ограничений для сериала.
     *
     * @param tvShowId - идентификатор телесериала
     * @return url
     */
    public String createTmdbContentRatingsByIdUrl(Integer tvShowId) {
        // Builds a url under the tv path, so the id must be a series id.
        return atHost(String.format(TmbdParams.CONTENT_RATINGS_REQUEST_FORMAT, tvShowId, getApiKey()));
    }

    private String getApiKey() {
        // The key is read from ConfigurationService for every url built, not cached in this class.
        return configurationService.getTmdbApiKey();
    }
}
