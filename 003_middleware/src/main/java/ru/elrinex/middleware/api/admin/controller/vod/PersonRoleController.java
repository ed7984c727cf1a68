/*
 * Serves PersonRole records under the admin REST path purely through the inherited generic CRUD
 * behaviour. The class adds no endpoints of its own; it only binds the role repository and names
 * the detailed JSON view used for full responses.
 */
package ru.elrinex.middleware.api.admin.controller.vod;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.vod.PersonRoleResource;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.repository.vod.PersonRoleRepository;

/**
 * Контроллер метаданных для роли персоны в vod-контенте
 *
 */
@RestController
@RequestMapping("/admin/rest/person_role")
@JsonViewCrudInfo(detailedClass = PersonRole.FullView.class)
public class PersonRoleController extends AbstractCrudController<PersonRole, Integer, PersonRoleRepository> implements PersonRoleResource {

    @Autowired
    public PersonRoleController(PersonRoleRepository repository) {
        // The repository is handed to the base class, which uses it for the inherited CRUD
        // operations.
        super(repository);
    }
}
