/*
 * Maps the inherited CRUD operations for InputUrl entities, keyed by Integer, to
 * /admin/rest/input_url, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.InputUrl;

@Path(InputUrlResource.PATH)
public interface InputUrlResource extends AbstractCrudResource<InputUrl, Integer> {

    String PATH = AdminApiPaths.ROOT + "/input_url";

}
