/*
 * Converts between ReloadCommand entities and the shared CommandDto in three ways: to builds a new
 * DTO, from builds a new entity, and updateFromDto copies part of a DTO onto an existing entity.
 * Dates travel as strings through DateMapper, and the device travels as an id through
 * DeviceIdConverter. The outgoing command string is always "reinit", while from takes the entity
 * name from whatever command string arrives.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.ReloadCommand;

@Component
public class ReloadCommandDtoMapperImpl implements ReloadCommandDtoMapper {

    @Autowired
    private DeviceDtoMapper deviceDtoMapper;

    @Autowired
    private DeviceIdConverter deviceIdConverter;

    @Autowired
    private DateMapper dateMapper;

    @Autowired
    private CommandTypeCustomMapper commandTypeCustomMapper;

    /**
     * Copies only id, device, ttl, readed and created, so postTime and name keep their old values.
     * A null dto leaves the entity untouched.
     */
    @Override
    public void updateFromDto(CommandDto dto, ReloadCommand entity) {
        if ( dto == null ) {
            return;
        }

        entity.setId( dto.id );
        // The device is resolved from its id alone; device_dto in the incoming DTO is not read.
        entity.setDevice( deviceIdConverter.fromId( dto.device ) );
        entity.setTtl( dateMapper.convertToDate( dto.ttl ) );
        entity.setReaded( dateMapper.convertToDate( dto.readed ) );
        entity.setCreated( dateMapper.convertToDate( dto.created ) );
    }

    @Override
    public CommandDto to(ReloadCommand reloadCommand) {
        if ( reloadCommand == null ) {
            return null;
        }

        CommandDto commandDto = new CommandDto();

        // The device goes out twice: as a nested DTO here and as a bare id in device below.
        commandDto.device_dto = deviceDtoMapper.to( reloadCommand.getDevice() );
        commandDto.post_time = dateMapper.convertToString( reloadCommand.getPostTime() );
        commandDto.ttl = dateMapper.convertToString( reloadCommand.getTtl() );
        commandDto.id = reloadCommand.getId();
        commandDto.readed = dateMapper.convertToString( reloadCommand.getReaded() );
        commandDto.created = dateMapper.convertToString( reloadCommand.getCreated() );
        commandDto.device = deviceIdConverter.toId( reloadCommand.getDevice() );

        // Set after the copied fields, so the DTO carries "reinit" whatever name the entity holds.
        commandDto.command = "reinit";

        // Runs last, on a fully filled DTO, so any change it makes is what the caller receives.
        afterMapping( reloadCommand, commandDto );

        return commandDto;
    }

    @Override
    public ReloadCommand from(CommandDto commandDto) {
        if ( commandDto == null ) {
            return null;
        }

        ReloadCommand reloadCommand = new ReloadCommand();

        // The name is derived from the incoming command string rather than fixed to "reinit".
        reloadCommand.setName( commandTypeCustomMapper.getCommandType( commandDto.command ) );
        reloadCommand.setPostTime( dateMapper.convertToDate( commandDto.post_time ) );
        reloadCommand.setId( commandDto.id );
        reloadCommand.setDevice( deviceIdConverter.fromId( commandDto.device ) );
        reloadCommand.setTtl( dateMapper.convertToDate( commandDto.ttl ) );
        reloadCommand.setReaded( dateMapper.convertToDate( commandDto.readed ) );
        reloadCommand.setCreated( dateMapper.convertToDate( commandDto.created ) );

        return reloadCommand;
    }
}
