/*
 * Reports a planning folder rule break of a given type. The type string is appended to the message
 * header and also kept for getViolationType, so callers can compare it with the TYPE_ constants;
 * the second constructor also keeps the causing exception.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;

public class PlanningFolderRuleViolationException extends SfApplicationException {

    private static final long serialVersionUID = 5737407628156300296L;

    private static final String MSG_HEADER = "Planning Folder Rule Violation: ";

    /**
     * These type strings are plain values, not an enum, and the constructors accept any string;
     * for example, passing TYPE_LACK_LOCK gives the message "Planning Folder Rule Violation:
     * type_lack_lock".
     */
    public static final String TYPE_EDIT_VIOLATE_PARENTAL = "type_edit";

    public static final String TYPE_DEPENDENCY_VIOLATE_PARENTAL = "type_dependency";

    public static final String TYPE_PF_MOVE_VIOLATE_PARENTAL = "type_pf_move";

    public static final String TYPE_LACK_PERM_FOR_COMPLIANCE = "type_lack_perm";

    public static final String TYPE_LACK_LOCK = "type_lack_lock";

    public static final String TYPE_INVALID_PLANNING_FOLDER = "type_invalid_planning_folder";

    public static final String TYPE_FROZEN_PLANNING_CREATED = "type_frozen_planning_folder";

    public static final String TYPE_ARTIFACT_IN_FROZEN_PLANNING_FOLDER = "type_artifact_in_frozen_planning_folder";

    public static final String TYPE_ARTIFACT_DELETE_FROZEN_PLANNING_FOLDER =
        "type_artifact_delete_frozen_planning_folder";

    private String mType;

    public PlanningFolderRuleViolationException(String type) {
        super(MSG_HEADER + type);
        mType = type;
    }

    public PlanningFolderRuleViolationException(String type, Exception e) {
        super(MSG_HEADER + type, e);
        mType = type;
    }

    public String getViolationType() {
        return mType;
    }

}
