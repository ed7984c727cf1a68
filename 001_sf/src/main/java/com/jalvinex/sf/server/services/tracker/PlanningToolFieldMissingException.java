/*
 * Signals that a planning tool field is required to enable a tracker's planning tool; the
 * exception has a fixed message and no state.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;

public class PlanningToolFieldMissingException extends SfApplicationException {

    private static final long serialVersionUID = -3693234543057424652L;

    public PlanningToolFieldMissingException() {
        super("PlanningToolField is required for enable tracker's Planning Tool.");
    }

}
