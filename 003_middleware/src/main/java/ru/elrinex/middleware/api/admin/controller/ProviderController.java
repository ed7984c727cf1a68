/*
 * Makes Provider entities available at /admin/rest/provider through inherited CRUD handlers only,
 * with Integer ids, ProviderRepository as storage and Provider.FullView named as the detailed
 * view.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ProviderResource;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;

@RestController
@RequestMapping(path = "/admin/rest/provider")
@JsonViewCrudInfo(detailedClass = Provider.FullView.class)
public class ProviderController extends AbstractCrudController<Provider, Integer, ProviderRepository> implements ProviderResource {

    @Autowired
    public ProviderController(ProviderRepository repository){
        // The repository reaches the handlers only through this superclass call, as the controller
        // keeps no field of its own.
        super(repository);
    }
}
