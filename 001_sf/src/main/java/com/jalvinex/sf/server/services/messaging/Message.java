package com.jalvinex.sf.server.services.messaging;

import com.collabnet.ctf.common.server.messaging.MimeAttachment;

import java.io.Serializable;

/** A message to send: a title, a body of a MIME type, properties and attachments. */
public interface Message extends Serializable {
    String getProperty(String key);

    String getBody();

    String getTitle();

    String getMimeType();

    MimeAttachment[] getAttachments();
}
