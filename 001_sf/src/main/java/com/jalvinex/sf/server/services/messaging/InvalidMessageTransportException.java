package com.jalvinex.sf.server.services.messaging;

import com.collabnet.ctf.common.exceptions.MessagingException;

/**
 * This message indicates that the <code>MessageTransport</code> object specified in a message send request contains
 * invalid or missing data. The exact reason this exception was thrown will be provided via the message itself.
 *
 */
public class InvalidMessageTransportException extends MessagingException {

    /** serial version id */
    private static final long serialVersionUID = -7675314134104325277L;

    /** Code for an invalid transport dereference */
    public static final String REASON_INVALID_TRANSPORT = "Attempted to deliver a message using an invalid transport";

    /** Code for an invalid message encoding */
    public static final String REASON_INVALID_ENCODING = "Unable to encode message for transport";

    /**
     * InvalidMessageTransportException constructor
     *
     * @param msg the reason
     * @param transportType the transport type
     */
    public InvalidMessageTransportException(String msg, String transportType) {
        // Produces "Invalid Message Transport (<transportType>): <msg>". A null type shows as
        // "null". No nested exception is attached.
        super("Invalid Message Transport (" + transportType + "): " + msg);
    }

    /**
     * InvalidMessageTransportException constructor
     *
     * @param msg the reason
     * @param dst the destination
     */
    public InvalidMessageTransportException(String msg, MessageDestination dst) {
        // Produces "Invalid Message Destination (<dst>): <msg>". dst appears through its string
        // form, and null shows as "null".
        super("Invalid Message Destination (" + dst + "): " + msg);
    }

}
