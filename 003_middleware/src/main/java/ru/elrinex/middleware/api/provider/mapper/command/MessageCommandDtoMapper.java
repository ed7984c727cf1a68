/*
 * Declares the mapping between MessageCommand and CommandDto. On the way out, the command field is
 * set to the constant user_message. On the way in, the DTO's command string becomes the integer
 * name through the named command-type conversion, so "user_message" gives 0.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.MessageCommand;

@Mapper(
        config = ProviderApiMapperConfig.class,
        uses = DeviceDtoMapper.class
)
public interface MessageCommandDtoMapper extends AbstractMapper<MessageCommand, CommandDto> {

    @Override
    @Mappings({
            @Mapping(source = "postTime", target = "post_time"),
            @Mapping(target = "command", constant = "user_message"),
            @Mapping(source = "device", target = "device_dto")
    })
    CommandDto to(MessageCommand messageCommand);

    @Override
    @Mappings({
            // post_time needs its own entry because its name differs from postTime. The name
            // follows whatever command string the DTO holds, not the constant that to writes.
            @Mapping(source = "post_time", target = "postTime"),
            @Mapping(source = "command", target = "name", qualifiedByName = CommandTypeCustomMapper.COMMAND_TYPE_CONVERT_METHOD)
    })
    MessageCommand from(CommandDto messageCommandDto);
}
