/*
 * Reports a rank value too big for an artifact and logs the attempt at debug level when it is
 * built. Callers fill projectId, artifactId and rank through setters as needed; only the String
 * constructor sets rank itself.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;
import com.collabnet.ctf.base.logging.Logger;
import com.jalvinex.sf.server.types.ItemKey;

public class OverflowRankException extends SfApplicationException {

	private static final long serialVersionUID = -4523696999100840922L;

	private static final Logger smLogger = Logger.getLogger(OverflowRankException.class);
	
	private String projectId;	
	
	private String artifactId;	
	
	private long rank;


	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public long getRank() {
		return rank;
	}

	public void setRank(long rank) {
		this.rank = rank;
	}
	
	public String getArtifactId() {
		return artifactId;
	}

	public void setArtifactId(String artifactId) {
		this.artifactId = artifactId;
	}

	/**
	 * This constructor leaves rank at 0 and both ids null; the guid appears only in the message.
	 */
	public OverflowRankException(ItemKey artifactKey, long rank) {
		super("Rank for the artifact " + artifactKey.getGuid() + " too big: " + rank);
        // The debug check avoids building the log string when debug logging is off.
        if(smLogger.isDebugEnabled())
        	smLogger.debug("overflow detected while trying to set " + rank + " for " + artifactKey.getGuid());
    }
	
	public OverflowRankException(String artifactKey, long rank) {
		super("Rank for the artifact " + artifactKey + " too big: " + rank);
		setRank(rank);
        if(smLogger.isDebugEnabled())
        	smLogger.debug("overflow detected while trying to set " + rank + " for " + artifactKey);
    }
}
