/*
 * Maps RestartCommand entities to and from CommandDto: to builds a DTO, from builds an entity, and
 * updateFromDto copies selected DTO fields onto an existing entity. Injected helpers do the field
 * conversions, with DateMapper handling the timestamp strings and DeviceIdConverter turning the
 * device into its id and back. Every outgoing DTO is tagged "restart", and incoming command
 * strings become the entity name.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.RestartCommand;

@Component
public class RestartCommandDtoMapperImpl implements RestartCommandDtoMapper {

    @Autowired
    private DeviceDtoMapper deviceDtoMapper;

    @Autowired
    private DeviceIdConverter deviceIdConverter;

    @Autowired
    private DateMapper dateMapper;

    @Autowired
    private CommandTypeCustomMapper commandTypeCustomMapper;

    /**
     * Only id, device, ttl, readed and created are overwritten; postTime and name are left as they
     * were. A null dto returns without changes.
     */
    @Override
    public void updateFromDto(CommandDto dto, RestartCommand entity) {
        if ( dto == null ) {
            return;
        }

        entity.setId( dto.id );
        // Looks the device up by id; device_dto is ignored on the way in.
        entity.setDevice( deviceIdConverter.fromId( dto.device ) );
        entity.setTtl( dateMapper.convertToDate( dto.ttl ) );
        entity.setReaded( dateMapper.convertToDate( dto.readed ) );
        entity.setCreated( dateMapper.convertToDate( dto.created ) );
    }

    @Override
    public CommandDto to(RestartCommand restartCommand) {
        if ( restartCommand == null ) {
            return null;
        }

        CommandDto commandDto = new CommandDto();

        // Fills both device_dto (a full device DTO) and device (its id, set below), so readers of
        // the DTO can use either.
        commandDto.device_dto = deviceDtoMapper.to( restartCommand.getDevice() );
        commandDto.post_time = dateMapper.convertToString( restartCommand.getPostTime() );
        commandDto.ttl = dateMapper.convertToString( restartCommand.getTtl() );
        commandDto.id = restartCommand.getId();
        commandDto.readed = dateMapper.convertToString( restartCommand.getReaded() );
        commandDto.created = dateMapper.convertToString( restartCommand.getCreated() );
        commandDto.device = deviceIdConverter.toId( restartCommand.getDevice() );

        // Assigned after the copied fields, so it always wins.
        commandDto.command = "restart";

        // Called after every field is set, so its edits are final.
        afterMapping( restartCommand, commandDto );

        return commandDto;
    }

    @Override
    public RestartCommand from(CommandDto commandDto) {
        if ( commandDto == null ) {
            return null;
        }

        RestartCommand restartCommand = new RestartCommand();

        // The name comes from the DTO's command string, not from the constant used in to.
        restartCommand.setName( commandTypeCustomMapper.getCommandType( commandDto.command ) );
        restartCommand.setPostTime( dateMapper.convertToDate( commandDto.post_time ) );
        restartCommand.setId( commandDto.id );
        restartCommand.setDevice( deviceIdConverter.fromId( commandDto.device ) );
        restartCommand.setTtl( dateMapper.convertToDate( commandDto.ttl ) );
        restartCommand.setReaded( dateMapper.convertToDate( commandDto.readed ) );
        restartCommand.setCreated( dateMapper.convertToDate( commandDto.created ) );

        return restartCommand;
    }
}
