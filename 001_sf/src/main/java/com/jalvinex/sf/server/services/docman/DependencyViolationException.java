package com.jalvinex.sf.server.services.docman;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.DocumentKey;

/**
 * Indicates a violation of document dependency constraints, such as an
 * attempt to create a circular chain of dependencies. Dependency relationships
 * are directed, cycles can occur between pairs, or in an graphical-like manner.
 * An example of a dependency cycle between pairs would be "A depends on B" and
 * "B depends on A". An example of a dependency cycle graphically would be
 * "A depends on B", and "B depends on C", and "C depends on A", etc.
 */
public class DependencyViolationException extends SfApplicationException {
    private static final long serialVersionUID = 418458564687828898L;

    /**
     * Static generated message text.
     */
    private static final String MSG_HEADER = "Dependency Violation ";

    /**
     * Violation type codes, read back through getViolationType; constructors that take no type
     * leave TYPE_OTHER.
     */
    public static final String TYPE_CYCLE = "type_cycle";

    public static final String TYPE_PARENT_EXISTS = "type_parent_exists";
    
    public static final String TYPE_OPEN_CHILD = "type_open_child";

    public static final String TYPE_CLOSED_PARENT = "type_closed_parent";

    public static final String TYPE_ITEM_LOCKED = "type_item_locked";

    public static final String TYPE_OTHER = "type_other";

    private LockInfo mLockInfo;

    /**
     * Stays 1 unless the count constructor supplies another number.
     */
    private int mViolationCount = 1;

    private String mType = TYPE_OTHER;

    /**
     * Violation between a parent and a child document.
     * 
     * @param parentId
     *            the parent document id.
     * @param childId
     *            the child document id.
     * @param msg -
     *            a message appended to the exception message
     * @param type -
     *            a type for the violation. Should be one of the exported types
     *            in this class.
     */
    public DependencyViolationException(DocumentKey parentId, DocumentKey childId,
            String msg, String type) {
        // parentId must not be null, since its GUID is read; the type is stored as given, without
        // checking it against the constants above.
        super(MSG_HEADER + "between parent " + parentId.getGuid() + " and child " + childId + ": "
                + msg);
        mType = type;
    }

    /**
     * Violation on a single document.
     * 
     * @param documentId
     *            the document id.
     * @param msg -
     *            a message appended to the exception message
     * @param type -
     *            a type for the violation. Should be one of the exported types
     *            in this class.
     */
    public DependencyViolationException(DocumentKey documentId, String msg,
            String type) {
        super(MSG_HEADER + "on " + documentId + ": " + msg);
        mType = type;
    }

    /**
     * Used for status class changes, which can violate several dependencies at once; the type
     * stays TYPE_OTHER and no document is named.
     */
    public DependencyViolationException(int violationCount) {
        super(MSG_HEADER + "violated by status class change");
        mViolationCount = violationCount;
    }

    public DependencyViolationException(LockInfo lockInfo) {
        // Delegates to the single-document form, so the type is TYPE_ITEM_LOCKED; lockInfo must
        // not be null.
        this((DocumentKey) (Object) lockInfo.getObjectKey(), MSG_HEADER + "with item lock", TYPE_ITEM_LOCKED);
        mLockInfo = lockInfo;
    }

    /**
     * Null unless the exception was built from a LockInfo.
     */
    public LockInfo getLockInfo() {
        return mLockInfo;
    }

    /**
     * Return the number of violations in this dependency exception. Currently,
     * the only time more than one violation occurs is when a status class
     * changing transition violates.
     */
    public int getViolationCount() {
        return mViolationCount;
    }

    /**
     * Return the type of violation that this dependency violation exception
     * represents.
     */
    public String getViolationType() {
        return mType;
    }
}
