/*
 * Imports video-on-demand titles and people from TMDB by IMDb id, turning API responses into
 * unsaved model objects through VodEntityFactory. An import looks up the IMDb id, prefers the
 * first movie match over the first TV match, fetches full details, then attaches cast and crew
 * links and a Russian age rating to the built content. Repositories are read to reuse stored
 * people, roles, age groups, content ids and links, and the only write in this class is saving the
 * shared actor role when it is missing. Person links build up on the content's own list, which the
 * duplicate checks read as each link is added.
 */
package ru.elrinex.middleware.services.vod.tmdb;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;
import ru.elrinex.middleware.proxy.AgeGroupProxy;
import ru.elrinex.middleware.repository.AgeGroupRepository;
import ru.elrinex.middleware.repository.vod.PersonRepository;
import ru.elrinex.middleware.repository.vod.PersonRoleRepository;
import ru.elrinex.middleware.repository.vod.VodContentPersonLinkRepository;
import ru.elrinex.middleware.repository.vod.VodContentRepository;
import ru.elrinex.middleware.services.vod.VodService;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbCastMember;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbContentRatings;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbCredits;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbCrewMember;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbFindResult;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbMovie;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbPerson;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbRatingResults;
import ru.elrinex.middleware.services.vod.tmdb.response.TmdbTvShow;

@Service
public class TmdbVodService implements VodService, TmbdParams {

    private static final Logger logger = LogManager.getLogger();

    private final VodEntityFactory vodEntityFactory;

    private final HttpClientExecutor tmdbHttpClientExecutor;
    private final PersonRepository personRepository;
    private final PersonRoleRepository personRoleRepository;
    private final VodContentRepository vodContentRepository;
    private final VodContentPersonLinkRepository vodContentPersonLinkRepository;
    private final AgeGroupRepository ageGroupRepository;
    private TmdbImageConfiguration tmdbImageConfiguration;

    /**
     * Role name shared by every cast link, looked up and saved if absent at the start of each
     * credits pass.
     */
    private static final String ACTOR_ROLE = "Actor";

    @Autowired
    public TmdbVodService(VodEntityFactory vodEntityFactory,
                          HttpClientExecutor tmdbHttpClientExecutor,
                          PersonRepository personRepository,
                          PersonRoleRepository personRoleRepository,
                          VodContentRepository vodContentRepository,
                          VodContentPersonLinkRepository vodContentPersonLinkRepository,
                          AgeGroupRepository ageGroupRepository,
                          TmdbImageConfiguration tmdbImageConfiguration) {
        this.vodEntityFactory = vodEntityFactory;
        this.tmdbHttpClientExecutor = tmdbHttpClientExecutor;
        this.personRepository = personRepository;
        this.personRoleRepository = personRoleRepository;
        this.vodContentRepository = vodContentRepository;
        this.ageGroupRepository = ageGroupRepository;
        this.vodContentPersonLinkRepository = vodContentPersonLinkRepository;
        this.tmdbImageConfiguration = tmdbImageConfiguration;
    }

    /**
     * Returns a person built from TMDB but not stored. Only the first person match of the IMDb
     * lookup is used, and its full record is fetched again by TMDB id before conversion. Returns
     * null when the lookup gives no response or no person matches.
     */
    @Override
    public Person getPersonByImdbId(String imdbId) {
        TmdbFindResult response = tmdbHttpClientExecutor.findTmdbEntityByImdbId(imdbId);
        if (response != null && !response.getPersonResults().isEmpty()) {
            TmdbPerson tmdbPerson = response.getPersonResults().get(0);
            return getPersonByTmdbId(tmdbPerson.getId());
        }
        return null;
    }

    /**
     * Always calls TMDB with no local lookup; the credit loops check the person repository before
     * falling back to this.
     */
    private Person getPersonByTmdbId(Integer tmdbId) {
        TmdbPerson tmdbPerson = tmdbHttpClientExecutor.getTmdbPerson(tmdbId);
        return vodEntityFactory.createPerson(tmdbPerson);
    }

    /**
     * Returns null only when there is no response or neither movie nor TV matches. createResult
     * always returns an object, so the TV branch runs only when the movie list is empty, and a
     * returned result may still hold null content when the factory builds none.
     */
    @Override
    public VodContentImportResult getVodContentImportResult(Integer vodContentId, String imdbId) {
        TmdbFindResult response = tmdbHttpClientExecutor.findTmdbEntityByImdbId(imdbId);
        if (response == null || (response.getMovieResults().isEmpty() && response.getTvResults().isEmpty())) {
            return null;
        }

        VodContentImportResult result = response.getMovieResults().stream()
                .findFirst()
                .map(tmdbMovie -> createResult(
                        getVodContentForMovie(tmdbMovie, vodContentId),
                        tmdbMovie.getPosterPath(),
                        tmdbMovie.getBackdropPath()))
                .orElse(null);

        if (result == null) {
            result = response.getTvResults().stream()
                    .findFirst()
                    .map(tmdbTvShow -> createResult(
                            getVodContentForTvShow(tmdbTvShow, vodContentId),
                            tmdbTvShow.getPosterPath(),
                            tmdbTvShow.getBackdropPath()))
                    .orElse(null);
        }

        return result;
    }

