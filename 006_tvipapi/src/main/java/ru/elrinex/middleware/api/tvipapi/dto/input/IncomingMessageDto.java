package ru.elrinex.middleware.api.tvipapi.dto.input;

import java.util.HashMap;
import java.util.Map;

/**
 * One message sent by a device: the command name and its arguments as string pairs.
 */
public class IncomingMessageDto {
    private String command;
    private Map<String, String> args = new HashMap<>();

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Map<String, String> getArgs() {
        return args;
    }

    public void setArgs(Map<String, String> args) {
        this.args = args;
    }
}
