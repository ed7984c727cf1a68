/*
 * Maps the inherited CRUD operations for DeviceTag entities, keyed by Integer, to
 * /admin/rest/device_tag, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.DeviceTag;

@Path(DeviceTagResource.PATH)
public interface DeviceTagResource extends AbstractCrudResource<DeviceTag, Integer> {

    String PATH = AdminApiPaths.ROOT + "/device_tag";

}
