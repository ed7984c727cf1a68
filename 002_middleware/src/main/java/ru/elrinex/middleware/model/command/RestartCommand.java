/*
 * Defines the argument-free restart command, persisted in table command_restart with discriminator
 * value 3 and relying entirely on the base command's fields.
 */
package ru.elrinex.middleware.model.command;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@DiscriminatorValue("3")
@JsonTypeName("3")
@Table(name = "command_restart")
public class RestartCommand extends Command {
    public static final String COMMAND_NAME = "restart";

    public RestartCommand() {
    }

    public RestartCommand(RestartCommand command) {
        super(command);
    }

    /**
     * Reissues any command as a restart for the same device and dates, copying base fields only.
     */
    public RestartCommand(Command command) {
        super(command);
    }

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    /**
     * Returns a new empty map because a restart carries no arguments.
     */
    public Map<String, String> getArgs() {
        return new HashMap<>();
    }

    @Override
    public String toString() {
        return "RestartCommand{" +
                "command=" + super.toString() +
                "}";
    }
}
