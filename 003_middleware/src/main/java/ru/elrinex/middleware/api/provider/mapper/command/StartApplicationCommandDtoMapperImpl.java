/*
 * Converts StartApplicationCommand entities to and from CommandDto, and can also update an
 * existing entity from a DTO. Besides the common command fields, the application value is copied
 * unchanged in all three directions. Timestamps pass through DateMapper, and the device passes
 * through DeviceIdConverter as an id, with to also adding a nested device DTO. Outgoing DTOs
 * always carry the command "start_application", and from turns the incoming command string into
 * the entity name.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.StartApplicationCommand;

@Component
public class StartApplicationCommandDtoMapperImpl implements StartApplicationCommandDtoMapper {

    @Autowired
    private DeviceDtoMapper deviceDtoMapper;

    @Autowired
    private DeviceIdConverter deviceIdConverter;

    @Autowired
    private DateMapper dateMapper;

    @Autowired
    private CommandTypeCustomMapper commandTypeCustomMapper;

    /**
     * Overwrites id, device, ttl, readed, created and application, but not postTime or name. A
     * null dto leaves the entity unchanged; a null application in a non-null dto clears the
     * entity's application.
     */
    @Override
    public void updateFromDto(CommandDto dto, StartApplicationCommand entity) {
        if ( dto == null ) {
            return;
        }

        entity.setId( dto.id );
        // The device is found by id only; any device_dto is not consulted.
        entity.setDevice( deviceIdConverter.fromId( dto.device ) );
        entity.setTtl( dateMapper.convertToDate( dto.ttl ) );
        entity.setReaded( dateMapper.convertToDate( dto.readed ) );
        entity.setCreated( dateMapper.convertToDate( dto.created ) );
        entity.setApplication( dto.application );
    }

    @Override
    public CommandDto to(StartApplicationCommand startApplicationCommand) {
        if ( startApplicationCommand == null ) {
            return null;
        }

        CommandDto commandDto = new CommandDto();

        // The device appears both as this nested DTO and as the id in device further down.
        commandDto.device_dto = deviceDtoMapper.to( startApplicationCommand.getDevice() );
        commandDto.post_time = dateMapper.convertToString( startApplicationCommand.getPostTime() );
        commandDto.ttl = dateMapper.convertToString( startApplicationCommand.getTtl() );
        // A plain assignment, so the DTO holds the same application value as the entity.
        commandDto.application = startApplicationCommand.getApplication();
        commandDto.id = startApplicationCommand.getId();
        commandDto.readed = dateMapper.convertToString( startApplicationCommand.getReaded() );
        commandDto.created = dateMapper.convertToString( startApplicationCommand.getCreated() );
        commandDto.device = deviceIdConverter.toId( startApplicationCommand.getDevice() );

        // Written after all copied fields, so every DTO from this mapper reports
        // "start_application".
        commandDto.command = "start_application";

        // Invoked on the finished DTO, so adjustments made there are not overwritten.
        afterMapping( startApplicationCommand, commandDto );

        return commandDto;
    }

    @Override
    public StartApplicationCommand from(CommandDto commandDto) {
        if ( commandDto == null ) {
            return null;
        }

        StartApplicationCommand startApplicationCommand = new StartApplicationCommand();

        // The name follows the incoming command string, which may differ from "start_application".
        startApplicationCommand.setName( commandTypeCustomMapper.getCommandType( commandDto.command ) );
        startApplicationCommand.setPostTime( dateMapper.convertToDate( commandDto.post_time ) );
        startApplicationCommand.setId( commandDto.id );
        startApplicationCommand.setDevice( deviceIdConverter.fromId( commandDto.device ) );
        startApplicationCommand.setTtl( dateMapper.convertToDate( commandDto.ttl ) );
        startApplicationCommand.setReaded( dateMapper.convertToDate( commandDto.readed ) );
        startApplicationCommand.setCreated( dateMapper.convertToDate( commandDto.created ) );
        // Copied as is, so a null application in the DTO gives a null application on the entity.
        startApplicationCommand.setApplication( commandDto.application );

        return startApplicationCommand;
    }
}
