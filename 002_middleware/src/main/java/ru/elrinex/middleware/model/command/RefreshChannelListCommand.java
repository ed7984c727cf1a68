/*
 * Defines the refresh_channel_list command, which has no arguments of its own and is stored in
 * table command_refresh_channel_list under discriminator value 2, joined to the base command row.
 */
package ru.elrinex.middleware.model.command;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@DiscriminatorValue("2")
@JsonTypeName("2")
@Table(name = "command_refresh_channel_list")
public class RefreshChannelListCommand extends Command {
    public static final String COMMAND_NAME = "refresh_channel_list";

    public RefreshChannelListCommand() {
    }

    public RefreshChannelListCommand(RefreshChannelListCommand command) {
        super(command);
    }

    /**
     * Accepts a command of any subtype and keeps only its base fields, so a different command kind
     * can be reissued as a channel-list refresh.
     */
    public RefreshChannelListCommand(Command command) {
        super(command);
    }

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    /**
     * Returns an empty map because the refresh request has no parameters.
     */
    public Map<String, String> getArgs() {
        return new HashMap<>();
    }

    @Override
    public String toString() {
        return "RefreshChannelListCommand{" +
                "command=" + super.toString() +
                "}";
    }
}
