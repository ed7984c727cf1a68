/*
 * Exposes TvProtocol at /admin/rest/protocol, a path that differs from the type name, with only
 * the inherited AbstractCrudResource operations.
 */
package ru.elrinex.middleware.api.admin.resource.provisioning;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.provisioning.TvProtocol;

@Path(TvProtocolResource.PATH)
public interface TvProtocolResource extends AbstractCrudResource<TvProtocol, Integer> {

    String PATH = "/admin/rest/protocol";
}
