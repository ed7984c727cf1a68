/*
 * Carries the inputs of one rank change as a serializable value: the planning folder, the key of
 * the artifact to rank, and a direction flag. All three are set once in the constructor and only
 * read afterwards.
 */
package com.jalvinex.sf.server.apps.tracker;

import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

public class ChangeRankInfo implements Serializable 

{
    private static final long serialVersionUID = -6557078860495625056L;
    private ObjectKey mArtifactToRankKey;
    private FolderDO mPlanningFolder;
    private boolean mFromAbove;
    
    public ChangeRankInfo(FolderDO planningFolder, ObjectKey artifactToRankKey, boolean isFromAbove) {
        this.mPlanningFolder = planningFolder;
        this.mArtifactToRankKey = artifactToRankKey;
        this.mFromAbove = isFromAbove;
    }
    
    /**
     * Casts the folder's id to FolderKey. A null folder throws NullPointerException, and an id of
     * another key type throws ClassCastException.
     */
    public FolderKey getPlanningFolderKey() {
        return (FolderKey) this.mPlanningFolder.getId();
    }

    public ObjectKey getArtfToRankKey() {
        return mArtifactToRankKey;
    }

    public boolean isFromAbove() {
        return mFromAbove;
    }
}
