package ru.elrinex.middleware.services.vod.tmdb;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.services.vod.MdbType;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbConfiguration;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbContentRatings;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbCredits;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbFindResult;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbMovie;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbPerson;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbTvShow;

/**
 * Вспомогательный класс для выполнения запросов к themoviedb.org.
 * Данный класс использует {@link TmdbRequestUrlFactory} для генерации url к TMDB и
 * выполняет запрос используя {@link HttpClient}.
 */
@Component("tmdbHttpClientExecutor")
public class HttpClientExecutor {

    /**
     * Every method here returns null when HttpClient gets a non-200 status or an IO or parse
     * error. Each call opens its own connection, so callers that need several pieces of data make
     * several requests.
     */
    private final TmdbRequestUrlFactory tmdbRequestUrlFactory;

    public HttpClientExecutor(TmdbRequestUrlFactory tmdbRequestUrlFactory) {
        this.tmdbRequestUrlFactory = tmdbRequestUrlFactory;
    }

    /**
     * <pre>
     *
     *   The find method makes it easy to search for objects in our database by an external id. For example, an IMDB ID.
     *
     * </pre>
     *
     * @param imdbId - идентификатор IMDB
     * @return результат ответа на запрос
     */
    public TmdbFindResult findTmdbEntityByImdbId(String imdbId) {
        // MdbType.IMDB makes external_source=imdb_id, so TMDB treats imdbId as an IMDB identifier.
        String url = tmdbRequestUrlFactory.createFindByExternalIdUrl(imdbId, MdbType.IMDB);
        return HttpClient.get(url, TmdbFindResult.class);
    }

    /**
     * Запрос конфигурации ресурса themoviedb.org
     *
     * @return результат ответа на запрос
     */
    public TmdbConfiguration getTmdbConfiguration() {
        String url = tmdbRequestUrlFactory.createConfigurationUrl();
        return HttpClient.get(url, TmdbConfiguration.class);
    }

    /**
     * <pre>
     *   Основная информация о человеке
     *
     * </pre>
     *
     * @param personId - идентификатор персоны
     * @return результат ответа на запрос
     */
    public TmdbPerson getTmdbPerson(Integer personId) {
        // MdbType.TMDB is passed into the append_to_response slot, so the person url ends with
        // append_to_response=tmdb.
        String url = tmdbRequestUrlFactory.createPersonByIdUrl(personId, MdbType.TMDB);
        return HttpClient.get(url, TmdbPerson.class);
    }

    /**
     * <pre>
     *   Запрос детальной информации о конкретном фильме
     *  Запросит полную информацию по фильму.
     * </pre>
     *
     * @param movieId - идентификатор фильма
     * @return результат ответа на запрос
     */
    public TmdbMovie getTmdbMovie(Integer movieId) {
        // No append value is given, so String.format writes the text "null" into
        // append_to_response.
        String url = tmdbRequestUrlFactory.createMovieByIdUrl(movieId);
        return HttpClient.get(url, TmdbMovie.class);
    }

    /**
     * <pre>
     *   Запрос детальной информации о конкретном сериале
     *  Запросит полную информацию по сериалу.
     * </pre>
     *
     * @param tvShowId - идентификатор сериала
     * @return результат ответа на запрос
     */
    public TmdbTvShow getTmdbTvShow(Integer tvShowId) {
        // As with movies, append_to_response carries the text "null" here.
        String url = tmdbRequestUrlFactory.createShowByIdUrl(tvShowId);
        return HttpClient.get(url, TmdbTvShow.class);
    }

    /**
     * Получить информацию об актерском составе и съемочной группе для фильма.
     *
     * @param movieId - идентификатор фильма в TMDB
     * @return результат ответа на запрос
     */
    public TmdbCredits getTmdbMovieCredits(Integer movieId) {
        String movieCreditsByIdUrl = tmdbRequestUrlFactory.createMovieCreditsByIdUrl(movieId);
        return HttpClient.get(movieCreditsByIdUrl, TmdbCredits.class);
    }

    /**
     * Получить информацию об актерском составе и съемочной группе для телевизионного сериала.
     *
     * @param showId - идентификатор сериала в TMDB
     * @return результат ответа на запрос
     */
    public TmdbCredits getTmdbShowCredits(Integer showId) {
        String showCreditsByIdUrl = tmdbRequestUrlFactory.createShowCreditsByIdUrl(showId);
        return HttpClient.get(showCreditsByIdUrl, TmdbCredits.class);
    }

    /**
     * Запрос возрастных ограничений для сериала.
     *
     * @param tvShowId - идентификатор сериала в TMDB
     * @return результат ответа на запрос
     */
    public TmdbContentRatings getTmdbContentRatings(Integer tvShowId) {
        // The id goes into the tv path, so only series ids give a meaningful result.
        String contentRatingsByIdUrl = tmdbRequestUrlFactory.createTmdbContentRatingsByIdUrl(tvShowId);
        return HttpClient.get(contentRatingsByIdUrl, TmdbContentRatings.class);
    }
}
