/*
 * Maps the inherited CRUD operations for AgeGroup entities, keyed by Integer, to
 * /admin/rest/age_group, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.AgeGroup;

@Path(AgeGroupResource.PATH)
public interface AgeGroupResource extends AbstractCrudResource<AgeGroup, Integer> {

    String PATH = AdminApiPaths.ROOT + "/age_group";

}
