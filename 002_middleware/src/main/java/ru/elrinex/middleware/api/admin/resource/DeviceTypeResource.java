/*
 * Maps the inherited CRUD operations for DeviceType entities, keyed by Integer, to
 * /admin/rest/device_type, with no extra endpoints of its own.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.DeviceType;

@Path(DeviceTypeResource.PATH)
public interface DeviceTypeResource extends AbstractCrudResource<DeviceType, Integer> {

    String PATH = AdminApiPaths.ROOT + "/device_type";

}
