/*
 * Maps the inherited CRUD operations for DeviceSubscription entities, keyed by Integer, to
 * /admin/rest/device_subscription, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.DeviceSubscription;

@Path(DeviceSubscriptionResource.PATH)
public interface DeviceSubscriptionResource extends AbstractCrudResource<DeviceSubscription, Integer> {

    String PATH = AdminApiPaths.ROOT + "/device_subscription";

}
