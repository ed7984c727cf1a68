package com.jalvinex.sf.server.services.applicationexport;

/** An export result cannot be translated to the named form. */
public class UnsupportedTransformationException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnsupportedTransformationException(String translation) {
        super("Unsupported translation: " + translation);
    }
}
