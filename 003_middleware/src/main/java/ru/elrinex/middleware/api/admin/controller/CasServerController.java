/*
 * Serves CAS servers under /admin/rest/cas_server with only the generic CRUD behaviour of
 * AbstractCrudController, backed by CasServerRepository. Detailed responses use the
 * CasServer.FullView serialization view, and nothing beyond the inherited endpoints is added.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.CasServerResource;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.repository.CasServerRepository;

@RestController
@RequestMapping("/admin/rest/cas_server")

@JsonViewCrudInfo(
        detailedClass = CasServer.FullView.class
)
public class CasServerController extends AbstractCrudController<CasServer, Integer, CasServerRepository> implements CasServerResource {
    
    @Autowired
    public CasServerController(CasServerRepository repository) {
        super(repository);
    }
}
