/*
 * Administers VOD content over the REST API. On save it turns the nested object graph sent by the
 * client into stored references before the content itself is persisted: persons and roles in the
 * person links are saved once per distinct entry, and new tags, category and age group are created
 * when they have no id. Import endpoints ask the VodService for data by external id. The list
 * import also looks up existing content by IMDb id, stores a fetched poster image and feeds the
 * result through the same save method, so imported and hand-entered content follow one path.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentResource;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;
import ru.elrinex.middleware.repository.AgeGroupRepository;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.repository.vod.PersonRepository;
import ru.elrinex.middleware.repository.vod.PersonRoleRepository;
import ru.elrinex.middleware.repository.vod.TagRepository;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;
import ru.elrinex.middleware.repository.vod.VodContentRepository;
import ru.elrinex.middleware.services.vod.VodService;
import ru.elrinex.middleware.util.AnnotationUtils;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;
import ru.elrinex.middleware.util.image.ImageUtils;

/**
 * Контроллер для VOD-контента
 *
 */
@RestController
@RequestMapping("/admin/rest/vod_content")
@JsonViewCrudInfo(detailedClass = VodContent.FullView.class)
public class VodContentController extends AbstractCrudController<VodContent, Integer, VodContentRepository> implements VodContentResource {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Supplies the import data for both import endpoints.
     */
    private final VodService tmdbVodService;

    private final PersonRoleRepository personRoleRepository;
    private final PersonRepository personRepository;
    /**
     * Used together with imageRepository to handle a person's image field before that person is
     * saved.
     */
    private final ImageInSessionUtils imageInSessionUtils;
    private final TagRepository tagRepository;
    private final VodContentCategoryRepository vodContentCategoryRepository;
    private final AgeGroupRepository ageGroupRepository;
    private final ImageRepository imageRepository;
    /**
     * Reads the image at the path given by an import result during the list import.
     */
    private final ImageUtils imageUtils;


    /**
     * Конструктор
     */
    @Autowired
    public VodContentController(VodContentRepository repository,
                                PersonRoleRepository personRoleRepository,
                                PersonRepository personRepository,
                                ImageInSessionUtils imageInSessionUtils,
                                TagRepository tagRepository,
                                VodContentCategoryRepository vodContentCategoryRepository,
                                AgeGroupRepository ageGroupRepository,
                                ImageRepository imageRepository,
                                ImageUtils imageUtils,
                                VodService tmdbVodService) {
        super(repository);
        this.tmdbVodService = tmdbVodService;
        this.personRoleRepository = personRoleRepository;
        this.personRepository = personRepository;
        this.imageInSessionUtils = imageInSessionUtils;
        this.tagRepository = tagRepository;
        this.vodContentCategoryRepository = vodContentCategoryRepository;
        this.ageGroupRepository = ageGroupRepository;
        this.imageRepository = imageRepository;
        this.imageUtils = imageUtils;
    }

