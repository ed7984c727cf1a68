/*
 * Defines the command reported under the name reinit, stored in table command_reload with
 * discriminator value 1 and carrying no arguments beyond the base fields.
 */
package ru.elrinex.middleware.model.command;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@DiscriminatorValue("1")
@JsonTypeName("1")
@Table(name = "command_reload")
public class ReloadCommand extends Command {
    public static final String COMMAND_NAME = "reinit";

    public ReloadCommand() {
    }

    public ReloadCommand(ReloadCommand command) {
        super(command);
    }

    /**
     * Takes the base fields of any command kind, which lets a command of another kind be turned
     * into a reload for the same device.
     */
    public ReloadCommand(Command command) {
        super(command);
    }

    public String getCommandName() {
        return COMMAND_NAME;
    }

    /**
     * A new empty map on each call, since reload takes no arguments.
     */
    public Map<String, String> getArgs() {
        return new HashMap<>();
    }

    @Override
    public String toString() {
        return "ReloadCommand{" +
                "command=" + super.toString() +
                "}";
    }
}
