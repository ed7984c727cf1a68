/*
 * Pairs a PollDto with a list of command messages; the list starts empty and the two-argument
 * constructor replaces it with the one passed in.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.CommandDto;
import ru.elrinex.middleware.api.tvipapi.dto.PollDto;

public class GetMessagesResult {
    public PollDto poll;
    public List<CommandDto> messages = new ArrayList<>();

    public GetMessagesResult() {
    }

    public GetMessagesResult(PollDto poll, List<CommandDto> messages) {
        this.poll = poll;
        this.messages = messages;
    }
}
