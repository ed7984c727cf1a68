/*
 * Exposes ProviderDomain records under /admin/rest/provider_domain by specialising
 * AbstractCrudController for that entity, Integer ids and ProviderDomainRepository; nothing is
 * overridden, so every request is served by inherited code.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.ProviderDomainResource;
import ru.elrinex.middleware.model.ProviderDomain;
import ru.elrinex.middleware.repository.ProviderDomainRepository;

@RestController
@RequestMapping(path = "/admin/rest/provider_domain")
@JsonViewCrudInfo(detailedClass = ProviderDomain.FullView.class)
public class ProviderDomainController extends AbstractCrudController<ProviderDomain, Integer, ProviderDomainRepository> implements ProviderDomainResource {

    @Autowired
    public ProviderDomainController(ProviderDomainRepository repository){
        // Spring supplies the repository and this call passes it to the superclass, which holds it
        // for its handlers.
        super(repository);
    }

}
