package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.types.TrackerUnitKey;

import java.io.Serializable;

/** A unit of effort in a tracker. */
public class TrackerUnitDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private TrackerUnitKey mId;

    public TrackerUnitKey getId() {
        return mId;
    }

    public void setId(TrackerUnitKey id) {
        mId = id;
    }
}
