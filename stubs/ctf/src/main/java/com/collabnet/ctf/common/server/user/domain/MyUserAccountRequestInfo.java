/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.common.server.user.domain;

import com.collabnet.ctf.common.server.requestapproval.domain.UserRequest;

/** The outcome of an account request: the request and the user it created. */
public class MyUserAccountRequestInfo {
    private boolean mUserCreated;
    private User mUser;
    private UserRequest mRequestDO;

    public boolean isUserCreated() { return mUserCreated; }
    public void setUserCreated(boolean v) { mUserCreated = v; }
    public User getUser() { return mUser; }
    public void setUser(User v) { mUser = v; }
    public UserRequest getRequestDO() { return mRequestDO; }
    public void setRequestDO(UserRequest v) { mRequestDO = v; }
}
