/*
 * Maps the inherited CRUD operations for EpgAutoReplace entities, keyed by Integer, to
 * /admin/rest/epg_auto_replace, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.EpgAutoReplace;

@Path(EpgAutoReplaceResource.PATH)
public interface EpgAutoReplaceResource extends AbstractCrudResource<EpgAutoReplace, Integer> {

    String PATH = AdminApiPaths.ROOT + "/epg_auto_replace";

}
