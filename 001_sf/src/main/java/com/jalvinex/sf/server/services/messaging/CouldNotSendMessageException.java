package com.jalvinex.sf.server.services.messaging;

import com.collabnet.ctf.common.exceptions.MessagingException;

/**
 * Base exception for problems associated with sending messages.  The general cause is represented by the
 * base-class, and a detailed description of the specific message will be provided by this class.
 *
 *
 */
public class CouldNotSendMessageException extends MessagingException {

    /** serial version id */
    private static final long serialVersionUID = -3146228797655466697L;

    /**
     * CouldNotSendMessageException constructor
     *
     * @param e the nested exception
     * @param m the message object
     * @param src the source
     * @param dst the destination
     */
    public CouldNotSendMessageException(Exception e, Message m, MessageSource src, MessageDestination dst) {
        // Each argument is added by string concatenation, so a null message, source or destination
        // shows as "null" instead of failing. e is passed on as the nested exception.
        super("Unable to send message (" + m + ") from (" + src + ") to (" + dst + ")", e);
    }

    /**
     * CouldNotSendMessageException constructor
     *
     * @param e the nested exception
     * @param m the message object
     * @param src the source
     * @param dst the destination
     */
    public CouldNotSendMessageException(Exception e, Message m, MessageSource src, String dst) {
        // Produces the same text as the other overload, for callers that hold the destination only
        // as a string.
        super("Unable to send message (" + m + ") from (" + src + ") to (" + dst + ")", e);
    }

    /**
     * CouldNotSendMessageException constructor
     *
     * @param detail the detailed message
     * @param e the nested exception
     */
    public CouldNotSendMessageException(String detail, Exception e) {
        // detail is used verbatim, with no source or destination added.
        super(detail, e);
    }

}
