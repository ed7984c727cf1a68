/*
 * Serves CAS types under /admin/rest/cas_type with only the generic CRUD behaviour of
 * AbstractCrudController, backed by CasTypeRepository. Detailed responses use the CasType.FullView
 * serialization view, and nothing beyond the inherited endpoints is added.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.CasTypeResource;
import ru.elrinex.middleware.model.CasType;
import ru.elrinex.middleware.repository.CasTypeRepository;

@RestController
@RequestMapping("/admin/rest/cas_type")

@JsonViewCrudInfo(
        detailedClass = CasType.FullView.class
)
public class CasTypeController extends AbstractCrudController<CasType, Integer, CasTypeRepository> implements CasTypeResource {
    
    @Autowired
    public CasTypeController(CasTypeRepository repository) {
        super(repository);
    }
}
