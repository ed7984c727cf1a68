/*
 * Declares the mapping from any Command to CommandDto: postTime goes to post_time, device to the
 * nested device_dto, and commandName to command through the named command-type conversion. Mapping
 * a DTO back into a Command is not supported here.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.Command;

@Mapper(
        config = ProviderApiMapperConfig.class,
        uses = DeviceDtoMapper.class
)
public interface CommandDtoMapper extends AbstractMapper<Command, CommandDto> {

    @Override
    @Mappings({
            @Mapping(source = "postTime", target = "post_time"),
            @Mapping(source = "device", target = "device_dto"),
            @Mapping(source = "commandName", target = "command", qualifiedByName = CommandTypeCustomMapper.COMMAND_TYPE_CONVERT_METHOD)
    })
    CommandDto to(Command command);

    @Override
    default Command from(CommandDto commandDto) {
        throw new UnsupportedOperationException();
    }
}
