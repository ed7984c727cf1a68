/*
 * Maps the inherited CRUD operations for DvrServer entities, keyed by Integer, to
 * /admin/rest/dvr_server, with no extra endpoints of its own.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

@Path(DvrServerResource.PATH)
public interface DvrServerResource extends AbstractCrudResource<DvrServer, Integer> {

    String PATH = AdminApiPaths.ROOT + "/dvr_server";

}
