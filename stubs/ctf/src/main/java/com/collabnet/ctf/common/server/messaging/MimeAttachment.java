/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.common.server.messaging;

/** A file attached to a message. */
public class MimeAttachment {
    private final String mFileName;
    private final String mMimeType;
    private final byte[] mContent;

    public MimeAttachment(String fileName, String mimeType, byte[] content) {
        mFileName = fileName;
        mMimeType = mimeType;
        mContent = content;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public byte[] getContent() {
        return mContent;
    }
}
