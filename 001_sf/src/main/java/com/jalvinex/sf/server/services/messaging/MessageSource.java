package com.jalvinex.sf.server.services.messaging;

import java.io.Serializable;

/** Where a message comes from, such as a sender address. It prints as its address. */
public class MessageSource implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mAddress;

    public MessageSource(String address) {
        mAddress = address;
    }

    public String toString() {
        return mAddress;
    }
}
