/*
 * Spring bean that maps RefreshChannelListCommand to CommandDto and back, and copies a DTO onto an
 * existing one. Only the common command fields travel: id, device, post time, ttl, readed and
 * created. The command string is fixed on output and converted to the integer name on input.
 * DateMapper handles the dates, DeviceIdConverter the device id and DeviceDtoMapper the nested
 * device.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.RefreshChannelListCommand;

@Component
public class RefreshChannelListCommandDtoMapperImpl implements RefreshChannelListCommandDtoMapper {

    @Autowired
    private DeviceDtoMapper deviceDtoMapper;
    @Autowired
    private DeviceIdConverter deviceIdConverter;
    @Autowired
    private DateMapper dateMapper;
    /**
     * Needed only by from, since to writes a constant and updateFromDto ignores the command
     * string.
     */
    @Autowired
    private CommandTypeCustomMapper commandTypeCustomMapper;

    @Override
    public void updateFromDto(CommandDto commandDto, RefreshChannelListCommand refreshChannelListCommand) {
        // A null DTO leaves the target unchanged. The target itself is not checked for null.
        if ( commandDto == null ) {
            return;
        }

        // postTime and name are not touched here, so they keep their current values on the target.
        refreshChannelListCommand.setId( commandDto.id );
        refreshChannelListCommand.setDevice( deviceIdConverter.fromId( commandDto.device ) );
        refreshChannelListCommand.setTtl( dateMapper.convertToDate( commandDto.ttl ) );
        refreshChannelListCommand.setReaded( dateMapper.convertToDate( commandDto.readed ) );
        refreshChannelListCommand.setCreated( dateMapper.convertToDate( commandDto.created ) );
    }

    @Override
    public CommandDto to(RefreshChannelListCommand refreshChannelListCommand) {
        if ( refreshChannelListCommand == null ) {
            return null;
        }

        CommandDto commandDto = new CommandDto();

        // The same device goes out twice: nested in device_dto here and as an id in device below.
        commandDto.device_dto = deviceDtoMapper.to( refreshChannelListCommand.getDevice() );
        commandDto.post_time = dateMapper.convertToString( refreshChannelListCommand.getPostTime() );
        commandDto.ttl = dateMapper.convertToString( refreshChannelListCommand.getTtl() );
        commandDto.id = refreshChannelListCommand.getId();
        commandDto.readed = dateMapper.convertToString( refreshChannelListCommand.getReaded() );
        commandDto.created = dateMapper.convertToString( refreshChannelListCommand.getCreated() );
        commandDto.device = deviceIdConverter.toId( refreshChannelListCommand.getDevice() );
        // Because the string is fixed, the DTO reads refresh_channel_list even if the entity's
        // name holds another code.
        commandDto.command = "refresh_channel_list";

        // Called last, so the hook receives the DTO with the command string already set.
        afterMapping( refreshChannelListCommand, commandDto );

        return commandDto;
    }

    @Override
    public RefreshChannelListCommand from(CommandDto refreshChannelListCommandDto) {
        if ( refreshChannelListCommandDto == null ) {
            return null;
        }

        RefreshChannelListCommand refreshChannelListCommand = new RefreshChannelListCommand();

        // A DTO with command refresh_channel_list gives name 2. An unknown string gives -1, and a
        // null one throws NullPointerException.
        refreshChannelListCommand.setName( commandTypeCustomMapper.getCommandType( refreshChannelListCommandDto.command ) );
        refreshChannelListCommand.setPostTime( dateMapper.convertToDate( refreshChannelListCommandDto.post_time ) );
        refreshChannelListCommand.setId( refreshChannelListCommandDto.id );
        refreshChannelListCommand.setDevice( deviceIdConverter.fromId( refreshChannelListCommandDto.device ) );
        refreshChannelListCommand.setTtl( dateMapper.convertToDate( refreshChannelListCommandDto.ttl ) );
        refreshChannelListCommand.setReaded( dateMapper.convertToDate( refreshChannelListCommandDto.readed ) );
        refreshChannelListCommand.setCreated( dateMapper.convertToDate( refreshChannelListCommandDto.created ) );

        // Fields the DTO does not carry, such as anything beyond the common command fields, stay
        // at their defaults on the new entity.
        return refreshChannelListCommand;
    }
}
