/*
 * Exposes Person records over the admin REST path, with the CRUD handling inherited from the
 * generic base controller and one extra lookup added. The lookup takes an external identifier from
 * the URL and hands it to the injected VodService, returning the Person that service builds; this
 * class does not store it, so persisting it is left to the inherited save endpoint.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.PersonResource;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.repository.vod.PersonRepository;
import ru.elrinex.middleware.services.vod.VodService;

/**
 * Контроллер для Person - Актера, который участвует в конкретном vod-контенте
 *
 */
@RestController
@RequestMapping("/admin/rest/person")
@JsonViewCrudInfo(detailedClass = Person.FullView.class)
public class PersonController extends AbstractCrudController<Person, Integer, PersonRepository> implements PersonResource {

    /**
     * VOD service used only by the import lookup; the repository itself is held by the base class.
     */
    private final VodService tmdbVodService;

    /**
     * Конструктор
     */
    @Autowired
    public PersonController(PersonRepository repository, VodService tmdbVodService) {
        super(repository);
        this.tmdbVodService = tmdbVodService;
    }

    /**
     * The mapping sets no HTTP method, so a request with any method on this path reaches the
     * lookup.
     */
    @RequestMapping (path = "/import_data/{external_id}")
    public Person getImportData(@PathVariable(value = "external_id") String externalId){
       // The path segment goes to getPersonByImdbId unchanged, so whatever that service returns
       // becomes the response body.
       return tmdbVodService.getPersonByImdbId(externalId);
    }
}