    private VodContent getVodContentForMovie(TmdbMovie movie, Integer existingVodContentId) {
        // The find result is used only for its id; the full movie record is fetched separately and
        // converted.
        TmdbMovie moviesResponse = tmdbHttpClientExecutor.getTmdbMovie(movie.getId());
        VodContent vodContent = vodEntityFactory.createVodContent(moviesResponse);
        if (vodContent == null) {
            return null;
        }
        // The existing id must be set before credits, because
        // findVodContentPersonLinkInExistingVodContent reuses stored links only when the content
        // has an id. An id that is null or not in the repository leaves the id the factory gave.
        if (existingVodContentId != null && vodContentRepository.existsById(existingVodContentId)) {
            vodContent.setId(existingVodContentId);
        }
        TmdbCredits credits = tmdbHttpClientExecutor.getTmdbMovieCredits(vodContent.getTmdbId());
        setVodContentCredits(vodContent, credits);
        TmdbContentRatings contentRatings = tmdbHttpClientExecutor.getTmdbContentRatings(vodContent.getTmdbId());
        setVodContentRatings(vodContent, contentRatings);
        return vodContent;
    }

    /**
     * Same steps as the movie path using TV details and show credits; the age rating comes from
     * the same content-ratings call for both kinds.
     */
    private VodContent getVodContentForTvShow(TmdbTvShow show, Integer existingVodContentId) {
        TmdbTvShow showResponse = tmdbHttpClientExecutor.getTmdbTvShow(show.getId());
        VodContent vodContent = vodEntityFactory.createVodContent(showResponse);
        if (vodContent == null) {
            return null;
        }
        if (existingVodContentId != null && vodContentRepository.existsById(existingVodContentId)) {
            vodContent.setId(existingVodContentId);
        }
        TmdbCredits credits = tmdbHttpClientExecutor.getTmdbShowCredits(vodContent.getTmdbId());
        setVodContentCredits(vodContent, credits);
        TmdbContentRatings contentRatings = tmdbHttpClientExecutor.getTmdbContentRatings(vodContent.getTmdbId());
        setVodContentRatings(vodContent, contentRatings);
        return vodContent;
    }

    /**
     * Both image paths go through getPosterPath, so the backdrop URL is built the same way as the
     * poster URL.
     */
    private VodContentImportResult createResult(VodContent vodContent, String posterPath, String backgroundScreenshotPath) {
        VodContentImportResult result = new VodContentImportResult();
        result.setVodContent(vodContent);
        result.setImagePath(tmdbImageConfiguration.getPosterPath(posterPath));
        result.setBackgroundScreenshotPath(tmdbImageConfiguration.getPosterPath(backgroundScreenshotPath));
        return result;
    }

    private void setVodContentRatings(VodContent vodContent, TmdbContentRatings contentRatings ) {
        if (contentRatings == null || contentRatings.getResults().isEmpty()) {
            return;
        }
        // Only the first rating whose country code equals "ru", ignoring case, is used; ratings
        // for other countries are never read.
        String contentRating = contentRatings.getResults()
                .stream()
                .filter(rating -> rating.getIso().equalsIgnoreCase("ru"))
                .map(TmdbRatingResults::getRating)
                .findFirst()
                .orElse(null);
        if (contentRating == null)
            return;
        try {
            // Plus signs are stripped before parsing, so "16+" gives 16. When no stored group has
            // that age, a new group captioned "16+" with age 16 is built and attached without
            // being saved here.
            Integer age = Integer.parseInt(contentRating.replaceAll("\\+", ""));
            AgeGroup ageGroup = ageGroupRepository.findByAge(age);
            if (ageGroup == null) {
                ageGroup = AgeGroupProxy.newBuilder().withCaption(age + "+").withAge(age).build();
            }
            vodContent.setAgeGroup(ageGroup);
        } catch (Exception e) {
            // ratings that are not numeric leave the age group unset
        }
    }

