/*
 * Serves DvrServer entities at /admin/rest/dvr_server purely by typing the inherited
 * AbstractCrudController with the entity, Integer ids and DvrServerRepository; there are no
 * handlers here, so every endpoint comes from the superclass or DvrServerResource.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DvrServerResource;
import ru.elrinex.middleware.model.dvrserver.DvrServer;
import ru.elrinex.middleware.repository.DvrServerRepository;

@RestController
@RequestMapping(path = "/admin/rest/dvr_server")
@JsonViewCrudInfo(detailedClass = DvrServer.FullView.class)
public class DvrServerController extends AbstractCrudController<DvrServer, Integer, DvrServerRepository> implements DvrServerResource {

    @Autowired
    public DvrServerController(DvrServerRepository repository) {
        // Passes the Spring-injected repository up; the superclass keeps it as the repository its
        // handlers use.
        super(repository);
    }

}
