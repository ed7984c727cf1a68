/*
 * Declares the SwitchToChannelCommand to CommandDto mapping; SwitchToChannelCommandDtoMapperImpl
 * below implements it as a Spring component.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;

@Mapper(
    config = ProviderApiMapperConfig.class,
    uses = { DeviceDtoMapper.class }
)
public interface SwitchToChannelCommandDtoMapper extends AbstractMapper<SwitchToChannelCommand, CommandDto> {

    // Renames postTime, nests the device and channel as device_dto and channel_dto, and fixes
    // command to "switch_to_channel"; same-named properties such as channel and id also map.
    @Mappings({
        @Mapping(source = "postTime",target = "post_time"),
        @Mapping(target = "command", constant = "switch_to_channel"),
        @Mapping(source = "device", target = "device_dto"),
        @Mapping(source = "channel", target = "channel_dto")
    })
    @Override
    CommandDto to(SwitchToChannelCommand switchToChannelCommand);

    // The named qualifier converts the command string into the entity name; the channel is mapped
    // by its matching name.
    @Mappings({
        @Mapping(source = "post_time", target = "postTime"),
        @Mapping(source = "command", target = "name", qualifiedByName = "command_type_convert_method")
    })
    @Override
    SwitchToChannelCommand from(CommandDto commandDto);
}
