package com.jalvinex.sf.server.services.user;

import java.io.Serializable;

/** The outcome of a user account request: the request, and the user when one was created. */
public class UserAccountRequestInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean mUserCreated;
    private final UserDO mUser;
    private final UserRequestDO mRequest;

    public UserAccountRequestInfo(boolean userCreated, UserDO user, UserRequestDO request) {
        mUserCreated = userCreated;
        mUser = user;
        mRequest = request;
    }

    public boolean isUserCreated() {
        return mUserCreated;
    }

    public UserDO getUser() {
        return mUser;
    }

    public UserRequestDO getRequest() {
        return mRequest;
    }
}
