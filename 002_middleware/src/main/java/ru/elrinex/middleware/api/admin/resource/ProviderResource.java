/*
 * Maps the inherited CRUD operations for Provider entities, keyed by Integer, to
 * /admin/rest/provider, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.Provider;

@Path(ProviderResource.PATH)
public interface ProviderResource extends AbstractCrudResource<Provider, Integer> {

    String PATH = AdminApiPaths.ROOT + "/provider";

}
