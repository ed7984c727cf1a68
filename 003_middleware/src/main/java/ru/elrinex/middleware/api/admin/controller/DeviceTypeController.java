/*
 * Exposes DeviceType entities under /admin/rest/device_type purely through the CRUD handling
 * inherited from AbstractCrudController, backed by DeviceTypeRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DeviceTypeResource;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.repository.DeviceTypeRepository;

@RestController
@RequestMapping("/admin/rest/device_type")
@JsonViewCrudInfo(detailedClass = DeviceType.FullView.class)
public class DeviceTypeController
    extends AbstractCrudController<DeviceType, Integer, DeviceTypeRepository>
    implements DeviceTypeResource {

  /**
   * The only dependency is the repository, passed unchanged to the base class.
   */
  @Autowired
  public DeviceTypeController(DeviceTypeRepository repository) {
    super(repository);
  }
}
