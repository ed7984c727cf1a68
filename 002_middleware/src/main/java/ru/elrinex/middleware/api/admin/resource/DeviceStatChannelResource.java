/*
 * Maps the inherited CRUD operations for DeviceStatChannel entities, keyed by Integer, to
 * /admin/rest/device_stat_channel, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.DeviceStatChannel;

@Path(DeviceStatChannelResource.PATH)
public interface DeviceStatChannelResource extends AbstractCrudResource<DeviceStatChannel, Integer> {

    String PATH = AdminApiPaths.ROOT + "/device_stat_channel";

}
