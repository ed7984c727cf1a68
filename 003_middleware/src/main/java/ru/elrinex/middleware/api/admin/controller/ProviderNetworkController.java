/*
 * Maps /admin/rest/provider_network onto the generic CRUD handlers for ProviderNetwork, keyed by
 * Integer and stored through ProviderNetworkRepository; the class adds no endpoints and overrides
 * none.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ProviderNetworkResource;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.repository.ProviderNetworkRepository;

@RestController
@RequestMapping(path = "/admin/rest/provider_network")
@JsonViewCrudInfo(detailedClass = ProviderNetwork.FullView.class)
public class ProviderNetworkController extends AbstractCrudController<ProviderNetwork, Integer, ProviderNetworkRepository> implements ProviderNetworkResource {

    @Autowired
    public ProviderNetworkController(ProviderNetworkRepository repository){
        // Hands the injected repository to AbstractCrudController; no other state is kept here, so
        // every request goes through the superclass with that repository.
        super(repository);
    }
}
