/*
 * Maps the inherited CRUD operations for CasType entities, keyed by Integer, to
 * /admin/rest/cas_type, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.CasType;

@Path(CasTypeResource.PATH)
public interface CasTypeResource extends AbstractCrudResource<CasType, Integer> {

    String PATH = AdminApiPaths.ROOT + "/cas_type";

}
