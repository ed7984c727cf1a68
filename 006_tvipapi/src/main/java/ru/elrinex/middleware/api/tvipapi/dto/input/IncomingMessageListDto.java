/*
 * Wraps a list of IncomingMessageDto that starts empty rather than null.
 */
package ru.elrinex.middleware.api.tvipapi.dto.input;

import java.util.ArrayList;
import java.util.List;

public class IncomingMessageListDto {
    public List<IncomingMessageDto> messages = new ArrayList<>();
}
