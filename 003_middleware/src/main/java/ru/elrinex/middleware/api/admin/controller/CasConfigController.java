/*
 * Serves CAS configurations under /admin/rest/cas_config with only the generic CRUD behaviour of
 * AbstractCrudController, backed by CasConfigRepository. Detailed responses use the
 * CasConfig.FullView serialization view, and nothing beyond the inherited endpoints is added.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.CasConfigResource;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.repository.CasConfigRepository;

@RestController
@RequestMapping("/admin/rest/cas_config")

@JsonViewCrudInfo(
        detailedClass = CasConfig.FullView.class
)
public class CasConfigController extends AbstractCrudController<CasConfig, Integer, CasConfigRepository> implements CasConfigResource {
    
    @Autowired
    public CasConfigController(CasConfigRepository repository) {
        super(repository);
    }
}
