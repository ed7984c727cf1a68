/*
 * Maps SwitchToChannelCommand entities to and from CommandDto, with updateFromDto refreshing an
 * existing entity from a DTO. Besides the common command fields, the target channel travels two
 * ways: as an id through ChannelIdConverter and, in to only, as a small nested ChannelDto built by
 * channelToChannelDto. The device is handled the same way through DeviceIdConverter and
 * DeviceDtoMapper. Timestamps go through DateMapper, the outgoing command is always
 * "switch_to_channel", and from derives the entity name from the incoming command string.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.util.ChannelIdConverter;
import ru.elrinex.middleware.api.provider.mapper.util.DateMapper;
import ru.elrinex.middleware.api.provider.mapper.util.DeviceIdConverter;
import ru.elrinex.middleware.api.providerapi.dto.ChannelDto;
import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;

@Component
public class SwitchToChannelCommandDtoMapperImpl implements SwitchToChannelCommandDtoMapper {

    @Autowired
    private DeviceDtoMapper deviceDtoMapper;

    @Autowired
    private DeviceIdConverter deviceIdConverter;

    @Autowired
    private DateMapper dateMapper;

    @Autowired
    private ChannelIdConverter channelIdConverter;

    @Autowired
    private CommandTypeCustomMapper commandTypeCustomMapper;

    /**
     * Overwrites id, device, ttl, readed, created and channel, leaving postTime and name
     * untouched; a null dto changes nothing.
     */
    @Override
    public void updateFromDto(CommandDto dto, SwitchToChannelCommand entity) {
        if ( dto == null ) {
            return;
        }

        entity.setId( dto.id );
        entity.setDevice( deviceIdConverter.fromId( dto.device ) );
        entity.setTtl( dateMapper.convertToDate( dto.ttl ) );
        entity.setReaded( dateMapper.convertToDate( dto.readed ) );
        entity.setCreated( dateMapper.convertToDate( dto.created ) );
        // The channel is resolved from its id, so channel_dto in the DTO has no effect here.
        entity.setChannel( channelIdConverter.fromId( dto.channel ) );
    }

    @Override
    public CommandDto to(SwitchToChannelCommand switchToChannelCommand) {
        if ( switchToChannelCommand == null ) {
            return null;
        }

        CommandDto commandDto = new CommandDto();

        // Builds the nested channel locally, while the device below goes through the injected
        // DeviceDtoMapper.
        commandDto.channel_dto = channelToChannelDto( switchToChannelCommand.getChannel() );
        commandDto.device_dto = deviceDtoMapper.to( switchToChannelCommand.getDevice() );
        commandDto.post_time = dateMapper.convertToString( switchToChannelCommand.getPostTime() );
        commandDto.ttl = dateMapper.convertToString( switchToChannelCommand.getTtl() );
        // The channel id is set alongside the nested channel_dto, so both views describe the same
        // channel.
        commandDto.channel = channelIdConverter.toId( switchToChannelCommand.getChannel() );
        commandDto.id = switchToChannelCommand.getId();
        commandDto.readed = dateMapper.convertToString( switchToChannelCommand.getReaded() );
        commandDto.created = dateMapper.convertToString( switchToChannelCommand.getCreated() );
        commandDto.device = deviceIdConverter.toId( switchToChannelCommand.getDevice() );

        // Set after the copied fields, so the DTO always reports "switch_to_channel".
        commandDto.command = "switch_to_channel";

        // Runs on the complete DTO, so its changes are final.
        afterMapping( switchToChannelCommand, commandDto );

        return commandDto;
    }

    @Override
    public SwitchToChannelCommand from(CommandDto commandDto) {
        if ( commandDto == null ) {
            return null;
        }

        SwitchToChannelCommand switchToChannelCommand = new SwitchToChannelCommand();

        // The name follows the received command string rather than the constant used in to.
        switchToChannelCommand.setName( commandTypeCustomMapper.getCommandType( commandDto.command ) );
        switchToChannelCommand.setPostTime( dateMapper.convertToDate( commandDto.post_time ) );
        switchToChannelCommand.setId( commandDto.id );
        switchToChannelCommand.setDevice( deviceIdConverter.fromId( commandDto.device ) );
        switchToChannelCommand.setTtl( dateMapper.convertToDate( commandDto.ttl ) );
        switchToChannelCommand.setReaded( dateMapper.convertToDate( commandDto.readed ) );
        switchToChannelCommand.setCreated( dateMapper.convertToDate( commandDto.created ) );
        // Uses the channel id; a DTO that only fills channel_dto yields a channel built from a
        // missing id.
        switchToChannelCommand.setChannel( channelIdConverter.fromId( commandDto.channel ) );

        return switchToChannelCommand;
    }

    /**
     * Returns null for a null channel; otherwise the DTO holds just the channel's id and enabled
     * flag, and no other channel properties are copied.
     */
    protected ChannelDto channelToChannelDto(Channel channel) {
        if ( channel == null ) {
            return null;
        }

        ChannelDto channelDto = new ChannelDto();

        channelDto.id = channel.getId();
        channelDto.enabled = channel.isEnabled();

        return channelDto;
    }
}
