/*
 * Reply to posting messages that carries only a PollDto.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import ru.elrinex.middleware.api.tvipapi.dto.PollDto;

public class PostMessagesResult {
    public PollDto poll;

    public PostMessagesResult() {
    }

    public PostMessagesResult(PollDto poll) {
        this.poll = poll;
    }
}
