/*
 * Spring Data repository that finds a Person by TMDb or IMDb id and checks whether any person uses
 * a given photo id.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.repository.BaseRepository;

public interface PersonRepository extends BaseRepository<Person, Integer> {

    Person findByTmdbId(Integer tmdbId);

    Person findByImdbId(String imdbId);
    boolean existsByPhoto_Id(Integer photoId);

}
