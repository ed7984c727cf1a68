/*
 * Declares the mapping between RefreshChannelListCommand and CommandDto. Output sets the command
 * string to the constant refresh_channel_list. Input maps post_time back to postTime and turns the
 * DTO's command string into the integer name, so "refresh_channel_list" gives 2.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.RefreshChannelListCommand;

@Mapper(
        config = ProviderApiMapperConfig.class,
        uses = DeviceDtoMapper.class
)
public interface RefreshChannelListCommandDtoMapper extends AbstractMapper<RefreshChannelListCommand, CommandDto> {

    /**
     * The device feeds the nested device_dto, a conversion DeviceDtoMapper from the uses list
     * carries out.
     */
    @Override
    @Mappings({
            @Mapping(source = "postTime", target = "post_time"),
            @Mapping(target = "command", constant = "refresh_channel_list"),
            @Mapping(source = "device", target = "device_dto")
    })
    CommandDto to(RefreshChannelListCommand refreshChannelListCommand);

    @Override
    @Mappings({
            @Mapping(source = "post_time", target = "postTime"),
            @Mapping(source = "command", target = "name", qualifiedByName = CommandTypeCustomMapper.COMMAND_TYPE_CONVERT_METHOD)
    })
    RefreshChannelListCommand from(CommandDto refreshChannelListCommandDto);
}
