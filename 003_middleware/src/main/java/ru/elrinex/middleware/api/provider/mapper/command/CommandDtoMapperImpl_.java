/*
 * Field-by-field mapper between the base Command and CommandDto, registered under the qualifier
 * delegate so the primary CommandDtoMapperImpl can forward updates to it. Dates pass through
 * DateMapper, and the device through both DeviceDtoMapper and DeviceIdConverter.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.Command;

@Component
@Qualifier("delegate")
public class CommandDtoMapperImpl_ implements CommandDtoMapper {

    @Autowired
    private DeviceDtoMapper deviceDtoMapper;
    @Autowired
    private DeviceIdConverter deviceIdConverter;
    @Autowired
    private DateMapper dateMapper;

    @Override
    public void updateFromDto(CommandDto commandDto, Command command) {
        if ( commandDto == null ) {
            return;
        }

        // Only id, device, ttl, readed and created are copied, so postTime and the command name on
        // the target keep their current values.
        command.setId( commandDto.id );
        command.setDevice( deviceIdConverter.fromId( commandDto.device ) );
        command.setTtl( dateMapper.convertToDate( commandDto.ttl ) );
        command.setReaded( dateMapper.convertToDate( commandDto.readed ) );
        command.setCreated( dateMapper.convertToDate( commandDto.created ) );
    }

    @Override
    public CommandDto to(Command command) {
        if ( command == null ) {
            return null;
        }

        CommandDto commandDto = new CommandDto();

        commandDto.device_dto = deviceDtoMapper.to( command.getDevice() );
        commandDto.post_time = dateMapper.convertToString( command.getPostTime() );
        // The command name is copied as is, with no call to CommandTypeCustomMapper.
        commandDto.command = command.getCommandName();
        commandDto.ttl = dateMapper.convertToString( command.getTtl() );
        commandDto.id = command.getId();
        commandDto.readed = dateMapper.convertToString( command.getReaded() );
        commandDto.created = dateMapper.convertToString( command.getCreated() );
        // The device appears twice in the DTO: as the nested device_dto above and as the id here.
        commandDto.device = deviceIdConverter.toId( command.getDevice() );

        // The hook runs last, after every field above is filled.
        afterMapping( command, commandDto );

        return commandDto;
    }
}
