/*
 * Defines the start_application command, stored in table command_start_application under
 * discriminator value 5, which adds one application string to the base command. That string is
 * passed on as the command's single argument and takes part in equality and hashing alongside the
 * base fields.
 */
package ru.elrinex.middleware.model.command;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@DiscriminatorValue("5")
@JsonTypeName("5")
@Table(name = "command_start_application")
public class StartApplicationCommand extends Command {
    public static final String COMMAND_NAME = "start_application";

    /**
     * Mapped to a non-null column, so a value must be set before the row is written.
     */
    @Column(nullable = false)
    protected String application;

    public StartApplicationCommand() {
    }

    /**
     * Copies only the base fields, so application stays null until setApplication is called.
     */
    public StartApplicationCommand(Command command) {
        super(command);
    }

    /**
     * Copies the base fields and also the application string.
     */
    public StartApplicationCommand(StartApplicationCommand command) {
        super(command);
        this.application = command.application;
    }

    public String getCommandName() {
        return COMMAND_NAME;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public Map<String, String> getArgs() {
        // The double-brace form creates an anonymous HashMap subclass whose initializer stores the
        // current application under the key "application"; the value is null if none is set.
        return new HashMap<String, String>() {{
            put("application", getApplication());
        }};
    }

    @Override
    public String toString() {
        return "StartApplicationCommand{" +
                " application=" + application +
                ", command=" + super.toString() +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base equals has already checked the exact class and every base field, so only
        // application remains to compare.
        if (!super.equals(o)) return false;
        StartApplicationCommand that = (StartApplicationCommand) o;
        return Objects.equals(application, that.application);
    }

    @Override
    public int hashCode() {
        // Combines the base hash with application, so commands that differ only in application
        // usually land in different buckets.
        return Objects.hash(super.hashCode(), application);
    }
}
