/*
 * Turns TMDB movie or TV show data into Rating objects tied to a TMDB RatingSource, and returns
 * them without saving. Both public overloads pass the id and vote average to one helper, which
 * returns null when the vote average is not a parsable number. The source is looked up or created
 * once and then cached in the bean. The lookup runs under the instance lock, so a thread that
 * waited re-queries the repository before creating a new source.
 */
package ru.elrinex.middleware.services.rating;

import java.util.Date;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.rating.Rating;
import ru.elrinex.middleware.model.rating.RatingSource;
import ru.elrinex.middleware.model.rating.RatingSourceProvider;
import ru.elrinex.middleware.repository.rating.RatingRepository;
import ru.elrinex.middleware.repository.rating.RatingSourceRepository;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbMovie;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbTvShow;
import ru.elrinex.middleware.util.DateProvider;

@Component
public class RatingParseService {
    private final RatingRepository ratingRepository;
    private final RatingSourceRepository ratingSourceRepository;
    private final DateProvider dateProvider;
    /**
     * Holds the first source resolved by getSourceOrCreate, and later calls return it without
     * checking the provider argument.
     */
    private RatingSource tmdbRatingSource;

    @Autowired
    public RatingParseService(RatingRepository ratingRepository, RatingSourceRepository ratingSourceRepository,
                              DateProvider dateProvider) {
        this.ratingRepository = ratingRepository;
        this.ratingSourceRepository = ratingSourceRepository;
        this.dateProvider = dateProvider;
    }

    public Rating parseTmdb(TmdbTvShow tmdbTvShow) {
        return parseTmdb(tmdbTvShow.getId(), tmdbTvShow.getVoteAverage());
    }

    public Rating parseTmdb(TmdbMovie tmdbMovie) {
        return parseTmdb(tmdbMovie.getId(), tmdbMovie.getVoteAverage());
    }

    private Rating parseTmdb(Integer tmdbId, String voteAverage) {
        // NumberUtils.isParsable rejects null, blank and non-numeric text, so such input skips
        // straight to the null return. For example, "7.8" passes and yields rating 7.8f.
        if (NumberUtils.isParsable(voteAverage)) {
            final Date now = dateProvider.getNow();
            final Rating rating = new Rating();
            rating.setExternalId(String.valueOf(tmdbId));
            // The request time is always stamped, while the success time is set only after the
            // float parse succeeds, and both use the same instant.
            rating.setLastRequestTime(now);
            rating.setRatingSource(getSourceOrCreate(RatingSourceProvider.TMDB));
            try {
                rating.setRating(Float.parseFloat(voteAverage));
                rating.setLastSuccessTime(now);
                return rating;
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    public RatingSource getSourceOrCreate(RatingSourceProvider provider) {
        // The unlocked check lets calls after the first resolution skip both the lock and the
        // repository.
        if (tmdbRatingSource == null) {
            synchronized (this) {
                tmdbRatingSource = ratingSourceRepository.findByParserProvider(provider);
                if (tmdbRatingSource == null) {
                    final RatingSource ratingSource = new RatingSource();
                    // For the TMDB provider this produces the name "Auto created TMDB source".
                    ratingSource.setName(String.format("Auto created %s source", provider.name()));
                    ratingSource.setParserProvider(provider);
                    tmdbRatingSource = ratingSourceRepository.save(ratingSource);
                }
            }
        }
        return tmdbRatingSource;
    }
}