    /**
     * Cast members all share the "Actor" role, which is created and saved once if missing. A
     * cast member already linked to this content by TMDB id is skipped. People not stored locally are
     * fetched from TMDB.
     */
    private void setVodContentCredits(VodContent vodContent, TmdbCredits credits) {
        if (credits == null) {
            return;
        }
        // Looked up once per call, so every cast link added in this pass shares the same role
        // instance.
        PersonRole actorPersonRole = personRoleRepository.findByName(ACTOR_ROLE);
        if (actorPersonRole == null) {
            actorPersonRole = personRoleRepository.save(new PersonRole(ACTOR_ROLE));
        }
        for (TmdbCastMember tmdbMoviePerson : credits.getCast()) {
            Integer moviePersonTmdbId = tmdbMoviePerson.getId();
            // The check also sees links added earlier in this loop, so a TMDB id repeated in the
            // cast list is linked once; it matches a linked person under any role, not only the
            // actor role.
            if (existsPersonInList(vodContent, moviePersonTmdbId))
                continue;
            Person person = personRepository.findByTmdbId(moviePersonTmdbId);
            if (person == null) {
                person = getPersonByTmdbId(moviePersonTmdbId);
            }
            addVodContentPersonLink(vodContent, person, actorPersonRole);
        }
        // For crew, a person or role already linked to this content is reused; otherwise it is
        // resolved. When either stays null, addVodContentPersonLink adds nothing.
        for (TmdbCrewMember tmdbMovieCrewMember : credits.getCrew()) {
            Integer crewMemberTmdbId = tmdbMovieCrewMember.getId();
            // Reuses the person object from any existing link, whatever its role, so one person
            // instance is shared by all of their links on this content.
            Person person = findPersonInList(vodContent, crewMemberTmdbId);
            if (person == null) {
                person = personRepository.findByTmdbId(crewMemberTmdbId);
                if (person == null) {
                    person = getPersonByTmdbId(crewMemberTmdbId);
                }
            }
            String job = tmdbMovieCrewMember.getJob();
            // Role matching against the list is by exact, case-sensitive name. The repository
            // lookup is skipped when the person is null, and a job unknown to both list and
            // repository gets a new PersonRole that is not saved here.
            PersonRole personRole = findPersonRoleInList(vodContent, job);
            if (person != null && personRole == null) {
                personRole = personRoleRepository.findByName(job);
                if (personRole == null) {
                    personRole = new PersonRole(job);
                }
            }
            addVodContentPersonLink(vodContent, person, personRole);
        }
    }

    /**
     * Reuses the stored link row for this exact content, person and role id triple. Returns null
     * whenever any of the three objects or their ids is null, such as for content not yet stored
     * or a newly built role.
     */
    private VodContentPersonLink findVodContentPersonLinkInExistingVodContent(VodContent vodContent,
                                                                              Person person,
                                                                              PersonRole personRole) {
        Integer vodContentId = vodContent.getId();
        if (vodContentId != null && person != null && person.getId() != null && personRole != null && personRole.getId() != null) {
            return vodContentPersonLinkRepository.findOneByVodContent_IdAndPerson_IdAndRole_Id(vodContentId, person.getId(), personRole.getId());
        }
        return null;
    }

    private boolean existsPersonInList(VodContent vodContent, Integer personTmdbId) {
        return findPersonInList(vodContent, personTmdbId) != null;
    }

    /**
     * Returns the first linked person with the given TMDB id, skipping links without a person;
     * other ids are not compared here.
     */
    private Person findPersonInList(VodContent vodContent, Integer personTmdbId) {
        return vodContent.getPersonLinks().stream()
                .map(VodContentPersonLink::getPerson)
                .filter(linkedPerson -> linkedPerson != null && personTmdbId.equals(linkedPerson.getTmdbId()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns the role of the first link whose role name equals the given name exactly.
     */
    private PersonRole findPersonRoleInList(VodContent vodContent, String personRoleName) {
        return vodContent.getPersonLinks().stream()
                .map(VodContentPersonLink::getRole)
                .filter(linkedRole -> linkedRole != null && personRoleName.equals(linkedRole.getName()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Compares against every current link using the model's own equality helpers;
     * addVodContentPersonLink rules out a null person or role before calling this.
     */
    private boolean existsVodContentInPersonLink(VodContent vodContent, Person person, PersonRole personRole) {
        return vodContent.getPersonLinks().stream()
                .anyMatch(personLink -> person.equalsByIdAndImdbId(personLink.getPerson()) && personRole.equalsByIdAndName(personLink.getRole()));
    }

    /**
     * Adds at most one link per call: nothing when person or role is null or an equal link is
     * already listed, otherwise the stored link for the same ids if found, else a new factory-made
     * link.
     */
    private void addVodContentPersonLink(VodContent vodContent, Person person, PersonRole personRole) {
        if (person == null || personRole == null)
            return;

        if (existsVodContentInPersonLink(vodContent, person, personRole))
            return;

        VodContentPersonLink vodContentPersonLink = findVodContentPersonLinkInExistingVodContent(vodContent, person, personRole);
        if (vodContentPersonLink == null) {
            vodContentPersonLink = vodEntityFactory.createVodContentPersonLink(person, personRole, vodContent);
        }
        // The link is added to the content's list only; a factory-made link also refers back to
        // this content.
        vodContent.getPersonLinks().add(vodContentPersonLink);
    }

}
