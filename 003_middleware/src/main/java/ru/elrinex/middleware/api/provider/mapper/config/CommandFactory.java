/*
 * Turns an incoming NewCommandDto into a Command by choosing one of six injected mappers from the
 * DTO's command string and delegating the conversion to that mapper's from method. create is the
 * only public entry, and getMapperByCommandType holds the string-to-mapper table. Supporting a new
 * command kind needs a new constructor parameter, field and case here.
 */
package ru.elrinex.middleware.api.provider.mapper.config;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.provider.mapper.AbstractMapper;
import ru.elrinex.middleware.api.provider.mapper.command.MessageCommandDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.command.RefreshChannelListCommandDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.command.ReloadCommandDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.command.RestartCommandDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.command.StartApplicationCommandDtoMapper;
import ru.elrinex.middleware.api.provider.mapper.command.SwitchToChannelCommandDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.NewCommandDto;
import ru.elrinex.middleware.model.command.Command;

/**
 * Registered as a Spring bean, so its mappers arrive by constructor injection; the six fields are
 * set once there and only read afterwards.
 */
@Component
public class CommandFactory {
    private MessageCommandDtoMapper messageCommandDtoMapper;
    private RefreshChannelListCommandDtoMapper refreshChannelListCommandDtoMapper;
    private ReloadCommandDtoMapper reloadCommandDtoMapper;
    private StartApplicationCommandDtoMapper startApplicationCommandDtoMapper;
    private SwitchToChannelCommandDtoMapper switchToChannelCommandDtoMapper;
    private RestartCommandDtoMapper restartCommandDtoMapper;

    public CommandFactory(
            MessageCommandDtoMapper messageCommandDtoMapper,
            RefreshChannelListCommandDtoMapper refreshChannelListCommandDtoMapper,
            ReloadCommandDtoMapper reloadCommandDtoMapper,
            StartApplicationCommandDtoMapper startApplicationCommandDtoMapper,
            SwitchToChannelCommandDtoMapper switchToChannelCommandDtoMapper,
            RestartCommandDtoMapper restartCommandDtoMapper
            ) {
        this.messageCommandDtoMapper = messageCommandDtoMapper;
        this.refreshChannelListCommandDtoMapper = refreshChannelListCommandDtoMapper;
        this.reloadCommandDtoMapper = reloadCommandDtoMapper;
        this.startApplicationCommandDtoMapper = startApplicationCommandDtoMapper;
        this.switchToChannelCommandDtoMapper = switchToChannelCommandDtoMapper;
        this.restartCommandDtoMapper = restartCommandDtoMapper;
    }

    /**
     * Fails with IllegalArgumentException before any mapping is attempted when the command string
     * is not one of the six known values.
     */
    public Command create(NewCommandDto newCommand) {
        AbstractMapper<Command, NewCommandDto> mapper = getMapperByCommandType(newCommand);
        return mapper.from(newCommand);
    }

    private AbstractMapper<Command, NewCommandDto> getMapperByCommandType(NewCommandDto commandDto) {
        String command = commandDto.command;
        AbstractMapper mapper;
        // Switching on a String throws NullPointerException when commandDto.command is null, so a
        // DTO without a command never reaches the default branch.
        switch (command) {
            case "user_message":
                mapper = messageCommandDtoMapper;
                break;
            case "refresh_channel_list":
                mapper = refreshChannelListCommandDtoMapper;
                break;
            // The wire name reinit is served by the reload mapper, so the case label and the
            // mapper name differ.
            case "reinit":
                mapper = reloadCommandDtoMapper;
                break;
            case "restart":
                mapper = restartCommandDtoMapper;
                break;
            case "start_application":
                mapper = startApplicationCommandDtoMapper;
                break;
            case "switch_to_channel":
                mapper = switchToChannelCommandDtoMapper;
                break;
            // Any other value lands here, including different letter case such as USER_MESSAGE,
            // because case labels match exactly.
            default:
                throw new IllegalArgumentException("Unknown command type: " + commandDto.toString());
        }
        return mapper;
    }
}
