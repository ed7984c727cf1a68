package com.jalvinex.sf.server.services.core;

import java.util.ArrayList;

/** A list of user account requests. */
public class UserRequestList extends ArrayList<UserRequestRow> {
    private static final long serialVersionUID = 1L;
}
