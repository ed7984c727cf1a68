/*
 * Routes a generic Command to the mapper for its concrete class, so each subtype gets its own
 * fields and its own command string in the CommandDto. The six per-type mappers are injected by
 * Spring. to tests the command against each type in turn and hands it to the first match.
 * updateFromDto is left to the concrete subclass.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;

import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.MessageCommand;
import ru.elrinex.middleware.model.command.RefreshChannelListCommand;
import ru.elrinex.middleware.model.command.ReloadCommand;
import ru.elrinex.middleware.model.command.RestartCommand;
import ru.elrinex.middleware.model.command.StartApplicationCommand;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;

public abstract class CommandDtoMapperDecorator implements CommandDtoMapper {

    @Autowired
    private MessageCommandDtoMapper messageCommandDtoMapper;
    @Autowired
    private RefreshChannelListCommandDtoMapper refreshChannelListCommandDtoMapper;
    @Autowired
    private ReloadCommandDtoMapper reloadCommandDtoMapper;
    @Autowired
    private RestartCommandDtoMapper restartCommandDtoMapper;
    @Autowired
    private StartApplicationCommandDtoMapper startApplicationCommandDtoMapper;
    @Autowired
    private SwitchToChannelCommandDtoMapper switchToChannelCommandDtoMapper;

    @Override
    public CommandDto to(Command command) {
        // The checks run in this order and the first match wins. A new Command subtype needs its
        // own branch here, or it falls through to the exception below.
        if (command instanceof RefreshChannelListCommand) {
            return refreshChannelListCommandDtoMapper.to((RefreshChannelListCommand) command);
        } else if (command instanceof ReloadCommand) {
            return reloadCommandDtoMapper.to((ReloadCommand) command);
        } else if (command instanceof RestartCommand) {
            return restartCommandDtoMapper.to((RestartCommand) command);
        } else if (command instanceof StartApplicationCommand) {
            return startApplicationCommandDtoMapper.to((StartApplicationCommand) command);
        } else if (command instanceof SwitchToChannelCommand) {
            return switchToChannelCommandDtoMapper.to((SwitchToChannelCommand) command);
        } else if (command instanceof MessageCommand) {
            return messageCommandDtoMapper.to((MessageCommand) command);
        }
        // Reached for a Command of any other class. A null command also ends here, and getClass()
        // then throws NullPointerException instead of ClassCastException.
        throw new ClassCastException("No rule to map " + command.getClass().getName());
    }
}
