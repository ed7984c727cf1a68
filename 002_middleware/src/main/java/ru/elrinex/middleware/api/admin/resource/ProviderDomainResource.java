/*
 * Maps the inherited CRUD operations for ProviderDomain entities, keyed by Integer, to
 * /admin/rest/provider_domain, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.ProviderDomain;

@Path(ProviderDomainResource.PATH)
public interface ProviderDomainResource extends AbstractCrudResource<ProviderDomain, Integer> {

    String PATH = AdminApiPaths.ROOT + "/provider_domain";

}
