package com.jalvinex.sf.server.services.messaging;

import java.io.Serializable;

/** Where a message goes, such as a recipient address. It prints as its address. */
public class MessageDestination implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mAddress;

    public MessageDestination(String address) {
        mAddress = address;
    }

    public String toString() {
        return mAddress;
    }
}
