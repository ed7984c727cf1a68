package com.jalvinex.sf.server.services.user;

import java.util.ArrayList;

/** A list of users. */
public class UserList extends ArrayList<UserRow> {
    private static final long serialVersionUID = 1L;
}
