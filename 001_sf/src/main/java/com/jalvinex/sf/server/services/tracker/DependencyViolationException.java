/*
 * Base exception for dependency rule breaks between artifacts. Each constructor prefixes a shared
 * header and records a violation type, a violation count or lock details; callers branch on
 * getViolationType, and fields left unset keep their defaults of TYPE_OTHER and a count of 1.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.ArtifactKey;

public class DependencyViolationException extends SfApplicationException {

    private static final long serialVersionUID = 418458564687828898L;

    private static final String MSG_HEADER = "Dependency Violation ";

    public static final String TYPE_CYCLE = "type_cycle";

    public static final String TYPE_PARENT_EXISTS = "type_parent_exists";

    public static final String TYPE_OPEN_CHILD = "type_open_child";

    public static final String TYPE_CLOSED_PARENT = "type_closed_parent";

    public static final String TYPE_ITEM_LOCKED = "type_item_locked";

    public static final String TYPE_OTHER = "type_other";

    private LockInfo mLockInfo;

    private int mViolationCount = 1;

    private String mType = TYPE_OTHER;

    public DependencyViolationException(ArtifactKey parentId, ArtifactKey childId, String msg, String type) {
        // The parent is shown by its guid, while the child key is concatenated as an object, so
        // its text comes from the key's toString.
        super(MSG_HEADER + "between parent " + parentId.getGuid() + " and child " + childId + ": " + msg);
        mType = type;
    }

    public DependencyViolationException(ArtifactKey artifactId, String msg, String type) {
        super(MSG_HEADER + "on " + artifactId + ": " + msg);
        mType = type;
    }

    /**
     * Sets only the count; the type stays TYPE_OTHER.
     */
    public DependencyViolationException(int violationCount) {
        super(MSG_HEADER + "violated by status class change");
        mViolationCount = violationCount;
    }

    public DependencyViolationException(LockInfo lockInfo) {
        // The lock's object key is cast to ArtifactKey, so a lock on any other key type fails with
        // ClassCastException; the type becomes TYPE_ITEM_LOCKED.
        this((ArtifactKey) lockInfo.getObjectKey(), "Dependency Violation with item lock", TYPE_ITEM_LOCKED);
        mLockInfo = lockInfo;
    }

    /**
     * @return the mLockInfo
     */
    public LockInfo getLockInfo() {
        return mLockInfo;
    }

    /**
     * @return the mViolationCount
     */
    public int getViolationCount() {
        return mViolationCount;
    }

    public String getViolationType() {
        return mType;
    }

}
