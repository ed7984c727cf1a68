/*
 * Builds unsaved model objects from TMDB responses: people with a temporarily uploaded photo,
 * movie or TV content with a rating, category and tags, and content-person links. Genres are
 * matched against stored categories first; the first match becomes the content's category and
 * genres matching no category become tags, reusing stored tags by name or building new ones.
 * Repositories are only read here; the photo upload goes through the session image utility.
 */
package ru.elrinex.middleware.services.vod.tmdb;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;
import ru.elrinex.middleware.proxy.vod.TagProxy;
import ru.elrinex.middleware.repository.vod.TagRepository;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;
import ru.elrinex.middleware.services.rating.RatingParseService;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbGenre;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbMovie;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbPerson;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbTvShow;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;

@Component
public class VodEntityFactory {

    private static final Logger logger = LogManager.getLogger();

    private final DateProvider dateProvider;
    private final VodContentCategoryRepository vodContentCategoryRepository;
    private final TagRepository tagRepository;
    private final TmdbImageConfiguration tmdbImageConfiguration;
    private final ImageInSessionUtils imageInSessionUtils;
    private final RatingParseService ratingService;

    @Autowired
    public VodEntityFactory(DateProvider dateProvider,
                            VodContentCategoryRepository vodContentCategoryRepository,
                            TagRepository tagRepository,
                            TmdbImageConfiguration tmdbImageConfiguration,
                            ImageInSessionUtils imageInSessionUtils,
                            RatingParseService ratingService) {
        this.dateProvider = dateProvider;
        this.vodContentCategoryRepository = vodContentCategoryRepository;
        this.tagRepository = tagRepository;
        this.tmdbImageConfiguration = tmdbImageConfiguration;
        this.imageInSessionUtils = imageInSessionUtils;
        this.ratingService = ratingService;
    }

    /**
     * Joins four fields with "|"; null ids become the text "null", so a person with only TMDB id
     * 287 and name Name gives "null|null|287|Name".
     */
    public String createImageTmpKey(Person person) {
        return String.join("|",
                person.getImdbId(),
                String.valueOf(person.getKinopoiskId()),
                String.valueOf(person.getTmdbId()),
                person.getFullname()
        );
    }

    public Person createPerson(TmdbPerson tmdbPerson) {
        Person person = new Person();
        String imdbId = tmdbPerson.getImdbId();
        // An empty IMDb id is stored as null rather than an empty string.
        person.setImdbId(StringUtils.isEmpty(imdbId)? null : imdbId);
        person.setTmdbId(tmdbPerson.getId());
        person.setFullname(tmdbPerson.getName());
        String url = tmdbPerson.getProfilePath();
        // Without a profile path the person gets no photo and nothing is uploaded.
        if (StringUtils.isNotEmpty(url)) {
            url = tmdbImageConfiguration.getPosterPath(url);
            // The key is built only after ids and name are set because it reads them; the same key
            // used for the upload is then recorded on the photo.
            String imageTmpKey = createImageTmpKey(person);
            Image photo = imageInSessionUtils.uploadTempImageFromUrl(imageTmpKey, url);
            photo.setSessionTmpKey(imageTmpKey);
            person.setPhoto(photo);
        }
        return person;
    }

    public VodContent createVodContent(TmdbMovie tmdbMoviesResponse) {
        VodContent vodContent = new VodContent();
        vodContent.setImdbId(tmdbMoviesResponse.getImdbId());
        vodContent.setName(tmdbMoviesResponse.getTitle());
        vodContent.setOriginalName(tmdbMoviesResponse.getOriginalTitle());
        vodContent.setDescription(tmdbMoviesResponse.getOverview());
        vodContent.setYear(dateProvider.getYear(tmdbMoviesResponse.getReleaseDate()));
        vodContent.setTmdbId(tmdbMoviesResponse.getId());
        vodContent.setDuration(tmdbMoviesResponse.getRuntime());
        // New content starts enabled, and the parsed TMDB rating is appended to its ratings list.
        vodContent.setEnabled(true);
        vodContent.getRatings().add(ratingService.parseTmdb(tmdbMoviesResponse));

        List<TmdbGenre> genres = tmdbMoviesResponse.getGenres();
        List<VodContentCategory> categories = getCategoriesIfExist(genres);
        // Genre order decides the category: with genres Drama and Comedy and only a drama category
        // stored, the category is Drama and Comedy becomes a tag; with no match the category is
        // null.
        vodContent.setCategory(categories.size() > 0 ? categories.get(0) : null);
        // Every genre that matches any stored category, not only the chosen first one, is kept out
        // of the tags.
        vodContent.setTags(getTag(genres, categories));

        return vodContent;
    }

    /**
     * Follows the movie builder but sets no IMDb id or duration and takes the year from the first
     * air date.
     */
    public VodContent createVodContent(TmdbTvShow tmdbTvShow) {
        VodContent vodContent = new VodContent();
        vodContent.setName(tmdbTvShow.getTitle());
        vodContent.setOriginalName(tmdbTvShow.getOriginalTitle());
        vodContent.setDescription(tmdbTvShow.getOverview());
        vodContent.setYear(dateProvider.getYear(tmdbTvShow.getFirstAirDate()));
        vodContent.setTmdbId(tmdbTvShow.getId());
        vodContent.setEnabled(true);
        vodContent.getRatings().add(ratingService.parseTmdb(tmdbTvShow));

        List<TmdbGenre> genres = tmdbTvShow.getGenres();
        List<VodContentCategory> categories = getCategoriesIfExist(genres);
        vodContent.setCategory(categories.size() > 0 ? categories.get(0) : null);
        vodContent.setTags(getTag(genres, categories));

        return vodContent;
    }

    public VodContentPersonLink createVodContentPersonLink(Person person, PersonRole personRole, VodContent vodContent) {
        VodContentPersonLink personLink = new VodContentPersonLink();
        personLink.setPerson(person);
        personLink.setRole(personRole);
        personLink.setVodContent(vodContent);
        return personLink;
    }

    private List<Tag> getTag(List<TmdbGenre> genres, List<VodContentCategory> categories) {
        // Names are lowercased on both sides, matching the case-insensitive lookup that found the
        // categories.
        List<String> categoryNames = categories.stream()
                .map(category -> category.getName().toLowerCase())
                .collect(Collectors.toList());
        return getTag(
                genres.stream()
                        .filter(genre -> !categoryNames.contains(genre.getName().toLowerCase()))
                        .collect(Collectors.toList()));
    }

    private List<Tag> getTag(List<TmdbGenre> genres) {
        return genres.stream().map(this::getTagOrCreate).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Runs one repository query per genre, keeps genre order, and drops genres with no stored
     * category.
     */
    private List<VodContentCategory> getCategoriesIfExist(List<TmdbGenre> genres) {
        return genres.stream()
                .map(genre -> vodContentCategoryRepository.findByNameIgnoreCase(genre.getName()))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * A genre without a stored tag gets a new tag built from its name, which is not saved here.
     */
    private Tag getTagOrCreate(TmdbGenre genre) {
        String genreName = genre.getName();
        Tag tag = tagRepository.findFirstByNameIgnoreCase(genreName);
        if (tag == null) {
            tag = TagProxy.newBuilder().withName(genreName).build();
        }
        return tag;
    }

}
