/*
 * Defines the switch_to_channel command, stored in table command_switch_to_channel under
 * discriminator value 4, which adds a required many-to-one link to a Channel. The channel's id is
 * exported as the command's single argument, and the channel reference is included in equality and
 * hashing.
 */
package ru.elrinex.middleware.model.command;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import ru.elrinex.middleware.model.Channel;

@Entity
@DiscriminatorValue("4")
@JsonTypeName("4")
@Table(name = "command_switch_to_channel")
public class SwitchToChannelCommand extends Command {
    public static final String COMMAND_NAME = "switch_to_channel";

    /**
     * Mapped as a non-null foreign key to the channel row, so a channel must be set before the
     * command is persisted.
     */
    @ManyToOne
    @JoinColumn(nullable = false)
    protected Channel channel;

    public SwitchToChannelCommand() {
    }

    /**
     * Takes only the base fields from any command, so channel is null until setChannel is called.
     */
    public SwitchToChannelCommand(Command command) {
        super(command);
    }

    /**
     * The copy points to the same Channel object as the source instead of a duplicate.
     */
    public SwitchToChannelCommand(SwitchToChannelCommand command) {
        super(command);
        this.channel = command.channel;
    }

    public String getCommandName() {
        return COMMAND_NAME;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Map<String, String> getArgs() {
        // The channel is read into a local first so the anonymous map's initializer can use it.
        Channel channel = getChannel();
        return new HashMap<String, String>() {{
            // Stores the channel's id as text under "channel_id", or null when no channel is set;
            // for example, a channel with id 42 gives {"channel_id": "42"}.
            put("channel_id", channel != null ? channel.getId().toString() : null);
        }};
    }

    @Override
    public String toString() {
        return "SwitchToChannelCommand{" +
                " channel=" + channel +
                ", command=" + super.toString() +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base equals already requires the exact class and equal base fields, so only the
        // channel is compared here.
        if (!super.equals(o)) return false;
        SwitchToChannelCommand that = (SwitchToChannelCommand) o;
        return Objects.equals(channel, that.channel);
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the channel's own hash, so it depends on how Channel implements
        // hashCode.
        return Objects.hash(super.hashCode(), channel);
    }
}
