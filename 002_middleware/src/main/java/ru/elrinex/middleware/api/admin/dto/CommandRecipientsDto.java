package ru.elrinex.middleware.api.admin.dto;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.model.command.Command;

/**
 * Commands to send and the ids of the recipients they go to; the recipient type is in the path.
 */
public class CommandRecipientsDto {

    private List<Integer> ids = new ArrayList<>();
    private List<Command> commands = new ArrayList<>();

    public CommandRecipientsDto() {
    }

    public CommandRecipientsDto(List<Integer> ids, List<Command> commands) {
        this.ids = ids;
        this.commands = commands;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }
}
