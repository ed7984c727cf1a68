/*
 * Exposes configuration items under /admin/rest/config and limits what the admin sees and may
 * change by checking each item's name against ConfigEnum. Listing and the all_allowed endpoints
 * drop items whose name ConfigEnum does not know or does not mark visible. Single saves go through
 * only for existing, visible, persisted items, while batch save and both deletes always throw
 * UnsupportedOperationException. saveAllowed reuses save for each DTO and then re-reads the
 * allowed list.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.api.admin.mapper.ConfigItemMapper;
import ru.elrinex.middleware.api.admin.resource.ConfigItemResource;
import ru.elrinex.middleware.configuration.ConfigEnum;
import ru.elrinex.middleware.model.ConfigItem;
import ru.elrinex.middleware.repository.ConfigItemRepository;

@RestController
@RequestMapping("/admin/rest/config")
@JsonViewCrudInfo(detailedClass = ConfigItem.FullView.class)
public class ConfigItemController
       extends AbstractCrudController<ConfigItem, Integer, ConfigItemRepository>
       implements ConfigItemResource {

  private static final Logger logger = LogManager.getLogger();

  private final ConfigItemMapper configItemMapper;

  @Autowired
  public ConfigItemController(
          ConfigItemRepository configItemRepository,
          ConfigItemMapper configItemMapper) {
    super(configItemRepository);
    this.configItemMapper = configItemMapper;
  }

  @Override
  public PagingListResponse<ConfigItem> list(
          @RequestParam(name = "offset", required = false) Long offset,
          @RequestParam(name = "limit", required = false) Integer limit,
          @RequestParam(name = "sort", required = false) List<String> sorters,
          @RequestParam(name = "filter", required = false) List<String> filters) {
    // Filtering runs after the base class has fetched the page, so a page can hold fewer rows than
    // the requested limit.
    PagingListResponse<ConfigItem> response = super.list(offset, limit, sorters, filters);
    response.setData(response.getData().stream()
            .filter(this::configItemIsVisible)
            .collect(Collectors.toList()));
    return response;
  }

  /**
   * An item whose name ConfigEnum.valueOfName cannot resolve is treated as hidden rather than
   * raising an error.
   */
  private boolean configItemIsVisible(ConfigItem configItem) {
    ConfigEnum configEnum = ConfigEnum.valueOfName(configItem.getName());
    if (configEnum == null) {
      return false;
    } else {
      return configEnum.isVisible();
    }
  }

  /**
   * Same lookup as the visibility check; unknown names count as not persisted, which makes save
   * refuse them.
   */
  private boolean configItemIsPersisted(ConfigItem configItem) {
    ConfigEnum configEnum = ConfigEnum.valueOfName(configItem.getName());
    if (configEnum == null) {
      return false;
    } else {
      return configEnum.isPersisted();
    }
  }

  /**
   * Reads every row without paging, keeps the visible items, maps them to DTOs and sorts them by
   * id ascending, so ids 7, 2, 5 come back as 2, 5, 7.
   */
  @RequestMapping(path = "/all_allowed", method = RequestMethod.GET)
  public List<ConfigItemDto> getAllowed() {
    List<ConfigItem> response = repository.findAll();
    return response.stream()
            .filter(this::configItemIsVisible)
            .map(configItemMapper::to)
            .sorted(Comparator.comparingInt(ConfigItemDto::getId))
            .collect(Collectors.toList());
  }

  @RequestMapping(path = "/all_allowed", method = RequestMethod.POST)
  public List<ConfigItemDto> saveAllowed(@RequestBody List<ConfigItemDto> dtos) {
    // Each DTO goes through save, so the first item that fails its checks throws and stops the
    // loop after earlier items have already been passed to super.save.
    for (ConfigItemDto dto: dtos) {
      this.save(configItemMapper.from(dto));
    }
    // Returns a fresh read of the allowed list rather than the saved entities, so the client sees
    // the stored state.
    return getAllowed();
  }

  @Override
  public ConfigItem save(@RequestBody ConfigItem entity) {
    String key = entity.getName();
    // All four conditions must hold: a null id means creation, which is refused, as is any name
    // that is missing, hidden or not persisted.
    if (entity.getId() != null && key != null && configItemIsVisible(entity) && configItemIsPersisted(entity)) {
      return super.save(entity);
    }
    else {
      String errorMessage = "Save operation unsupported for this entity";
      logger.error(errorMessage);
      throw new UnsupportedOperationException(errorMessage);
    }
  }

  /**
   * Batch saving is refused outright, even for items that a single save would accept.
   */
  @Override
  public List<ConfigItem> saveAll(@RequestBody List<ConfigItem> entities) {
    String errorMessage = "SaveAll operation unsupported for this entity";
    logger.error("SaveAll operation unsupported for this entity");
    throw new UnsupportedOperationException("SaveAll operation unsupported for this entity");
  }

  @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
  @Override
  public void delete(@PathVariable(name = "id") Integer id) {
    String errorMessage = "Delete operation unsupported for this entity";
    logger.error("Delete operation unsupported for this entity");
    throw new UnsupportedOperationException("Delete operation unsupported for this entity");
  }

  @RequestMapping(path = "", method = RequestMethod.DELETE)
  @Override
  public void delete(@RequestBody List<Integer> entityIds) {
    String errorMessage = "Delete operation unsupported for this entity";
    logger.error("Delete operation unsupported for this entity");
    throw new UnsupportedOperationException("Delete operation unsupported for this entity");
  }
}
