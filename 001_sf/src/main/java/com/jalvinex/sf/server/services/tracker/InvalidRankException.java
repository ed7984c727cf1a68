/*
 * Rank error that passes the caller's message straight to the base class and keeps no fields.
 */
package com.jalvinex.sf.server.services.tracker;

import com.collabnet.ctf.base.SfApplicationException;

public class InvalidRankException extends SfApplicationException {

	private static final long serialVersionUID = -7029471407015521828L;

	public InvalidRankException(String message) {
		super(message);		
	}
}
