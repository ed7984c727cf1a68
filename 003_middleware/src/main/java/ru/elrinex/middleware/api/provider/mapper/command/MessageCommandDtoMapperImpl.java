/*
 * Spring bean that maps MessageCommand to CommandDto and back, and copies a DTO onto an existing
 * MessageCommand. Besides the common command fields, it carries the message's type, title, text
 * and delay. Dates go through DateMapper and the device id through DeviceIdConverter, with
 * DeviceDtoMapper adding the nested device on output. The command string goes through
 * CommandTypeCustomMapper on input only.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.MessageCommand;

@Component
public class MessageCommandDtoMapperImpl implements MessageCommandDtoMapper {

    @Autowired
    private DeviceDtoMapper deviceDtoMapper;
    @Autowired
    private DeviceIdConverter deviceIdConverter;
    @Autowired
    private DateMapper dateMapper;
    /**
     * Used only in from, to turn the DTO's command string into the integer name.
     */
    @Autowired
    private CommandTypeCustomMapper commandTypeCustomMapper;

    @Override
    public void updateFromDto(CommandDto commandDto, MessageCommand messageCommand) {
        if ( commandDto == null ) {
            return;
        }

        // Neither postTime nor name is set here, so an update keeps the target's existing values
        // for both, while from sets them.
        messageCommand.setId( commandDto.id );
        messageCommand.setDevice( deviceIdConverter.fromId( commandDto.device ) );
        messageCommand.setTtl( dateMapper.convertToDate( commandDto.ttl ) );
        messageCommand.setReaded( dateMapper.convertToDate( commandDto.readed ) );
        messageCommand.setCreated( dateMapper.convertToDate( commandDto.created ) );
        messageCommand.setType( commandDto.type );
        messageCommand.setTitle( commandDto.title );
        messageCommand.setText( commandDto.text );
        messageCommand.setDelay( commandDto.delay );
    }

    @Override
    public CommandDto to(MessageCommand messageCommand) {
        if ( messageCommand == null ) {
            return null;
        }

        CommandDto commandDto = new CommandDto();

        // The device is written twice from getDevice(): nested here and as an id in the device
        // field below.
        commandDto.device_dto = deviceDtoMapper.to( messageCommand.getDevice() );
        commandDto.post_time = dateMapper.convertToString( messageCommand.getPostTime() );
        commandDto.type = messageCommand.getType();
        commandDto.ttl = dateMapper.convertToString( messageCommand.getTtl() );
        commandDto.text = messageCommand.getText();
        commandDto.title = messageCommand.getTitle();
        commandDto.delay = messageCommand.getDelay();
        commandDto.id = messageCommand.getId();
        commandDto.readed = dateMapper.convertToString( messageCommand.getReaded() );
        commandDto.created = dateMapper.convertToString( messageCommand.getCreated() );
        commandDto.device = deviceIdConverter.toId( messageCommand.getDevice() );
        // The command string is fixed for this type, so the DTO's command is user_message whatever
        // name the MessageCommand holds.
        commandDto.command = "user_message";

        // afterMapping runs after the constant is set, so the hook sees the finished DTO.
        afterMapping( messageCommand, commandDto );

        return commandDto;
    }

    @Override
    public MessageCommand from(CommandDto messageCommandDto) {
        if ( messageCommandDto == null ) {
            return null;
        }

        MessageCommand messageCommand = new MessageCommand();

        // Whatever command the DTO carries becomes the name: "user_message" gives 0 and an unknown
        // string gives -1. A null command throws NullPointerException inside the switch.
        messageCommand.setName( commandTypeCustomMapper.getCommandType( messageCommandDto.command ) );
        messageCommand.setPostTime( dateMapper.convertToDate( messageCommandDto.post_time ) );
        messageCommand.setId( messageCommandDto.id );
        messageCommand.setDevice( deviceIdConverter.fromId( messageCommandDto.device ) );
        messageCommand.setTtl( dateMapper.convertToDate( messageCommandDto.ttl ) );
        messageCommand.setReaded( dateMapper.convertToDate( messageCommandDto.readed ) );
        messageCommand.setCreated( dateMapper.convertToDate( messageCommandDto.created ) );
        messageCommand.setType( messageCommandDto.type );
        messageCommand.setTitle( messageCommandDto.title );
        messageCommand.setText( messageCommandDto.text );
        messageCommand.setDelay( messageCommandDto.delay );

        return messageCommand;
    }
}
