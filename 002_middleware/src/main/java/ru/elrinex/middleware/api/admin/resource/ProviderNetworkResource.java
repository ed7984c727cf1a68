/*
 * Maps the inherited CRUD operations for ProviderNetwork entities, keyed by Integer, to
 * /admin/rest/provider_network, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.ProviderNetwork;

@Path(ProviderNetworkResource.PATH)
public interface ProviderNetworkResource extends AbstractCrudResource<ProviderNetwork, Integer> {

    String PATH = AdminApiPaths.ROOT + "/provider_network";

}
