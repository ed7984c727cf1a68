package ru.elrinex.middleware.model.command;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * Message shown on the device: type is a MessageCommandType name, and delay is how long it stays.
 * The discriminator value and JSON type name "0" match the "user_message" command code.
 */
@Entity
@DiscriminatorValue("0")
@JsonTypeName("0")
@Table(name = "command_message")
public class MessageCommand extends Command {
    public static final String COMMAND_NAME = "user_message";

    @Column
    protected String type;

    @Column
    protected String title;

    @Column
    @Type(type = "text")
    protected String text;

    @Column
    protected Integer delay;

    public MessageCommand() {
    }

    /**
     * Copies only the base fields.
     */
    public MessageCommand(Command command) {
        super(command);
    }

    public MessageCommand(MessageCommand command) {
        super(command);
        this.type = command.type;
        this.title = command.title;
        this.text = command.text;
        this.delay = command.delay;
    }

    public String getCommandName() {
        return COMMAND_NAME;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public Map<String, String> getArgs() {
        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        args.put("title", title);
        args.put("text", text);
        args.put("delay", delay != null ? delay.toString() : null);
        return args;
    }

    @Override
    public String toString() {
        return "MessageCommand{" +
                " type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", delay=" + delay +
                ", command=" + super.toString() +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MessageCommand that = (MessageCommand) o;
        return Objects.equals(type, that.type) &&
                Objects.equals(title, that.title) &&
                Objects.equals(text, that.text) &&
                Objects.equals(delay, that.delay);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type, title, text, delay);
    }
}
