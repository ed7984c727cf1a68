package com.jalvinex.sf.server.services.messaging;

import com.collabnet.ctf.common.server.messaging.MimeAttachment;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;
import java.util.Map;

import javax.mail.Address;

/**
 * A Message instance that represents plain text.  Attachments will be provided as mime-encoded bytes.
 */
public class TextMessage implements Message {

    /** serial version id */
    private static final long serialVersionUID = 8307982932208740383L;

    /** Reference the MIME type needed to identify our message */
    private static final String MIME_TYPE = "text/plain";

    /** Message instance properties */
    private Map mPropertyMap;

    /** Title used when delivered to UI clients */
    private String mTitle;

    /** The body of text that is the message data */
    private String mBody;

    /** Any attachments associated with this text message */
    private transient MimeAttachment[] mAttachments;

    /** The exact address viewed by users (can be null if present by convention, or if not applicable) */
    private Address mDisplayedToAddress;

    /**
     * TextMessage constructor
     *
     * @param title the text message title
     * @param body the body of text that is the message data
     * @param metadata the map of metadata used to generate this instance
     * @param attachments the attachments associated with this text message
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public TextMessage(String title, String body, Map metadata, MimeAttachment[] attachments) {
        // The metadata is copied, so later changes to the caller's map are not seen here, and
        // setProperty never alters the caller's map. A null map gives an empty property set.
        if (metadata != null) {
            mPropertyMap = new HashMap(metadata);
        } else {
            mPropertyMap = new HashMap();
        }
        mTitle = title;
        mBody = body;
        // The array is kept as given, not copied. The field is transient, so after serialization
        // and reading back the attachments are null.
        mAttachments = attachments;
    }

    /**
     * Sets a message property.
     *
     * @param name the property name
     * @param value the property value
     */
    public void setProperty(String name, String value) {
        // getProperty casts values back to String. A non-String value supplied through the
        // metadata map makes getProperty throw ClassCastException for that key.
        mPropertyMap.put(name, value);
    }

    /**
     * @see Message#getProperty(String)
     */
    public String getProperty(String key) {
        return (String) mPropertyMap.get(key);
    }

    /**
     * @see Message#getBody()
     */
    public String getBody() {
        return mBody;
    }

    /**
     * @see Message#getTitle()
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @see Message#getMimeType()
     */
    public String getMimeType() {
        // This is always "text/plain", whatever the body or attachments hold.
        return MIME_TYPE;
    }

    /**
     * @see Message#getAttachments()
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public MimeAttachment[] getAttachments() {
        // Returns the stored array itself. This is null after deserialization because the field is
        // transient.
        return mAttachments;
    }

    /**
     * Setter for the displayedToAddress field.  This allows for clients who know the exact address used to correctly
     * populate this field.
     *
     * @param displayedToAddress the address that is seen by the user (can be null)
     */
    public void setDisplayedToAddress(Address displayedToAddress) {
        mDisplayedToAddress = displayedToAddress;
    }

    /**
     * Returns the address that users will see when referencing this Message, as set via setDisplayedToAddress.
     *
     * @return the address that users will see when referencing this Message (can be null)
     */
    public Address getDisplayedToAddress() {
        return mDisplayedToAddress;
    }

}
