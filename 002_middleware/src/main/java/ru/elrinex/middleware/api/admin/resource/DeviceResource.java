/*
 * Adds to device CRUD at /admin/rest/device a GET on /unique_id/list that returns unique id
 * strings from getUnattachedUniqueIds.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.Device;

@Path(DeviceResource.PATH)
public interface DeviceResource extends AbstractCrudResource<Device, Integer> {

    String PATH = AdminApiPaths.ROOT + "/device";
    String UNIQUE_IDS = "/unique_id/list";

    @GET
    @Path(UNIQUE_IDS)
    List<String> getUnattachedUniqueIds();

}
