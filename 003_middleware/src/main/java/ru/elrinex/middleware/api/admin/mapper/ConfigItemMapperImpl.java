/*
 * Implements ConfigItemMapper by copying id, name and value field by field. The DTO's valueType is
 * computed from the name by the injected ConfigItemCustomMapper.
 */
package ru.elrinex.middleware.api.admin.mapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.model.ConfigItem;

@Component
public class ConfigItemMapperImpl implements ConfigItemMapper {

    @Autowired
    private ConfigItemCustomMapper configItemCustomMapper;

    @Override
    public void updateFromDto(ConfigItemDto dto, ConfigItem entity) {
        if (dto == null) {
            return;
        }

        entity.setId(dto.getId());
        entity.setName(dto.getName());
        entity.setValue(dto.getValue());
    }

    @Override
    public ConfigItemDto to(ConfigItem configItem) {
        if (configItem == null) {
            return null;
        }

        ConfigItemDto configItemDto = new ConfigItemDto();

        configItemDto.setName(configItem.getName());
        // Derived from the name rather than copied, and from ignores it, so a valueType sent by a
        // client never reaches the entity.
        configItemDto.setValueType(configItemCustomMapper.getValueType(configItem.getName()));
        configItemDto.setId(configItem.getId());
        configItemDto.setValue(configItem.getValue());

        return configItemDto;
    }

    @Override
    public ConfigItem from(ConfigItemDto configItemDto) {
        if (configItemDto == null) {
            return null;
        }

        ConfigItem configItem = new ConfigItem();

        configItem.setName(configItemDto.getName());
        configItem.setId(configItemDto.getId());
        configItem.setValue(configItemDto.getValue());

        return configItem;
    }
}
