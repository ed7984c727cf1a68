package com.jalvinex.sf.server.services.applicationexport;

import java.io.Serializable;

/** Exported content and its MIME type. */
public class ExportDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mMimeType;
    private final byte[] mContent;

    public ExportDO(String mimeType, byte[] content) {
        mMimeType = mimeType;
        mContent = content;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public byte[] getContent() {
        return mContent;
    }
}
