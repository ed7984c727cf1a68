/*
 * Declares how StartApplicationCommand maps to and from CommandDto;
 * StartApplicationCommandDtoMapperImpl below implements it as a Spring component.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.StartApplicationCommand;

@Mapper(
    config = ProviderApiMapperConfig.class,
    uses = { DeviceDtoMapper.class }
)
public interface StartApplicationCommandDtoMapper extends AbstractMapper<StartApplicationCommand, CommandDto> {

    // Renames postTime, nests the device as device_dto and fixes command to "start_application";
    // same-named properties such as application and id copy directly.
    @Mappings({
        @Mapping(source = "postTime",target = "post_time"),
        @Mapping(target = "command", constant = "start_application"),
        @Mapping(source = "device", target = "device_dto")
    })
    @Override
    CommandDto to(StartApplicationCommand startApplicationCommand);

    // The qualifier routes the command string through the named converter into the entity's name.
    @Mappings({
        @Mapping(source = "post_time", target = "postTime"),
        @Mapping(source = "command", target = "name", qualifiedByName = "command_type_convert_method")
    })
    @Override
    StartApplicationCommand from(CommandDto commandDto);
}
