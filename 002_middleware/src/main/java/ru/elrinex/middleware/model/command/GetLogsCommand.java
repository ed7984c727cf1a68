/*
 * Defines the argument-free get_logs command, stored in table command_get_logs under discriminator
 * value 6 and otherwise using only the base command's fields.
 */
package ru.elrinex.middleware.model.command;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@DiscriminatorValue("6")
@JsonTypeName("6")
@Table(name = "command_get_logs")
public class GetLogsCommand extends Command {
    public static final String COMMAND_NAME = "get_logs";

    public GetLogsCommand() {
    }

    public GetLogsCommand(GetLogsCommand command) {
        super(command);
    }

    /**
     * Builds a get_logs command from a command of any type, taking its device, name and dates
     * through the base copy constructor.
     */
    public GetLogsCommand(Command command) {
        super(command);
    }

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    /**
     * Returns a new empty map on each call because this command has no arguments.
     */
    public Map<String, String> getArgs() {
        return new HashMap<>();
    }

    @Override
    public String toString() {
        return "GetLogsCommand{" +
                "command=" + super.toString() +
                "}";
    }
}
