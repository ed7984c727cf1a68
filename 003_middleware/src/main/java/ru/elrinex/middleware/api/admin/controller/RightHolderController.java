/*
 * Exposes RightHolder entities at /admin/rest/right_holder using only inherited CRUD handlers
 * keyed by Integer ids and backed by RightHolderRepository; the constructor is the class's sole
 * member.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.RightHolderResource;
import ru.elrinex.middleware.model.RightHolder;
import ru.elrinex.middleware.repository.RightHolderRepository;

@RestController
@RequestMapping(path = "/admin/rest/right_holder")
@JsonViewCrudInfo(detailedClass = RightHolder.FullView.class)
public class RightHolderController extends AbstractCrudController<RightHolder, Integer, RightHolderRepository> implements RightHolderResource {

    @Autowired
    public RightHolderController(RightHolderRepository repository){
        // Forwards the Spring-injected repository to the superclass, which keeps it for its
        // handlers.
        super(repository);
    }

}
