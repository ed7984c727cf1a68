/*
 * Exposes DeviceSubscription entities under /admin/rest/device_subscription using only the CRUD
 * handling inherited from AbstractCrudController. DeviceController also deletes and saves these
 * records through its own repository when a device changes account or is adopted.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DeviceSubscriptionResource;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.repository.DeviceSubscriptionRepository;

@RestController
@RequestMapping("/admin/rest/device_subscription")
@JsonViewCrudInfo(detailedClass = DeviceSubscription.FullView.class)
public class DeviceSubscriptionController
    extends AbstractCrudController<DeviceSubscription, Integer, DeviceSubscriptionRepository>
    implements DeviceSubscriptionResource {

  /**
   * The repository is handed unchanged to the base class.
   */
  @Autowired
  public DeviceSubscriptionController(DeviceSubscriptionRepository repository) {
    super(repository);
  }
}
