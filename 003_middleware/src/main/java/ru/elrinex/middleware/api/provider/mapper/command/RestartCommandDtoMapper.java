/*
 * Declares the RestartCommand to CommandDto mapping, which RestartCommandDtoMapperImpl below
 * carries out as a Spring component.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.RestartCommand;

@Mapper(
    config = ProviderApiMapperConfig.class,
    uses = { DeviceDtoMapper.class }
)
public interface RestartCommandDtoMapper extends AbstractMapper<RestartCommand, CommandDto> {

    // Renames postTime to post_time, nests the device as device_dto and fixes command to
    // "restart"; properties with matching names, such as id and ttl, map without a rule.
    @Mappings({
        @Mapping(source = "postTime",target = "post_time"),
        @Mapping(target = "command", constant = "restart"),
        @Mapping(source = "device", target = "device_dto")
    })
    @Override
    CommandDto to(RestartCommand restartCommand);

    // The named qualifier picks the converter that turns the command string into the entity name.
    @Mappings({
        @Mapping(source = "post_time", target = "postTime"),
        @Mapping(source = "command", target = "name", qualifiedByName = "command_type_convert_method")
    })
    @Override
    RestartCommand from(CommandDto commandDto);
}
