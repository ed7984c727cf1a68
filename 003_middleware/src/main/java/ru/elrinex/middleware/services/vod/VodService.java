/*
 * Declares two content lookups: a person by IMDB id, and an import result for a TMDB id that may
 * name either a film or a series.
 */
package ru.elrinex.middleware.services.vod;

import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.model.vod.Person;

public interface VodService {


    Person getPersonByImdbId(String imdbId);
    /**
     *
     * @param tmdbId - id либо фильма либо сериала
     */
    VodContentImportResult getVodContentImportResult(Integer tmdbId, String type);
}
