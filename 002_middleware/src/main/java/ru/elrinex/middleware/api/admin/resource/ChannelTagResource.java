/*
 * Adds to channel tag CRUD at /admin/rest/channel_tag the same check_config_dirty and apply_config
 * GET pair that ChannelResource declares. The relative paths are identical but resolve under this
 * resource's root.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.GET;
import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.ChannelTag;

@Path(ChannelTagResource.PATH)
public interface ChannelTagResource extends AbstractCrudResource<ChannelTag, Integer> {

    String PATH = AdminApiPaths.ROOT + "/channel_tag";

    String CHECK_CONFIG_DIRTY = "/check_config_dirty";

    String APPLY_CONFIG = "/apply_config";

    @GET
    @Path(CHECK_CONFIG_DIRTY)
    public Boolean checkConfigChanged();

    @GET
    @Path(APPLY_CONFIG)
    public void applyConfig();

}
