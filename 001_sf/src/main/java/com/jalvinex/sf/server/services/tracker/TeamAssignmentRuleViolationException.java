package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;

/**
 * The exception thrown when the team assignment rules are violated.
 * 
 */
public class TeamAssignmentRuleViolationException extends SfApplicationException {

    private static final long serialVersionUID = -5271232679316800440L;

    private static final String MSG_HEADER = "Team Assignment Rule Violation: ";

    /**
     * The only type defined here, but the constructors accept any string and getViolationType
     * returns it unchanged.
     */
    public static final String TYPE_INVALID_TEAM = "type_invalid_team";

    private String mType;

    /**
     * Create the exception.
     * 
     * @param type
     *            the violation type.
     */
    public TeamAssignmentRuleViolationException(String type) {
        super(MSG_HEADER + type);
        mType = type;
    }

    /**
     * Create the exception.
     * 
     * @param type
     *            the violation type.
     * @param e
     *            the exception.
     */
    public TeamAssignmentRuleViolationException(String type, Exception e) {
        // Keeps e as the cause alongside the type.
        super(MSG_HEADER + type, e);
        mType = type;
    }

    /**
     * Get the exception violation type.
     * 
     * @return the exception violation type
     */
    public String getViolationType() {
        return mType;
    }

}
