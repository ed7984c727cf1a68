/*
 * Maps the inherited CRUD operations for EpgSourceChannel entities, keyed by Integer, to
 * /admin/rest/epg_source_channel, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.EpgSourceChannel;

@Path(EpgSourceChannelResource.PATH)
public interface EpgSourceChannelResource extends AbstractCrudResource<EpgSourceChannel, Integer> {

    String PATH = AdminApiPaths.ROOT + "/epg_source_channel";

}
