/*
 * Serves age groups under /admin/rest/age_group with only the generic CRUD behaviour of
 * AbstractCrudController, backed by AgeGroupRepository. Detailed responses use the
 * AgeGroup.FullView serialization view, and no extra endpoints or save hooks are defined.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.AgeGroupResource;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.repository.AgeGroupRepository;

@RestController
@RequestMapping("/admin/rest/age_group")
@JsonViewCrudInfo(
        detailedClass = AgeGroup.FullView.class
)
public class AgeGroupController
        extends AbstractCrudController<AgeGroup, Integer, AgeGroupRepository>
        implements AgeGroupResource {
    
    @Autowired
    public AgeGroupController(AgeGroupRepository repository) {
        super(repository);
    }
}
