/*
 * Declares the mapping between ReloadCommand and CommandDto. Output sets the command string to the
 * constant reinit. Input converts the DTO's command string through the named command-type method,
 * so "reinit" becomes name 1.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.config.ProviderApiMapperConfig;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.ReloadCommand;

@Mapper(
        config = ProviderApiMapperConfig.class,
        uses = DeviceDtoMapper.class
)
public interface ReloadCommandDtoMapper extends AbstractMapper<ReloadCommand, CommandDto> {

    @Override
    @Mappings({
            @Mapping(source = "postTime", target = "post_time"),
            @Mapping(target = "command", constant = "reinit"),
            @Mapping(source = "device", target = "device_dto")
    })
    CommandDto to(ReloadCommand reloadCommand);

    @Override
    @Mappings({
            // post_time needs its own entry because its name differs from the model's postTime.
            // The name is taken from the DTO's command, so a DTO holding reinit maps back to 1.
            @Mapping(source = "post_time", target = "postTime"),
            @Mapping(source = "command", target = "name", qualifiedByName = CommandTypeCustomMapper.COMMAND_TYPE_CONVERT_METHOD)
    })
    ReloadCommand from(CommandDto reloadCommandDto);
}
