/*
 * Exposes DeviceStatChannel entities under /admin/rest/device_stat_channel for reading through the
 * inherited CRUD endpoints, while every write and delete override only logs a warning. Unlike
 * ConfigItemController, none of these overrides throws, so callers get a null or empty result
 * instead of an error.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DeviceStatChannelResource;
import ru.elrinex.middleware.model.DeviceStatChannel;
import ru.elrinex.middleware.repository.DeviceStatChannelRepository;

@RestController
@RequestMapping("/admin/rest/device_stat_channel")
@JsonViewCrudInfo(detailedClass = DeviceStatChannel.FullView.class)
public class DeviceStatChannelController
    extends AbstractCrudController<DeviceStatChannel, Integer, DeviceStatChannelRepository>
    implements DeviceStatChannelResource {

  private static Logger logger = LogManager.getLogger();

  @Autowired
  public DeviceStatChannelController(DeviceStatChannelRepository repository) {
    super(repository);
  }

  /**
   * Nothing is persisted: the request body is ignored and null is returned to the caller.
   */
  @Override
  public DeviceStatChannel save(@RequestBody DeviceStatChannel entity) {
    logger.warn("Save operation unsupported this entity");
    return null;
  }

  /**
   * Batch save likewise ignores the list and returns null.
   */
  @Override
  public List<DeviceStatChannel> saveAll(@RequestBody List<DeviceStatChannel> entities) {
    logger.warn("SaveAll operation unsupported this entity");
    return null;
  }

  /**
   * Both delete variants leave the stored rows untouched and complete normally after logging.
   */
  @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
  @Override
  public void delete(@PathVariable(name = "id") Integer id) {
    logger.warn("Delete operation unsupported this entity");
  }

  @RequestMapping(path = "", method = RequestMethod.DELETE)
  @Override
  public void delete(@RequestBody List<Integer> entityIds) {
    logger.warn("Delete operation unsupported this entity");
  }
}
