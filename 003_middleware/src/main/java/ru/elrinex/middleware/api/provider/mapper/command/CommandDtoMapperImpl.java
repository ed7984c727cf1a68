/*
 * The primary CommandDtoMapper bean, so unqualified injection gets this one. It inherits the
 * type-dispatching to from the decorator and forwards updateFromDto to the bean qualified as
 * delegate. from keeps the interface default, which throws.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.providerapi.dto.CommandDto;
import ru.elrinex.middleware.model.command.Command;

@Component
@Primary
public class CommandDtoMapperImpl extends CommandDtoMapperDecorator implements CommandDtoMapper {

    @Autowired
    @Qualifier("delegate")
    private CommandDtoMapper delegate;

    @Override
    public void updateFromDto(CommandDto commandDto, Command command) {
        delegate.updateFromDto(commandDto, command);
    }
}
