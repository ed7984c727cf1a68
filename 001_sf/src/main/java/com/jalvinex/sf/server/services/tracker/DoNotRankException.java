/*
 * Checked exception whose message is only written to the debug log; super() gets no message, so
 * getMessage returns null.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.logging.Logger;

public class DoNotRankException extends Exception {
	
	private static final Logger smLogger = Logger.getLogger(DoNotRankException.class);
	
	public DoNotRankException(String message) {
		super();
		smLogger.debug(message);
	}

	private static final long serialVersionUID = -2943960169483564282L;

}
