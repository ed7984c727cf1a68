package com.jalvinex.sf.server.apps.sfmain.core;

import com.collabnet.ctf.base.SfSystemException;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.ItemKey;

/**
 * This exception is thrown when an item cannot be locked, unlocked or found.
 */
public class ItemLockException extends SfSystemException {

    /** This class requires a serialVersionUID. */
    private static final long serialVersionUID = -7088992510602417872L;

    /** Constant used to indicate a request to lock. */
    public static final String TYPE_LOCK = "lock";

    /** Constant used to indicate a request to unlock. */
    public static final String TYPE_UNLOCK = "unlock";

    /** Object of the locking related information. */
    private LockInfo mLockInfo;

    /**
     * ItemLockException.
     *
     * @param pType     "lock" or "unlock"
     * @param pLockInfo the lock info
     */
    public ItemLockException(String pType, LockInfo pLockInfo) {
        // pLockInfo and its object key must not be null, because both are read while the message
        // is built, before the exception exists.
        super("Unable to " + pType + " item (" + pLockInfo.getObjectKey().getGuid() + ") for operation"
                + pLockInfo.getAction());
        mLockInfo = pLockInfo;
    }

    /**
     * ItemLockException indicating that the item could not be found.
     *
     * @param pItemKey the key of the item that could not be found.
     */
    public ItemLockException(ItemKey pItemKey) {
        // The not-found constructor never sets mLockInfo, so getLockInfo() returns null for this
        // case.
        super("Unable to find item (" + pItemKey.getGuid() + ")");
    }

    /**
     * Gets the lockInfo associated with this exception.
     *
     * @return {@link LockInfo}
     */
    public LockInfo getLockInfo() {
        return mLockInfo;
    }
}
