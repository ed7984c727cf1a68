package com.jalvinex.sf.server.services.messaging;

import com.collabnet.ctf.common.exceptions.MessagingException;

/**
 * Thrown when an invalid MessageSource is specified in a send request. Generally speaking, this means that the Message
 * Delivery service would be unable to recreate a state that matches the MessageSource.  Without this information, we
 * can neither send nor receive messages.
 *
 */
public class InvalidMessageSourceException extends MessagingException {

    /** serial version id */
    private static final long serialVersionUID = 6827027640664270849L;

    /** Given message source is not unpackable */
    public static final String CODE_INVALID_ENCODING = "Unable to encode message for transport: ";

    /**
     * InvalidMessageSourceException constructor
     *
     * @param source the source
     */
    public InvalidMessageSourceException(MessageSource source) {
        // The constant already ends in ": ", so the source's string form follows it directly. A
        // null source shows as "null".
        super(CODE_INVALID_ENCODING + source);
    }

}