    /**
     * Метод сохранения vodContent, сначала сохраняет все сущности которые нужно будет добавить к vodContent,
     * потом привязывает их, в конце сохраняет vodContent
     */
    @Override
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(path = "", method = RequestMethod.POST)
    public VodContent save(@RequestBody VodContent entity) {
        // These lists act as a per-request cache, so a person or role that appears in several
        // links is saved once and all those links share the stored instance.
        List<Person> attachedPersons = new ArrayList<>();
        List<PersonRole> attachedPersonRoles = new ArrayList<>();
        for (VodContentPersonLink link : entity.getPersonLinks()) {
            Person person = link.getPerson();
            // Matching uses equalsByIdAndImdbId against persons already saved in this request, so
            // a person listed under two roles maps to the first saved copy.
            Person attachedPerson = attachedPersons.stream()
                    .filter(linkedPerson -> linkedPerson.equalsByIdAndImdbId(person))
                    .findFirst()
                    .orElse(null);
            if (attachedPerson == null) {
                // The image field is handled with the session image utilities and the image
                // repository before the save, so this work happens once per distinct person.
                AnnotationUtils.handleImageEntityField(person, imageInSessionUtils, imageRepository);
                // Every distinct person is passed to save whether or not it has an id, unlike the
                // tags, category and age group below.
                attachedPerson = personRepository.save(person);
                attachedPersons.add(attachedPerson);
            }
            // The link is repointed to the instance returned by the repository, which is what the
            // final save of the content references.
            link.setPerson(attachedPerson);

            final PersonRole personRole = link.getRole();
            // Roles are deduplicated the same way, by equalsByIdAndName, and like persons each
            // distinct role is saved whatever its id.
            PersonRole attachedPersonRole = attachedPersonRoles.stream().filter(role -> role.equalsByIdAndName(personRole)).findFirst().orElse(null);
            if (attachedPersonRole == null) {
                attachedPersonRole = personRoleRepository.save(personRole);
                attachedPersonRoles.add(attachedPersonRole);
            }
            link.setRole(attachedPersonRole);
        }

        // Only tags without an id are saved; tags that have an id and null entries pass through
        // unchanged, and the list keeps its order.
        List<Tag> tags = entity.getTags().stream().map(tag -> {
            if (tag != null && tag.getId() == null) {
                tag = tagRepository.save(tag);
            }
            return tag;
        }).collect(Collectors.toList());
        entity.setTags(tags);

        VodContentCategory category = entity.getCategory();
        // A category is created only when it has no id; an existing or null category is set back
        // as it was.
        if (category != null && category.getId() == null) {
            category = vodContentCategoryRepository.save(category);
        }
        entity.setCategory(category);

        AgeGroup ageGroup = entity.getAgeGroup();
        // The age group follows the same rule: created only when present and without an id.
        if (ageGroup != null && ageGroup.getId() == null) {
            ageGroup = ageGroupRepository.save(ageGroup);
        }
        entity.setAgeGroup(ageGroup);

        // The referenced entities have now been through their repositories, so the inherited save
        // persists the content pointing at them.
        return super.save(entity);
    }

    /**
     * Для получения данных импорта по external_id и, при необходимости, vod_content_id
     */
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(path = "/import_data")
    public VodContentImportResult getImportData(@RequestParam(name = "vod_content_id", required = false) Integer vodContentId,
                                                @RequestParam(name = "external_id") String externalId) {
        // vod_content_id is optional and may be null; both values go to the service, and its
        // result is returned in the detailed serialization.
        return tmdbVodService.getVodContentImportResult(vodContentId, externalId);
    }

    /**
     * Импорт списка imdbId
     */
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(path = "/import_data/list")
    public boolean importDataByListId(@RequestParam(name = "external_id") List<String> externalIds) {
        // Ids are processed in turn; an id that yields no import result or no content is skipped,
        // and the loop moves on to the next one.
        for (String externalId : externalIds) {
            // определяем, есть ли у нас данный vod-content и нужно ли его создавать
            Integer vodContentId = null;
            // The external id is used directly as the IMDb id for this lookup.
            VodContent vodContentByImdbId = repository.findByImdbId(externalId);
            if (vodContentByImdbId != null) {
                vodContentId = vodContentByImdbId.getId();
                logger.info("{} found for IMDB id {}", vodContentId, externalId);
            }
            VodContentImportResult vodContentImportResult = tmdbVodService.getVodContentImportResult(vodContentId, externalId);
            if (vodContentImportResult != null) {
                logger.info("Imported for VoD id {} and external id {}", vodContentId, externalId);
                VodContent vodContent = vodContentImportResult.getVodContent();
                if (vodContent != null) {
                    logger.info("VoD content generated for VoD id {} and external id {}", vodContentId, externalId);
                    String imagePath = vodContentImportResult.getImagePath();
                    // The image is read and stored only when the result carries a non-empty path;
                    // if readImage returns null, the content keeps whatever image the import gave
                    // it.
                    if (imagePath != null && StringUtils.isNotEmpty(imagePath)) {
                        logger.info("Image path {} for VoD id {} and external id {}", imagePath, vodContentId,
                                externalId);
                        Image image = imageUtils.readImage(imagePath);
                        if (image != null) {
                            // The image is stored before being attached, so the content refers to
                            // a saved image when it is saved below.
                            image = imageRepository.save(image);
                            logger.info("Image saved by {} for VoD id {} and external id {}", imagePath,
                                    vodContentId, externalId);
                            vodContent.setImage(image);
                        }
                    }
                    // Goes through this class's own save, so persons, roles, tags, category and
                    // age group from the import are stored the same way as for a posted entity.
                    save(vodContent);
                    logger.info("Imported VoD content saved for external id {}", externalId);
                }
            }
        }

        // Returns true once the loop ends, however many ids were imported or skipped; an exception
        // in any step propagates and stops the remaining ids.
        return true;
    }
}
