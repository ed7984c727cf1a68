/*
 * Declares the admin API conversion between ConfigItem entities and ConfigItemDto as a Spring
 * bean, with ConfigItemCustomMapper brought in to derive valueType.
 */
package ru.elrinex.middleware.api.admin.mapper;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.api.admin.mapper.config.AdminApiMapperConfig;
import ru.elrinex.middleware.model.ConfigItem;

@Component
@Mapper(config = AdminApiMapperConfig.class, uses = ConfigItemCustomMapper.class)
public interface ConfigItemMapper extends AbstractMapper<ConfigItem, ConfigItemDto> {

    /**
     * The name feeds both the DTO name and, through the GET_VALUE_TYPE method, valueType; from
     * inverts this configuration and never sets valueType on the entity.
     */
    @Override
    @Mappings({ @Mapping(source = "name", target = "valueType", qualifiedByName = ConfigItemCustomMapper.GET_VALUE_TYPE),
            @Mapping(source = "name", target = "name") })
    ConfigItemDto to(ConfigItem configItem);

    @Override
    @InheritInverseConfiguration
    ConfigItem from(ConfigItemDto configItemDto);

}
