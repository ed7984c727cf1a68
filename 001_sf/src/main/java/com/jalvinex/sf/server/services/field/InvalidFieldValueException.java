package com.jalvinex.sf.server.services.field;

import com.collabnet.ctf.base.SfApplicationException;

/**
 * Exception that indicates that the field value assigned to document field was
 * invalid
 */
public class InvalidFieldValueException extends SfApplicationException {
    private static final long serialVersionUID = 5168994488166504482L;

    private String mFieldValue;

    private String mFieldName;

    /**
     * No constructor sets the three flags below; they stay false unless the thrower calls their
     * setters after construction.
     */
    private boolean mIsFieldHierarchyType = false;
    
    private boolean mIsPermissionAssignedToType = false;
    
    private boolean mIsAssignedUserDisabledType = false;

    public String getFieldValue() {
        return mFieldValue;
    }

    public String getFieldName() {
        return mFieldName;
    }


    public boolean isIsFieldHierarchyType() {
        return mIsFieldHierarchyType;
    }

    public void setIsFieldHierarchyType(final boolean isFieldHierarchyType) {
        mIsFieldHierarchyType = isFieldHierarchyType;
    }
    
    public boolean isPermissionAssignedToType() {
        return mIsPermissionAssignedToType;
    }
    
    public void setIsPermissionAssigneeType(final boolean isPermissionAssignedToType) {
        mIsPermissionAssignedToType = isPermissionAssignedToType;
    }
    
    public boolean isAssignedUserDisabledType() {
        return mIsAssignedUserDisabledType;
    }
    
    public void setIsAssignedUserDisabledType(final boolean isAssignedUserDisabledType) {
        mIsAssignedUserDisabledType = isAssignedUserDisabledType;
    }


    /**
     * @param fieldName -
     *            the field that was given an invalid value
     * @param fieldValue -
     *            the invalid value
     */
    public InvalidFieldValueException(String fieldName, String fieldValue) {
        // Name and value are stored for the getters as well as placed in the message.
        super("Invalid field value (" + fieldValue + ") for field (" + fieldName + ").");
        mFieldName = fieldName;
        mFieldValue = fieldValue;
    }


    /**
     * @param fieldName the field that was given an invalid value
     * @param fieldValue the invalid value
     * @param message the exception message
     */
    public InvalidFieldValueException(final String fieldName,
                                      final String fieldValue,
                                      final String message) {
        // The caller's message replaces the standard text entirely, but name and value are still
        // stored for the getters.
        super(message);
        mFieldName = fieldName;
        mFieldValue = fieldValue;
    }
}
