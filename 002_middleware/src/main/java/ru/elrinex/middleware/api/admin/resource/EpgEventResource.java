/*
 * Maps the inherited CRUD operations for EpgEvent entities to /admin/rest/epg, with Long ids
 * instead of Integer.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.EpgEvent;

@Path(EpgEventResource.PATH)
public interface EpgEventResource extends AbstractCrudResource<EpgEvent, Long> {

    String PATH = AdminApiPaths.ROOT + "/epg";

}
