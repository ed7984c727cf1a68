package ru.elrinex.middleware.api.providerapi.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Commands to send and the ids of the recipients they go to.
 */
public class CommandListDto {
    private List<Integer> ids = new ArrayList<>();
    private List<NewCommandDto> commands = new ArrayList<>();

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public List<NewCommandDto> getCommands() {
        return commands;
    }

    public void setCommands(List<NewCommandDto> commands) {
        this.commands = commands;
    }
}
