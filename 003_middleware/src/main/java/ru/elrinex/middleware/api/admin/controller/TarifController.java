/*
 * Exposes CRUD endpoints for Tarif entities under /admin/rest/tarif, with all behaviour inherited
 * from AbstractCrudController working over TarifRepository; JsonViewCrudInfo names Tarif.FullView
 * as the class used for detailed output.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.TarifResource;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.TarifRepository;

@RestController
@RequestMapping("/admin/rest/tarif")
@JsonViewCrudInfo(detailedClass = Tarif.FullView.class)
public class TarifController extends AbstractCrudController<Tarif, Integer, TarifRepository> implements TarifResource {
    @Autowired
    public TarifController(TarifRepository repository) {
        super(repository);
    }
}
